/*
 * Resets the submitting state through the main dispatcher, so callers on any coroutine can use it.
 */
package com.yt.aispeed.feature.create.img2video

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun ImgToVideoActivity.setSubmittingOnMain() {
    withContext(Dispatchers.Main) {
        setSubmitting(false)
    }
}
