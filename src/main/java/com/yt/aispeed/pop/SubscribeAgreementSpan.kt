/*
 * A clickable span that opens the continuous subscription agreement in the in-app web view;
 * skipping super drops the underline and the link colour, leaving the surrounding text style.
 */
package com.yt.aispeed.pop

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class SubscribeAgreementSpan() : ClickableSpan() {

    override fun onClick(widget: View) {
        WebViewActivity.startWebView(widget.context, "连续订阅协议", "http://www.agreements.example/agreement/and/subscribe")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
