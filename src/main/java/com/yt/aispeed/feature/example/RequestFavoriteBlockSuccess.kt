/*
 * Publishes LoadingState with null and the caller's isShowLoading flag.
 */
package com.yt.aispeed.feature.example

import state.LoadingState

internal suspend fun ExampleStateViewModel.hideLoadingAfterStart(isShowLoading: kotlin.Boolean) {
    favoriteState.value = LoadingState(isShowLoading = isShowLoading)
}
