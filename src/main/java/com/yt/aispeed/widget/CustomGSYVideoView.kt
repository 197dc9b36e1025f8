/*
 * Turns the GSY standard player into a compact video card with no gestures and a rounded, bordered
 * outline. init turns off the WiFi tip, swipe gestures and the fullscreen button. The changeUiTo*
 * overrides then hide the bottom bar and start button unless byStartedClick records that the user
 * tapped the surface or dragged the seek bar, and changeUiToNormal clears that flag again. The
 * setViewShowState override stops the thumb cover from being hidden through that method, so the
 * cover is hidden only by direct visibility writes in onSurfaceUpdated and onSurfaceAvailable.
 * Size changes and drawing are forwarded to a RadiusView, which paints the border after the
 * children.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.databinding.LayoutCustomVideoViewBinding
import com.bumptech.glide.Glide
import com.drasalio.android.common.widget.RadiusView
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yt.aispeed.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class CustomGSYVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {
    /**
     * onClickUiToggle and onStartTrackingTouch set this flag, and changeUiToNormal clears it;
     * while it is false, the playing and buffering overrides keep the controls hidden so autoplay
     * shows only the video.
     */
    var byStartedClick: Boolean = false
    /**
     * View binding over the custom_video_root_rl_container layout; init assigns it only when that
     * container is found, so every use goes through a safe call.
     */
    var binding: LayoutCustomVideoViewBinding? = null


    /**
     * Holds the radius, border and shadow settings and draws the outline; the getters and setters
     * below delegate to it, and onSizeChanged and dispatchDraw give it the size and the canvas.
     */
    val radiusView = RadiusView(context, this, attrs)

    private val logTag = "CustomGSYVideoView"

    // 默认值，使用常量
    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_custom_video_view
    }

    override fun init(context: Context?) {
        super.init(context)
        // 关闭WiFi流量提示
        mNeedShowWifiTip = false
        // 关闭手势控制
        mChangePosition = false   // 是否可以滑动调整进度，默认可以
        mChangeVolume = false   // 是否可以滑动调整音量，默认可以
        mBrightness = false // 是否可以滑动调整亮度，默认可以
        // This goes through the setViewShowState override below, which filters only the thumb
        // cover, so the fullscreen button is hidden as usual.
        setViewShowState(mFullscreenButton, View.GONE)

        // The local named binding holds the root container view, not a binding object; bind()
        // wraps it, and the step is skipped when findViewById returns null.
        val binding = findViewById<RelativeLayout>(R.id.custom_video_root_rl_container)
        if (binding!=null){
            this.binding = LayoutCustomVideoViewBinding.bind(binding)
        }

//        当播放器处于适合显示封面的“空闲”状态时，优先展示用户设置的静态封面图。
        // 这里的目的是当 恢复或变成封面图时， 是恢复成封面图
        mThumbImageViewLayout?.let { thumb ->
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                // The cover is forced visible only in the listed idle states (-1, normal, error);
                // in preparing or playing states the thumb visibility is left as it is.
                thumb.visibility = View.VISIBLE
            }
        }
    }

    // 加载视频 1 秒处的画面作为封面
    fun loadVideoFrame(url: String) {
        // 1000 ms becomes 1,000,000 microseconds, the unit that Glide's frame() takes for the time
        // position in the video.
        val frameMicros = TimeUnit.MILLISECONDS.toMicros(1000L)
        try {
            if (url.isNotEmpty()) {
                // With no binding there is no cover ImageView, so the method returns without
                // starting a load; an empty url also skips loading.
                val coverImage = binding?.thumbImages ?: return
                // Glide decodes the frame at frameMicros from the video url into coverImage; an
                // exception thrown while building the request is caught and dropped by the empty
                // catch below.
                Glide.with(coverImage).asBitmap().load(url).frame(frameMicros)
                    .fitCenter()
                    .into(coverImage)
            }
        } catch (e: Exception) {
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        Debuger.printfLog(logTag + ", changeUiToPlayingShow")

        // Autoplay path: if the user has not interacted, the bottom bar and start button are
        // hidden again right after super shows the playing UI.
        if (!byStartedClick) {
            // 不由用户点击，则隐藏
            setViewShowState(mBottomContainer, View.INVISIBLE)
            setViewShowState(mStartButton, View.INVISIBLE)
            return
        }
        // After a user interaction, the controls stay visible only when mShowPlayerOnPause is
        // true; otherwise they are hidden as in the autoplay case.
        if (!mShowPlayerOnPause) {
            setViewShowState(mBottomContainer, View.INVISIBLE)
            setViewShowState(mStartButton, View.INVISIBLE)
        }

    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        Debuger.printfLog(logTag + ", changeUiToPlayingBufferingShow")
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, View.INVISIBLE)
            setViewShowState(mStartButton, View.INVISIBLE)
        }

    }


    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // Resetting the flag here means each return to the normal state brings back hidden
        // controls until the user taps again.
        byStartedClick = false
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()

        // When mShowPlayerOnPause is false, only the bottom bar is hidden here; the start button
        // is not touched.
        if(!mShowPlayerOnPause)setViewShowState(mBottomContainer, View.INVISIBLE)
    }


    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        if(!mShowPlayerOnPause)setViewShowState(mBottomContainer, View.INVISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        Debuger.printfLog(logTag + ", changeUiToPreparingShow")
        // During preparing the controls are hidden whatever byStartedClick holds.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)

    }


    override fun onClickUiToggle(event: MotionEvent?) {
//        加了锁的就只显示锁
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE)
            return
        }
        // The flag is set before super, so any UI change that the base toggle triggers already
        // sees a user interaction.
        byStartedClick = true

        super.onClickUiToggle(event)
    }


    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Dragging the seek bar counts as user interaction, so later playing states keep the
        // controls.
        byStartedClick = true
        super.onStartTrackingTouch(seekBar)

    }


    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Debuger.printfLog(logTag + ", startAfterPrepared")
        // When playback starts after preparing, the controls are hidden and only the thin bottom
        // progress bar is shown.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)

    }


    // 全屏滑动时同样关闭手势调节
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // The flags are forced off again after super, so a fullscreen swipe never leaves position,
        // volume or brightness adjustment switched on.
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }


    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        // 播放器内部thumb封面正在显示时，延迟隐藏
        val thumb = mThumbImageViewLayout ?: return
        // The thumb is hidden 200 ms later through postDelayed; the write goes straight to
        // visibility because setViewShowState refuses to hide the thumb.
        if (thumb.visibility == View.VISIBLE) {
            thumb.postDelayed({ thumb.visibility = View.GONE }, 200)
        }

    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // The pause icon shows only while playing; every other state, error included, gets the
            // play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.custom_gsy_video_click_pause_selector)
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.custom_gsy_video_click_play_selector)
            } else {
                imageView.setImageResource(R.drawable.custom_gsy_video_click_play_selector)
            }
        }
    }




    // 封面只允许被设置为可见
    override fun setViewShowState(view: View?, visibility: Int) {
        val thumb = mThumbImageViewLayout
        // Reference check against the thumb layout: any request to make it GONE or INVISIBLE is
        // dropped, while other views and VISIBLE requests pass to super.
        if (thumb != null && view == thumb && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }



    override fun onAudioFocusLoss() {
        // Deferred to the main looper, so releasing or pausing always runs on the main thread,
        // whatever thread reports the loss.
        Handler(Looper.getMainLooper()).post {
            handleAudioFocusLoss()
        }
    }
    override fun onAudioFocusLossTransient() {
        // A transient focus loss is ignored entirely when pausing on focus loss is turned off.
        if (shouldPauseOnFocusLossAudio) {
            super.onAudioFocusLossTransient()
        }
    }

    private fun handleAudioFocusLoss() {
        // Release comes first; the pause listener is reached only when release is off and pausing
        // is on.
        if (mReleaseWhenLossAudio) {
            releaseVideos()
        } else {
            if (shouldPauseOnFocusLossAudio && gsyVideoManager.listener() != null) {
                gsyVideoManager.listener().onVideoPause()
            }
        }
    }

    override fun addTextureView() {
        super.addTextureView()
        // The rendering view gets a fixed id when it has none, so it can be found or referenced as
        // gsy_show_video_view.
        if(mTextureView != null && mTextureView.showView != null && mTextureView.showView.id == NO_ID ){
            mTextureView.showView.id = R.id.gsy_show_video_view;
        }
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // For render types other than texture, the cover is hidden as soon as the surface exists,
        // without going through setViewShowState; texture rendering leaves this to
        // onSurfaceUpdated.
        if(GSYVideoType.getRenderType()!= GSYVideoType.TEXTURE){
            if (mThumbImageViewLayout != null && mThumbImageViewLayout!!.visibility == VISIBLE) {
                mThumbImageViewLayout!!.visibility = INVISIBLE
            }
        }
    }

    fun getBorderColor(): Int = radiusView.borderColor

    fun setBorderColor(color: Int) {
        radiusView.borderColor = color
    }


    /**
     * 获取圆角半径
     *
     * @return 圆角半径，单位为像素
     */
    fun getRadius(): Int = radiusView.radius

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径，单位为像素
     */
    fun setRadius(radius: Int) {
        radiusView.radius = radius
    }

    /**
     * 获取边框宽度
     *
     * @return 边框宽度，单位为像素
     */
    fun getBorderWidth(): Float = radiusView.borderWidth

    /**
     * 设置边框宽度
     *
     * @param width 边框宽度，单位为像素
     */
    fun setBorderWidth(width: Float) {
        radiusView.borderWidth = width
    }

    /**
     * 获取阴影透明度
     *
     * @return 阴影透明度，取值范围为0.0f-1.0f
     */
    fun getShadowAlpha(): Float = radiusView.shadowAlpha

    /**
     * 设置阴影透明度
     *
     * @param alpha 阴影透明度，取值范围为0.0f-1.0f
     */
    fun setShadowAlpha(alpha: Float) {
        radiusView.shadowAlpha = alpha
    }

    /**
     * 获取阴影高度
     *
     * @return 阴影高度
     */
    fun getShadowElevation(): Int = radiusView.shadowElevation

    /**
     * 设置阴影高度
     *
     * @param elevation 阴影高度
     */
    fun setShadowElevation(elevation: Int) {
        radiusView.shadowElevation = elevation
    }


    // 更新边界， 到外部view 更新
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the border geometry matched to the new view size before the next draw.
        radiusView.updateBounds(w, h)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so the border sits on top of both the video and the controls.
        radiusView.drawRoundBorder(canvas)
    }



    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

    }


    /**
     * Defaults to true (pause on focus loss); onAudioFocusLossTransient and handleAudioFocusLoss
     * read it.
     */
    private var shouldPauseOnFocusLossAudio: Boolean = true
    var mShouldPauseOnFocusLossAudio: Boolean
        get() = shouldPauseOnFocusLossAudio
        set(value) {
            shouldPauseOnFocusLossAudio = value
        }

    // 设置焦点失去时的音频暂停行为
    fun setShouldPauseOnFocusLossAudio(shouldPause: Boolean) {
        shouldPauseOnFocusLossAudio = shouldPause
        // Turning pause off also clears mReleaseWhenLossAudio; otherwise handleAudioFocusLoss
        // would still release the video on a permanent loss.
        if (!shouldPause) {
            // 如果不应该暂停音频，则确保没有自动释放视频
            mReleaseWhenLossAudio = false
        }
    }

    /**
     * The pause, complete and playing overrides read this through mShowPlayerOnPause; true leaves
     * the bottom bar visible.
     */
    private var showPlayerOnPause: Boolean = true
    var mShowPlayerOnPause: Boolean
        get() = showPlayerOnPause
        set(value) {
            showPlayerOnPause = value
        }

    fun setShowPlayerOnPause(isShow: Boolean) {
        showPlayerOnPause = isShow
    }


}
