/*
 * A clickable span that opens the member service agreement in the in-app web view; because super
 * isn't called, the text loses its underline and keeps its own colour.
 */
package com.yt.aispeed.pop

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class MemberAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewActivity.startWebView(widget.context, "会员服务协议", "http://www.agreements.example/agreement/and/vip")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
