/*
 * Maps a dialog's confirm tap to dismissing that dialog and then running a PhotoDanceTask: case 0
 * runs task 1 and any other case runs task 0.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.view.View
import com.lxj.xpopup.core.BasePopupView

/** Confirm callbacks of the dialogs in [PhotoDanceActivity], selected by [caseId]. */
class PhotoDanceDialogHandler(val activity: PhotoDanceActivity, val caseId: Int) : (View, BasePopupView) -> Unit {
    /**
     * The tapped view is unused.
     */
    override fun invoke(view: View, dialog: BasePopupView) {
        return when (caseId) {
            0 -> {
                // ConfirmCenterDialog：关闭后执行后续任务
                dialog.dismissWith(PhotoDanceTask(activity, 1))
            }
            else -> {
                // PelraVikSaleAnchorTemplateVipDialog：关闭后执行后续任务
                dialog.dismissWith(PhotoDanceTask(activity, 0))
            }
        }
    }
}
