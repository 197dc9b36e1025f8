/*
 * A clickable span that opens the privacy policy page in WebViewActivity. It is drawn without an
 * underline and in a fixed color.
 */
package com.yt.aispeed.pop.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebViewActivity.startWebView(
            context = widget.context,
            title = "隐私政策",
            url = "http://www.app-site.example/agreement/and/privacy",
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // ClickableSpan's default underline and link color are replaced by these values.
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#6B6E78")
    }
}
