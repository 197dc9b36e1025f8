/*
 * Waits delayMs, sets isGenerating, then fades the video mask container in from alpha 0 to 1 over
 * 500 ms.
 */
package com.yt.aispeed.feature.generated.trial

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun TrialDetailsActivity.fadeInVideoMask(delayMs: Long) {
    delay(delayMs)
    isGenerating = true
    mBinding.videoMaskContainer.apply {
        // Alpha is zeroed before the view becomes visible, so the mask never shows at full opacity
        // before the fade starts.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(500)
            .setInterpolator(android.view.animation.DecelerateInterpolator())
            .withEndAction { updateToolbarMenu() }
            .start()
    }
}
