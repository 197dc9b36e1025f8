/*
 * Fetches user info, tagging the call with this view model's name.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.net.AiServiceApi

suspend fun PelraVikStoreVisitVideoViewModel.requestUserInfo() {
    AiServiceApi.getUserInfo(viewModel = "PelraVikStoreVisitVideoViewModel")
}
