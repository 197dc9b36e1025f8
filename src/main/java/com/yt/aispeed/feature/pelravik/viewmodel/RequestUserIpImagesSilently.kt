/*
 * Reloads the user's role images with strategy NONE and stores them on success, a null list
 * becoming empty.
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
