/*
 * A clickable span that opens the privacy policy in WebViewActivity when tapped. Its text is drawn
 * in a fixed color with no underline.
 */
package com.yt.aispeed.pop.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class PrivacyPolicyLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewActivity.startWebView(widget.context, "隐私政策", "http://www.app-site.example/agreement/and/privacy")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#6B6E78")
    }
}
