/*
 * Publishes LoadingState with null and false into the view model's state.
 */
package com.yt.aispeed.feature.example

import state.LoadingState

internal fun ExampleStateViewModel.showLoadingAfterStart() {
    favoriteState.value = LoadingState(isShowLoading = false)
}
