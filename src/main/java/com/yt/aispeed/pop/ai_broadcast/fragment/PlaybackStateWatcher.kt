/*
 * Keeps the step-five dub list in step with the player. When playback completes or fails, every
 * dub row's playing flag is cleared and all rows are redrawn, so no row still shows as playing.
 * Every other player state changes nothing.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.utils.AudioPlayer.PlaybackState
import com.yt.aispeed.utils.PlaybackStateListener
import app.databinding.TimbreReproductionStepFiveBinding
import app.voicelist.DubAdapter

class PlaybackStateWatcher(private val fragment: TimbreReproductionStepFiveFragment) :
    PlaybackStateListener {
    override fun onPlaybackStateChange(state: PlaybackState) {
        when (state) {
            PlaybackState.COMPLETED, PlaybackState.ERROR -> {
                val adapter = (fragment.binding as TimbreReproductionStepFiveBinding).rvList.adapter
                // An absent adapter, or one that is not a DubAdapter, leaves the list untouched.
                if (adapter != null && adapter is DubAdapter) {
                    val dubAdapter = adapter as DubAdapter
                    // An empty list skips the redraw.
                    if (dubAdapter.items.isNotEmpty()) {
                        dubAdapter.items.forEach {
                            (it as MusicConfigBean.DubBean).isPlaying = false
                        }
                        dubAdapter.notifyItemRangeChanged(0, dubAdapter.itemCount)
                    }
                }
            }
            // Every other state, preparing, playing, paused or stopped, changes nothing.
            else -> {}
        }
    }
}
