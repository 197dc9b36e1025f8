/*
 * The message of the "用户协议及隐私保护" prompt shown when a login is tried with the agreement box
 * unticked: one sentence with the user service agreement and the privacy policy as tappable
 * spans that open the pages in WebViewActivity. The prompt's TextView needs LinkMovementMethod
 * for the spans to take taps.
 */
package com.yt.aispeed.pop.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString

object AgreementText {

    /**
     * 协议确认弹窗的提示文字（含可点击的协议链接）
     */
    @JvmStatic
    fun build(@Suppress("UNUSED_PARAMETER") context: Context): CharSequence {
        val ssb = SpannableStringBuilder("请阅读并同意")
        var position = ssb.length
        ssb.append("《用户服务协议》")
        ssb.setSpan(UserAgreementLinkSpan(), position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append("和")
        position = ssb.length
        ssb.append("《隐私政策》")
        ssb.setSpan(PrivacyPolicyLinkSpan(), position, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(ssb)
    }
}
