/*
 * Adapts a (View, popup) callback so the popup is always dismissed first, and a
 * follow-up for the activity runs after the dismissal. A caseIndex of 0 runs LipSyncTask 1 (the
 * VIP popup); any other value clears isVipDialogShown.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.view.View
import com.lxj.xpopup.core.BasePopupView

class LipSyncDialogDismissLambda(
    val activity: LipSyncActivity,
    val caseIndex: Int
) : (View, BasePopupView) -> Unit {

    override operator fun invoke(view: View, dialog: BasePopupView) {
        when (caseIndex) {
            0 -> {
                // The dialog's "open VIP" button: the VIP purchase popup follows the dismissal.
                dialog.dismissWith(LipSyncTask(activity, 1))
            }
            else -> {
                // "Pick another template": the dialog goes and the current list stays.
                dialog.dismissWith { activity.isVipDialogShown = false }
            }
        }
    }
}
