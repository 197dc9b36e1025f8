/*
 * Refreshes the user's IP images with the NONE strategy and stores them only on success. A failed
 * result or any throw leaves the current images unchanged.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository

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
