/*
 * Maps a tap to the confirm dialog's handlers: action 0 runs onConfirmAction and action 1 runs
 * onCancelAction, each given the view and the dialog, and each falls back to dismiss when its
 * handler is null. Any other action calls dismissWith with a c_2 built from the dialog, the view
 * and 12.
 */
package com.yt.aispeed.pop

import android.view.View

class ConfirmBottomDialogListener(
    val dialog: ConfirmBottomDialog,
    val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val confirmAction = dialog.onConfirmAction
                if (confirmAction != null) {
                    confirmAction.invoke(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }
            1 -> {
                val cancelAction = dialog.onCancelAction
                if (cancelAction != null) {
                    cancelAction.invoke(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }
            else -> dialog.dismissWith(androidx.media3.exoplayer.video.spherical.c_2(dialog, view, 12))
        }
    }
}
