/*
 * A clickable span that starts WebViewActivity on the user service agreement, passing context,
 * title and address by position. It is drawn in a fixed color with no underline.
 */
package com.yt.aispeed.pop.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class UserAgreementLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewActivity.startWebView(
            widget.context, "用户服务协议", "http://www.app-site.example/agreement/and/user"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#6B6E78")
    }
}
