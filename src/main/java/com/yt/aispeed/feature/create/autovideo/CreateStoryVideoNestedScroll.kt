/*
 * Suspends the activity's coroutine for startTime and does nothing else; launchScrollAfterDelay
 * starts that wait for the scroll view's touch listener.
 */
package com.yt.aispeed.feature.create.autovideo

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun CreateStoryVideoNewActivity.scrollAfterDelay() {
    delay(startTime)
}

/** Starts scrollAfterDelay in the activity's lifecycle scope; the scroll view's touch listener keeps the job. */
fun CreateStoryVideoNewActivity.launchScrollAfterDelay(): Job = lifecycleScope.launch { scrollAfterDelay() }
