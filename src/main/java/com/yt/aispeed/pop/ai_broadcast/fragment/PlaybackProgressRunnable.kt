/*
 * Follows the recorded-voice playback of the step-two page: while the player plays, it moves the
 * seek bar to the current position, shows that position as mm:ss and runs again 200 ms later on
 * the same handler. Once playback stops or the player is gone it ends.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.os.Handler

class PlaybackProgressRunnable(
    private val fragment: ReproductionStepTwoFragment,
    private val handler: Handler
) : Runnable {

    override fun run() {
        val player = fragment.player ?: return
        if (!player.isPlaying || fragment.binding == null) return
        val position = player.currentPosition
        fragment.bindings.sbRecord.progress = position
        fragment.bindings.tvCurrentTime.text = ReproductionStepTwoFragment.formatTime(position)
        handler.postDelayed(this, 200)
    }
}
