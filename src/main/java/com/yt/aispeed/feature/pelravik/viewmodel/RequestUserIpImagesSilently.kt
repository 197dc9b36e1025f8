/*
 * Reloads the user's role images with strategy NONE and stores them on success, a null list
 * becoming empty.
 * For the store-visit video: Refreshes the user's IP images with the NONE strategy and stores them only on success. A failed result or any throw leaves the current images unchanged.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository

internal suspend fun PelraVikSaleAnchorViewModel.requestUserIpImagesSilently() {
    // runCatching swallows any thrown error, so a failure leaves the stored images unchanged.
    runCatching {
        PelraVikRepository.refreshUserIpImages(PelraVikRepository.RefreshUserStrategy.NONE)
            .onSuccess { ipImages ->
                setUserIpImages(ipImages.orEmpty())
            }
    }
}

suspend fun PelraVikStoreVisitVideoViewModel.requestUserIpImagesSilently() {
    try {
        PelraVikRepository.refreshUserIpImages(PelraVikRepository.RefreshUserStrategy.NONE)
            .onSuccess { userIpImages ->
                setUserIpImages(userIpImages.orEmpty())
            }
    } catch (e: Throwable) {
        // Silent refresh: any failure is ignored
    }
}
