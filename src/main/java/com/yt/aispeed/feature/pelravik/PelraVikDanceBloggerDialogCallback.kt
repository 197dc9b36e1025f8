/*
 * A button callback of the dance-blogger screen's dialogs, with the index fixed at construction.
 * Index 0 is the avatar-list sheet's pick (the picked avatar and the sheet): the sheet closes and
 * the avatar becomes the current one. Index 1 is the VIP template dialog's "pick another
 * template" (the button and the dialog): the dialog closes and the template list scrolls into view.
 */
package com.yt.aispeed.feature.pelravik

import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.data.entity.pelravik.UserIpImage

class PelraVikDanceBloggerDialogCallback(
    val activity: PelraVikDanceBloggerActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        (second as BasePopupView).dismiss()
        when (action) {
            0 -> activity.selectUserIpImage(first as UserIpImage)
            else -> activity.mBinding.scrollView.smoothScrollTo(0, activity.mBinding.templateList.top)
        }
    }
}
