/*
 * Keeps a model switch dialog's preview flags and controls in step with player events. playerReady
 * and paused live on the dialog and are written here, and the controls are shown only while the
 * player reports that it is playing.
 */
package com.yt.aispeed.pop

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * [AIModelSwitchConfirmDialog] 播放器的 [Player.Listener]。
 */
class AIModelSwitchPlayerListener(
    val dialog: AIModelSwitchConfirmDialog,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        with(dialog) {
            if (playbackState == Player.STATE_READY) {
                playerReady = true
            }
            // Idle or ended clears both flags, so a later start begins from a not-ready,
            // not-paused state.
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                playerReady = false
                paused = false
            }
            setControlsVisible(player?.isPlaying == true)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        dialog.setControlsVisible(isPlaying)
    }

    /**
     * On any playback error the preview view is hidden and the controls are turned off, whatever
     * the state was before.
     */
    override fun onPlayerError(error: PlaybackException) {
        with(dialog) {
            playerReady = false
            paused = false
            mBinding.modelSwitchPreviewPlayerView.visibility = View.GONE
            setControlsVisible(false)
        }
    }
}
