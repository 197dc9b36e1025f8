/*
 * Resets playback controls when a MediaPlayer finishes, with the mode choosing the owner to
 * update: mode 0 shows the step-four try button again, any other mode rewinds
 * ReproductionStepTwoFragment's progress, time and play icon.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.media.MediaPlayer
import coil3.load
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.R
import app.ui2.hide
import app.ui2.show
internal class TimbrePlaybackCompletionListener(private val owner: LoadingFragment<*, *>, private val mode: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        when (mode) {
            // The owner's class must match the mode, otherwise the cast throws.
            0 -> (owner as TimbreReproductionStepFourFragment).run {
                binding!!.tvTry.show()
                binding!!.reRight.hide()
            }
            else -> (owner as ReproductionStepTwoFragment).run {
                bindings.sbRecord.progress = 0
                bindings.tvCurrentTime.text = "00:00"
                bindings.ivPlay.load(R.drawable.icon_video_play)
            }
        }
    }
}
