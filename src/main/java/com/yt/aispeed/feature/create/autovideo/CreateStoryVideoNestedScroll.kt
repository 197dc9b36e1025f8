/*
 * Suspends the activity's coroutine for scrollDelayMillis and does nothing else.
 */
package com.yt.aispeed.feature.create.autovideo

import kotlinx.coroutines.delay

private suspend fun CreateStoryVideoNewActivity.scrollAfterDelay() {
    delay(startTime)
}
