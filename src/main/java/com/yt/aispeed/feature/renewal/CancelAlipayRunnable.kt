/*
 * Starts cancellation of the subscription for one agreement id. A blank id only produces a toast.
 * The view model's isCancelling flag drops repeat requests, and the loading event brackets the
 * repository call launched in viewModelScope.
 */
package com.yt.aispeed.feature.renewal

import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch

class CancelAlipayRunnable(
    private val activity: RenewalManagementActivity,
    private val agreementId: String
) : Runnable {
    override fun run() {
        val viewModel = activity.viewModel
        val id = agreementId.trim()
        if (id.isBlank()) {
            viewModel.toastData.value = Event("\u7b7e\u7ea6\u4fe1\u606f\u7f3a\u5931\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            return
        }
        // Ignore repeated requests while one is in progress
        if (viewModel.isCancelling) {
            return
        }
        // Setting the flag before launch means a second run arriving before the coroutine starts
        // is already rejected.
        viewModel.isCancelling = true
        viewModel.loadingData.value = Event(true)
        viewModel.viewModelScope.launch {
            try {
                viewModel.cancelAlipaySubscription(id)
            } catch (e: Throwable) {
                viewModel.handleCancelError(e)
            } finally {
                viewModel.isCancelling = false
                viewModel.loadingData.value = Event(false)
            }
        }
    }
}
