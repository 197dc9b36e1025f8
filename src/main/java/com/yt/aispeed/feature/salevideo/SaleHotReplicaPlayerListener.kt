/*
 * Keeps the reference-video screen of SaleHotReplicaActivity in step with ExoPlayer. Play and
 * pause start or stop the activity's progress updater on its main handler. Every change refreshes
 * the play button and the progress display.
 */
package com.yt.aispeed.feature.salevideo

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.ActivitySaleHotReplicaBinding

class SaleHotReplicaPlayerListener(
  val activity: SaleHotReplicaActivity,
  val player: ExoPlayer,
) : Player.Listener {
  override fun onIsPlayingChanged(isPlaying: Boolean) {
    val updater = activity.progressUpdater
    val handler = activity.mainHandler
    if (isPlaying) {
      (activity.mBinding as ActivitySaleHotReplicaBinding).referenceVideoCoverIv.visibility = 8
      // Removing before posting means a repeated play event does not queue a second copy of the
      // updater.
      handler.removeCallbacks(updater)
      handler.post(updater)
    } else {
      handler.removeCallbacks(updater)
    }

    activity.updatePlayButton()
    activity.updateProgress()
  }

  override fun onPlaybackStateChanged(playbackState: Int) {
    activity.updateProgress()
    activity.updatePlayButton()
    if (playbackState == Player.STATE_READY) {
      // Only a ready player that is neither playing nor set to play triggers the cover check.
      if (!player.isPlaying && !player.playWhenReady) {
        // While paused, the cover stays visible only at the start of the video
        (activity.mBinding as ActivitySaleHotReplicaBinding).referenceVideoCoverIv.visibility =
          if (player.currentPosition > 0) 8 else 0
      }
    }
  }
}
