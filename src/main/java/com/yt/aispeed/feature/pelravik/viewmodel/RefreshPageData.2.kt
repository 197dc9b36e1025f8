/*
 * Reloads page data for an IP image and optionally brackets the load with a_2.s calls. refreshJob
 * is always cleared when it finishes.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import java.util.concurrent.CancellationException

suspend fun PelraVikStoreVisitVideoViewModel.refreshPageData(
    showLoading: Boolean,
    userIpImageId: Int
) {
    if (showLoading) {
        a_2.s(true, loadingLiveData)
    }
    try {
        loadRefreshData(userIpImageId)
    } catch (e: CancellationException) {
        // Cancellation ends the refresh quietly; state is reset below
    } finally {
        // Checked again so the closing call pairs with the opening one only when showLoading was
        // true.
        if (showLoading) {
            a_2.s(false, loadingLiveData)
        }
        refreshJob = null
    }
}
