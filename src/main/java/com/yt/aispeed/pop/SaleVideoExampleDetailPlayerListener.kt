/*
 * Keeps the example detail dialog's play icon and cover image in step with its player. State
 * events are ignored while videoActive is false, but isPlaying changes always pass that flag
 * through.
 */
package com.yt.aispeed.pop

import android.view.View
import androidx.media3.common.Player

/**
 * [SaleVideoExampleDetailDialog] 播放器的 [Player.Listener]。
 */
class SaleVideoExampleDetailPlayerListener(
    val dialog: SaleVideoExampleDetailDialog,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (!dialog.videoActive) return
        when (playbackState) {
            Player.STATE_READY,
            Player.STATE_BUFFERING,
            -> {
                // Ready or buffering shows the icon, and its state comes from whether the player
                // is actually playing.
                val playing = dialog.player?.isPlaying == true
                dialog.updatePlayIcon(true, playing)
            }
            Player.STATE_ENDED,
            Player.STATE_IDLE,
            -> {
                // Ended or idle clears pausedByUser and shows the icon in its not-playing state.
                dialog.pausedByUser = false
                dialog.updatePlayIcon(true, false)
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        dialog.updatePlayIcon(dialog.videoActive, isPlaying)
    }

    /**
     * The cover image is hidden once the first video frame is drawn.
     */
    override fun onRenderedFirstFrame() {
        dialog.mBinding.previewImage.visibility = View.GONE
    }
}
