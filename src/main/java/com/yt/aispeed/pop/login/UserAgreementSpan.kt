/*
 * A clickable span that opens the user service agreement in WebViewActivity when tapped. It is
 * drawn without an underline and in a fixed color.
 */
package com.yt.aispeed.pop.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class UserAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewActivity.startWebView(
            context = widget.context,
            title = "用户服务协议",
            url = "http://www.app-site.example/agreement/and/user",
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // Both the underline and the color are overridden, so the paint's link color is never
        // applied.
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#6B6E78")
    }
}
