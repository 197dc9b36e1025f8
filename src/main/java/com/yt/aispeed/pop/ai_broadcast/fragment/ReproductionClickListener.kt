/*
 * Turns clicks on the voice-recording step's buttons into page changes, recording checks, playback
 * control and analytics events on a ReproductionStepTwoFragment, using an integer code to pick the
 * action. The fragment binds codes 0–3 in initView and 4–5 in loadRecording, where tvCancel is
 * bound again with code 5. Each branch reads or changes the fragment's public fields
 * (countdownJob, countdownTimer, isRecording, recordStartTime, player) and calls setState or
 * loadRecording on it.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import app.util.CommonUtils

/**
 * Because this implements the function type (View) -> Unit, it can be passed straight to the
 * fragment's click-listener helpers; clickType is fixed per instance.
 */
class ReproductionClickListener(
    private val fragment: ReproductionStepTwoFragment,
    private val clickType: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {

        when (clickType) {

            0 -> {
                // The countdown job is cancelled before the page switch, even though setState
                // cancels it again.
                fragment.countdownJob?.cancel()
                fragment.setState(1, "声音复刻须知")
                fragment.bindings.second.text = "3"
                AnalyticsReporter.reportEvent(
                    "speed_koubo_startCopy_click",
                    ExtraParams(null, null, "关闭")
                )
            }

            1 -> {
                // Clicks are ignored when no recording is in progress; onResume clears
                // isRecording.
                if (!fragment.isRecording) return
                val now = SystemClock.elapsedRealtime()
                val diff = now - fragment.recordStartTime

                // Recordings need at least 10 s: with 9,500 ms elapsed only the toast is shown,
                // while 12,000 ms loads the recording. Cancelling the timer first keeps its
                // onFinish from calling loadRecording a second time at 30 s.
                if (diff >= (10 * 1000)) {
                    fragment.countdownTimer?.cancel()
                    fragment.loadRecording()

                    AnalyticsReporter.reportEvent(
                        "speed_koubo_startCopy_click",
                        ExtraParams(null, null, "确认")
                    )

                } else {
                    CommonUtils.showToast("录音时长不得小于10秒")
                }
            }

            2 -> {
                fragment.setState(1, "声音复刻须知")

                AnalyticsReporter.reportEvent(
                    "speed_koubo_copyResult_click",
                    ExtraParams(null, null, "重新录音")
                )
            }

            3 -> {
                fragment.setState(3, "复刻音色中...")

                AnalyticsReporter.reportEvent(
                    "speed_koubo_copyResult_click",
                    ExtraParams(null, null, "下一步")
                )
            }

            4 -> {
                // Toggles playback: a playing player is paused and shows the play icon; otherwise
                // it is started, shows the pause icon and gets a progress runnable.
                if (fragment.player?.isPlaying == true) {
                    fragment.player?.pause()
                    val ivPlay = fragment.bindings.ivPlay
                    val loader = SingletonImageLoader.get(ivPlay.context)
                    a_2.q(ImageRequest.Builder(ivPlay.context), R.drawable.icon_video_play, ivPlay, loader)
                } else {
                    fragment.player?.start()
                    val ivPlay = fragment.bindings.ivPlay
                    SingletonImageLoader.get(ivPlay.context).enqueue(
                        ImageRequest.Builder(ivPlay.context)
                            .data(R.drawable.icon_video_puase)
                            .target(ivPlay)
                            .build()
                    )
                    // Each start creates a fresh main-thread Handler, and the runnable built from
                    // the fragment and this handler is posted once here.
                    val handler = Handler(Looper.getMainLooper())
                    val playbackProgressRunnable =
                        PlaybackProgressRunnable(fragment, handler)
                    handler.post(playbackProgressRunnable)
                }
            }


            else -> {
                // Code 5 and any other code land here. Stopping and then preparing leaves the
                // MediaPlayer ready to play again, and the seek bar and time label are reset to
                // match. Whatever the player state, the flow returns to page 1.
                if (fragment.player?.isPlaying == true || fragment.player?.currentPosition!! > 0) {
                    fragment.player?.stop()
                    fragment.player?.prepare()


                    fragment.bindings.sbRecord?.setProgress(0)
                    fragment.bindings.tvCurrentTime?.text = "00:00"
                }
                fragment.setState(1, "声音复刻须知")
            }
        }
    }
}
