/*
 * Runs when the clear-history confirmation is accepted. It takes the history UI out of edit mode
 * the same way the done action does, asks the activity's viewModel to clear all history, and then
 * dismisses the dialog p2.
 */
package com.yt.aispeed.feature.search

import android.view.View
import com.yt.aispeed.pop.ConfirmCenterDialog

class ClearHistoryDialogCallback(private val activity: SearchExampleActivity) :
    Function2<View, ConfirmCenterDialog, Unit> {

    override fun invoke(p1: View, p2: ConfirmCenterDialog) {
        this@ClearHistoryDialogCallback.activity.mBinding.searchIvClearHistory.visibility = View.VISIBLE
        this@ClearHistoryDialogCallback.activity.mBinding.searchLlEditModelContainer.visibility = View.GONE
        val historyTagAdapter = this@ClearHistoryDialogCallback.activity.mHistoryTagAdapter
        historyTagAdapter.isEditMode = false
        historyTagAdapter.notifyDataSetChanged()
        this@ClearHistoryDialogCallback.activity.viewModel.clearAllHistory()
        p2.dismiss()
    }
}
