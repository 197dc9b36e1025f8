/*
 * Click handler for FristOnTrialDialog. Kind 0 only dismisses it. Any other kind dismisses it and
 * then runs onDismissCallback through PopupActionRunnable code 6.
 */
package com.yt.aispeed.pop

import android.view.View

class TrialDialogClickHandler(private val dialog: FristOnTrialDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismissWith(PopupActionRunnable(dialog, 6))
            }
        }
    }
}
