/*
 * Shows a loading indicator, waits for the initial data requests, then dismisses it.
 */
package com.yt.aispeed.feature.create.autovideo

import kotlinx.coroutines.coroutineScope

internal suspend fun CreateStoryVideoNewActivity.initialLoad() {
    showLoading(null)
    coroutineScope {
        initRequestDataCoroutine(this)
    }
    dismissLoading()
}
