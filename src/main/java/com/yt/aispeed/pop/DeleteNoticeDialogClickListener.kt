/*
 * Click handler for DeleteNoticeDialog: mode 0 dismisses it, and any other mode passes the view
 * and dialog to the dialog's listener, falling back to a plain dismiss when no listener is set.
 */
package com.yt.aispeed.pop

import android.view.View

class DeleteNoticeDialogClickListener(
    private val dialog: DeleteNoticeDialog,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                val listener = dialog.listener
                if (listener != null) {
                    listener(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

}
