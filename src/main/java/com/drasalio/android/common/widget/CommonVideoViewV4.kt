/*
 * Wraps a RadiusVideoView with a first-frame image stacked over it in a RelativeLayout, pauses and
 * resumes playback as the window hides and shows, and can drive a seek bar passed in from outside.
 * The image is loaded with Coil from a URL and kept over the video's exact bounds by alignment
 * rules. Progress reaches the seek bar through a runnable that reposts itself every second while
 * updatingProgress is true. onTouch stops that loop during a drag and restarts it a second after
 * the finger lifts or the gesture is cancelled. The bar must be supplied through
 * setProgressSeekBar before any progress appears, because the loop writes nothing while it is null.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

import com.elvishew.xlog.XLog

class CommonVideoViewV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
), View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Created eagerly so init can use its generated id, which the image's ALIGN rules point at.
     */
    val videoView = RadiusVideoView(context).apply {
        id = generateViewId()
        showDialogWhenError = false
    }
    private val firstFrameImage = RadiusImageView(context).apply {
        id = generateViewId()
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private var progressSeekBar: AppCompatSeekBar? = null


    /**
     * Holds the last window visibility seen, so onWindowVisibilityChanged acts only on a real
     * change and not on repeated callbacks with the same value.
     */
    private var windowVisible = true

    // 进度更新任务
    var updatingProgress = false
    /**
     * Lazy so one Runnable instance is reused; removeCallbacks cancels only a posting of that
     * exact object, so a new lambda on each post would leave earlier ones queued.
     */
    private val updateProgressTask: Runnable by lazy {
        VideoViewV4Task(this, 1)
    }
    private val startTask = Runnable { videoView.start() }



    init {
        windowVisible = true
        addView(
            videoView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(CENTER_IN_PARENT)
            }
        )
        addView(
            firstFrameImage, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Pinning all four edges to the video's id gives the image the video's bounds, so
                // it covers the video exactly.
                addRule(ALIGN_TOP, videoView.id)
                addRule(ALIGN_BOTTOM, videoView.id)
                addRule(ALIGN_START, videoView.id)
                addRule(ALIGN_END, videoView.id)
            }
        )

        windowVisible = true
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Seeks to whatever progress the bar holds when the drag ends.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            videoView.seekTo(it.progress)
        }
    }

    // 触摸时停止自动更新进度，抬起或取消后恢复
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (null !== v && null !== event) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                }

                MotionEvent.ACTION_MOVE -> {
                    // Stopping the loop and removing the pending post keeps updateProgress from
                    // overwriting the bar while the finger moves; walking every ancestor asks each
                    // one not to take over the gesture.
                    updatingProgress = false
                    removeCallbacks(updateProgressTask)
                    var parent: ViewParent? = this.parent
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        parent = parent.parent
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    updatingProgress = false
                    removeCallbacks(updateProgressTask)
                    // Clearing, removing and then re-arming leaves exactly one pending post, so
                    // repeated lifts never stack several update loops.
                    updatingProgress = true
                    postDelayed(updateProgressTask, 1000)
                    var parent: ViewParent? = this.parent
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        parent = parent.parent
                    }
                }
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val nowVisibility = visibility == VISIBLE
        // Example: VISIBLE after GONE starts playback 300 ms later, GONE or INVISIBLE after
        // VISIBLE pauses at once, and a repeat of the current state does nothing.
        if (windowVisible != nowVisibility) {
            if (nowVisibility) {//从后台切回来，视频可见才播放
                videoView.postDelayed(startTask, 300)
            } else {//切到后台，暂停播放
                XLog.d("CommonVideoView pause")
                videoView.removeCallbacks(startTask)
                videoView.pause()
            }
            windowVisible = nowVisibility
        }
    }

    fun setFirstFrameUrl(url: String) {
        SingletonImageLoader.get(firstFrameImage.context).enqueue(
            ImageRequest.Builder(firstFrameImage.context).data(url).target(firstFrameImage).build()
        )
    }

    fun setOnCompletionListener(completionListener: MediaPlayer.OnCompletionListener?) {
        videoView.setOnCompletionListener(completionListener)
    }

    fun setOnErrorListener(onErrorListener: MediaPlayer.OnErrorListener?) {
        videoView.setOnErrorListener(onErrorListener)
    }

    fun setProgressSeekBar(bar: AppCompatSeekBar) {
        this.progressSeekBar = bar
    }

    fun setRadius(radius: Int) {
        videoView.radius = radius
        firstFrameImage.radius = radius
    }

    fun setVolume(isMute: Boolean) {
        videoView.needMute = isMute
    }

    companion object {

        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun updateProgress(v: CommonVideoViewV4) {

            val vv: TextureVideoView = v.videoView
            // Reads position and duration only when in a playback state; example: duration 60000
            // and position 15000 set the bar to max 60000 and progress 15000.
            if (vv.isInPlaybackState()) {
                val prog = vv.currentPosition
                val max = vv.duration
                v.progressSeekBar?.max = max
                v.progressSeekBar?.progress = prog
            }


            // 置入队列，1秒后继续执行
            if (v.updatingProgress) {
                v.postDelayed(v.updateProgressTask, 1000)
            }
        }
    }
}
