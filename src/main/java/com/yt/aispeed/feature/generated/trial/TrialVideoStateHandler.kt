/*
 * Limits the non-VIP preview of a trial work: once the preview starts playing, the blur overlay
 * (TrialDetailsDispatcher's default code) is revealed after previewMillis. A repeated start
 * replaces the pending reveal instead of stacking a second one.
 */
package com.yt.aispeed.feature.generated.trial

class TrialVideoStateHandler(
    private val activity: TrialDetailsActivity,
    private val previewMillis: Long,
) : Runnable {
    private val revealBlur = TrialDetailsDispatcher(activity, -1)

    override fun run() {
        val blurView = activity.mBinding.blurView
        blurView.removeCallbacks(revealBlur)
        blurView.postDelayed(revealBlur, previewMillis)
    }
}
