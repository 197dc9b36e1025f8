/*
 * Shows a centered confirmation popup with agreement text containing tappable titles, plus cancel
 * and confirm buttons. The type parameter lets a caller attach data, which is handed back
 * unchanged to the confirm listener. The text is built in onCreate and again in beforeShow, so a
 * change to isSubscription made after creation takes effect the next time the popup is shown.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.VipAgreementConfirmBinding

class VipAgreementConfirmPopup<T : Any>(ctx: Context) :
    CenterPopupView(ctx) {

    private var binding: VipAgreementConfirmBinding? = null

    /**
     * Decides whether a second, subscription agreement title is appended. It is read each time the
     * text is built.
     */
    var isSubscription: Boolean = false

    var onConfirmClickListener: OnConfirmClickListener<T>? = null
    var onCancelClickListener: View.OnClickListener? = null
    var data: T? = null

    /**
     * LinkMovementMethod is needed for the clickable spans to receive taps, and the transparent
     * highlight hides the pressed-link background.
     */
    private fun setTipsAgreement(isSub: Boolean) {
        binding?.tipsText?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            val spannableStr = SpannableStringBuilder()
            spannableStr.append("我已阅读并同意")
            val black = ForegroundColorSpan(
                context.getColor(R.color.colorAgreementBlack)
            )
            // i and memberStart hold the same offset, so the click span and the color span cover
            // exactly the title. The prefix has 7 characters and the title 8, so both spans cover
            // 7 to 15. INCLUSIVE_EXCLUSIVE means text inserted at the start of a span extends it,
            // while text appended at its end does not.
            val i = spannableStr.length
            val memberStart = spannableStr.length
            spannableStr.append("《会员服务协议》")
            spannableStr.setSpan(
                MemberAgreementSpan(),
                memberStart,
                spannableStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStr.setSpan(
                black,
                i,
                spannableStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (isSub) {
                // The connector gets no span. The second title then covers 16 to 24, again with
                // the click span and the color span on the same range.
                spannableStr.append("和")
                val black2 = ForegroundColorSpan(
                    context.getColor(R.color.colorAgreementBlack)
                )
                val i2 = spannableStr.length
                val subscribeStart = spannableStr.length
                spannableStr.append("《连续订阅协议》")
                spannableStr.setSpan(
                    SubscribeAgreementSpan(),
                    subscribeStart,
                    spannableStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStr.setSpan(
                    black2,
                    i2,
                    spannableStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // An immutable copy of the builder is set on the view.
            setText(SpannedString.valueOf(spannableStr))
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        setTipsAgreement(isSubscription)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_vip_agreement_confirm
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56F)
    }

    override fun onCreate() {
        super.onCreate()
        binding = VipAgreementConfirmBinding.bind(popupImplView)

        // Both buttons dismiss and notify once the popup has closed. The listeners receive the
        // tapped view; data is null if the caller never set it.
        binding?.leftText?.setOnClickListener(AgreementClickListener(this, 1))
        binding?.rightText?.setOnClickListener(AgreementClickListener(this, 0))
        setTipsAgreement(isSubscription)
    }

    /**
     * 确认点击事件
     */
    interface OnConfirmClickListener<T> {
        fun onClick(v: View?, data: T?)
    }
}
