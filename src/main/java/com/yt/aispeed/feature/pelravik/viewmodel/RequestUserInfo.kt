/*
 * Asks AiServiceApi to refresh user info, tagged with the view model name.
 * For the store-visit video: Fetches user info, tagging the call with this view model's name.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.net.AiServiceApi

internal suspend fun requestUserInfo() {
    AiServiceApi.refreshUserInfo(tag = "PelraVikSaleAnchorViewModel")
}

suspend fun PelraVikStoreVisitVideoViewModel.requestUserInfo() {
    AiServiceApi.getUserInfo(viewModel = "PelraVikStoreVisitVideoViewModel")
}
