/*
 * Span whose tap opens the subscription agreement page in WebViewActivity from the clicked view's
 * context; updateDrawState skips super, so the text gets neither link color nor underline.
 */
package com.yt.aispeed.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class SubscriptionAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
                WebViewActivity.startWebView(
                    widget.context,
                        "连续订阅协议",
                        "http://www.vendor.example/agreement/and/subscribe"
                )
    }

    override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 设置为 true 则显示下划线
    }
}
