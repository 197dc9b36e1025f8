/*
 * Maps a tap to the confirm dialog's handlers: action 0 runs onConfirmCallback and action 1 runs
 * onCancelCallback, each given the view and the dialog, and each falls back to dismiss when its
 * handler is null. Any other action dismisses and then passes the view and the dialog to
 * onCancelCallback.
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
                val confirmAction = dialog.onConfirmCallback
                if (confirmAction != null) {
                    confirmAction.invoke(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }
            1 -> {
                val cancelAction = dialog.onCancelCallback
                if (cancelAction != null) {
                    cancelAction.invoke(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }
            // The close icon: once the dialog has closed, the cancel handler gets the tap, as the
            // dialog's own close button does.
            else -> dialog.dismissWith { dialog.onCancelCallback?.invoke(view, dialog) }
        }
    }
}
