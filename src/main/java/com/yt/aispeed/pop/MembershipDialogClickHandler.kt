/*
 * Click handler for MembershipUpgradeSuccessDialog. Kind 0 dismisses the inner Dialog when there
 * is one; any other kind calls the dialog's own dismiss.
 */
package com.yt.aispeed.pop

import android.app.Dialog
import android.view.View

class MembershipDialogClickHandler(private val dialog: MembershipUpgradeSuccessDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                val popupDialog: Dialog? = dialog.dialog
                if (popupDialog != null) {
                    popupDialog.dismiss()
                }
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
