/*
 * Ends the trim screen with RESULT_OK (-1) and sends the trimmed path and duration back to whoever
 * launched it.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.content.Intent
import kotlinx.coroutines.delay

// Closes the loading dialog, then returns the trimmed video to the caller.
internal suspend fun VideoCroppingActivity.finishTrimResult(url: String, duration: Double) {
    dismissLoading()
    delay(500)
    setResult(-1, Intent().putExtra("path", url).putExtra("duration", duration))
    finish()
}
