/*
 * When the confirm dialog is cancelled (the dialog has already dismissed itself), this deletes the
 * works selected in the activity's adapter.
 */
package com.yt.aispeed.feature.generated.records

import android.view.View
import com.yt.aispeed.pop.ConfirmBottomDialog

class ConfirmDialogCallback(
    val activity: GeneratedRecordsActivity
) : (View, ConfirmBottomDialog) -> Unit {

    override fun invoke(view: View, dialog: ConfirmBottomDialog) {
        val ids = activity.adapter?.getSelectedIds() ?: return
        activity.viewModel.deleteMyWorks(ids, false)
    }
}
