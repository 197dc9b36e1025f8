/*
 * Centered popup that tells a user without VIP what the AI avatar feature offers, with a button to
 * open membership (primary) and one to go on with the free trial (secondary). The owner sets the
 * hooks; VipGuideClickListener calls them, or dismisses the popup when a hook is null. Title and
 * description can be given before the popup is built.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.feature.pelravik.PelraVikCustomizeClickHandler
import app.databinding.DialogPelraVikVipGuideBinding
import app.ui2.LoginGuard

class PelraVikVipGuideDialog(
    context: Context,
    private val title: CharSequence? = null,
    private val desc: CharSequence? = null,
) : CenterPopupView(context) {

    /** 开通会员 */
    @JvmField
    var onPrimaryClick: ((View, PelraVikVipGuideDialog) -> Unit)? = null

    /** 免费试用 */
    @JvmField
    var onSecondaryClick: ((View, PelraVikVipGuideDialog) -> Unit)? = null

    /** 自定义形象 */
    @JvmField
    var dialogCallback: PelraVikCustomizeClickHandler? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_vip_guide

    override fun onCreate() {
        super.onCreate()
        val binding = DialogPelraVikVipGuideBinding.bind(popupImplView)
        if (!title.isNullOrBlank()) binding.vipGuideTitleTv.text = title
        if (!desc.isNullOrBlank()) binding.vipGuideDescTv.text = desc
        binding.vipGuideOpenMemberTv.setOnClickListener(
            VipGuideClickListener(binding.vipGuideOpenMemberTv, arrayOf<LoginGuard>(), this, 0)
        )
        binding.vipGuideUseFreeTv.setOnClickListener(
            VipGuideClickListener(binding.vipGuideUseFreeTv, arrayOf<LoginGuard>(), this, 1)
        )
        binding.vipGuideCloseIv.setOnClickListener { dismiss() }
    }
}
