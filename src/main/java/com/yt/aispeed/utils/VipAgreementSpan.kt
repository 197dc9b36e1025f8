/*
 * Span that opens a fixed agreement page in WebViewActivity on tap; skipping super in
 * updateDrawState drops both link color and underline.
 */
package com.yt.aispeed.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.yt.aispeed.feature.web.WebViewActivity

class VipAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
                WebViewActivity.startWebView(widget.context, "会员服务协议", "http://www.vendor.example/agreement/and/vip")
    }

    override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 设置为 true 则显示下划线
    }
}
