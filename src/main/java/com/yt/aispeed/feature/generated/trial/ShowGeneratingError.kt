/*
 * Computes a boolean on the IO dispatcher and picks the generating-state error view from it:
 * showSendFailed when true, showNetworkWeak when false.
 */
package com.yt.aispeed.feature.generated.trial

import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TrialDetailsActivity.showGeneratingErrorByNetworkState(failMsg: String?) {
    val available = withContext(Dispatchers.IO) {
        NetworkUtils.isAvailable()
    }
    mBinding.generatingState.apply {
        if (available) {
            // A null or blank failMsg sends null with second argument 3 instead of 2.
            if (!failMsg.isNullOrBlank()) {
                showSendFailed(failMsg, 2)
            } else {
                showSendFailed(null, 3)
            }
        } else {
            showNetworkWeak()
        }
    }
}
