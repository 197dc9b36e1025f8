/*
 * Click handler for TrialLimitDialog: mode 0 forwards the click to primaryTrialListener, any other
 * mode to secondaryTrialListener, passing the view and the dialog. When the chosen listener is
 * null, the dialog is simply dismissed, so a listener that is set must dismiss it itself if
 * needed.
 */
package com.yt.aispeed.pop

import android.view.View

class TrialLimitClickListener(
    private val dialog: TrialLimitDialog,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val listener = dialog.primaryTrialListener
                if (listener != null) {
                    listener(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }

            else -> {
                val listener = dialog.secondaryTrialListener
                if (listener != null) {
                    listener(view, dialog)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }

}
