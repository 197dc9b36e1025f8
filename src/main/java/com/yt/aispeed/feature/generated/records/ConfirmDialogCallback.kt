/*
 * When the confirm dialog is cancelled, this dismisses it and runs ConfirmDeleteRunnable for the
 * activity once dismissal completes.
 */
package com.yt.aispeed.feature.generated.records

import android.view.View
import com.yt.aispeed.pop.ConfirmBottomDialog

class ConfirmDialogCallback(
    val activity: GeneratedRecordsActivity
) : (View, ConfirmBottomDialog) -> Unit {

    override fun invoke(view: View, dialog: ConfirmBottomDialog) {
        dialog.dismissWith(ConfirmDeleteRunnable(activity))
    }
}
