/*
 * Video card with its own controls: a RadiusVideoView with a progress bar laid along its bottom.
 * startPlayback starts the video, shows the bar and keeps it moving through a progress task that
 * reposts itself every second while the video plays; a hide task removes the bar three seconds
 * later if the video is still playing. Both tasks come from VideoViewV3TaskFactory (kind 0 the
 * progress task, kind 1 the hide task), each made once and reused so removeCallbacks finds it.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatSeekBar

class CommonVideoViewV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val videoView = RadiusVideoView(context).apply { id = generateViewId() }

    private val progressBar = AppCompatSeekBar(context)

    @Suppress("UNCHECKED_CAST")
    private val updateProgressTask: Runnable by lazy(VideoViewV3TaskFactory(this, 0) as () -> Runnable)

    @Suppress("UNCHECKED_CAST")
    private val hideControlsTask: Runnable by lazy(VideoViewV3TaskFactory(this, 1) as () -> Runnable)

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_BOTTOM, videoView.id)
        })
    }

    /** Starts the video and shows the controls until the hide task runs. */
    fun startPlayback() {
        videoView.start()
        progressBar.visibility = View.VISIBLE
        removeCallbacks(updateProgressTask)
        post(updateProgressTask)
        removeCallbacks(hideControlsTask)
        postDelayed(hideControlsTask, 3000)
    }

    companion object {

        const val ZERO: Int = 0

        @JvmStatic
        fun updateProgress(v: CommonVideoViewV3) {
            val vv: TextureVideoView = v.videoView
            if (vv.isInPlaybackState()) {
                v.progressBar.max = vv.duration
                v.progressBar.progress = vv.currentPosition
            }
            // 播放中则1秒后继续更新
            if (vv.isPlaying) {
                v.postDelayed(v.updateProgressTask, 1000)
            }
        }

        @JvmStatic
        fun hideControlsIfPlaying(v: CommonVideoViewV3) {
            if (v.videoView.isPlaying) {
                v.progressBar.visibility = View.GONE
            }
        }
    }
}
