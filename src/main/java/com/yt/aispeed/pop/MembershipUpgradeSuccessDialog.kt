/*
 * Shows a centred popup announcing the upgrade, and its confirm button dismisses it. The binding
 * is kept in a field but used only inside onCreate.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.graphics.Color
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.databinding.MembershipUpgradeSuccessBinding
import app.ui2.setDebouncedClickListener
class MembershipUpgradeSuccessDialog(
    context: Context
) : CenterPopupView(context) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    private var binding: MembershipUpgradeSuccessBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_membership_upgrade_success

    override fun getMaxWidth(): Int = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        binding = MembershipUpgradeSuccessBinding.bind(popupImplView)
        val layoutParams = binding?.root?.layoutParams
        binding?.ivConfirm?.setDebouncedClickListener(MembershipDialogClickHandler(this, 1))
        // The "1080p" label is added to the message text with a span built around a ColorSpan of
        // the given colour, so that label is styled apart from the plain sentence.
        binding?.tvContent?.setText(
            "正在将您的视频升级为会员专享".addSpan(
                "1080p",
                listOf(ColorSpan(Color.parseColor("#C8994D"))),
            )
        )
        binding?.ivConfirm?.setDebouncedClickListener(MembershipDialogClickHandler(this, 1))
    }
}
