/*
 * Turns the standard video player into a minimal preview. Seek, volume and brightness gestures are
 * off and the fullscreen button is hidden. The control bar and start button stay hidden through
 * preparing, buffering and playing unless the user tapped the view or dragged the seek bar.
 * byStartedClick carries that choice: onClickUiToggle and onStartTrackingTouch set it, the
 * changeUiTo* overrides read it, and changeUiToNormal clears it. The cover can only be shown
 * through setViewShowState, so it is hidden directly once a surface appears or updates. radiusView
 * gets the size on every resize and draws after the children.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.databinding.CustomVideoViewExampleBinding
import com.drasalio.android.common.widget.RadiusView
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yt.aispeed.R

open class CustomVideoViewExample @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    private val logTag = "CustomExampleVideoView"
    /**
     * Set to true by a user tap or seek-bar drag, so that the playing and buffering states keep
     * the controls as the base class laid them out. It is reset to false in changeUiToNormal.
     */
    var byStartedClick = false

    /** 负责圆角、边框和阴影的绘制 */
    val radiusView = RadiusView(context, this, attrs)

    override fun getLayoutId(): Int = R.layout.layout_custom_video_view_example

    /**
     * Turns off the Wi-Fi prompt and the three drag gestures, hides the fullscreen button, then
     * shows the cover only while the player is unstarted, idle or failed.
     */
    override fun init(context: Context) {
        super.init(context)
        mNeedShowWifiTip = false
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
        setViewShowState(mFullscreenButton, GONE)
        val viewRoot = findViewById<RelativeLayout?>(R.id.custom_video_root_rl_container)
        if(viewRoot!=null){
            CustomVideoViewExampleBinding.bind(viewRoot)

        }
        mThumbImageViewLayout?.let {
            // -1 为播放器尚未设置过状态时的初始值
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                it.visibility = VISIBLE
            }
        }
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // Back in the normal state, the start button is hidden and the tap flag is cleared, so the
        // next automatic playback hides the controls again.
        setViewShowState(mStartButton, INVISIBLE)
        byStartedClick = false
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        Debuger.printfLog("$logTag, changeUiToPlayingBufferingShow")
        // Only playback not started by a tap hides the bottom bar and start button; after a tap,
        // the layout set by super is kept.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE)
            setViewShowState(mStartButton, INVISIBLE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        Debuger.printfLog("$logTag, changeUiToPlayingShow")
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE)
            setViewShowState(mStartButton, INVISIBLE)
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        Debuger.printfLog("$logTag, changeUiToPreparingShow")
        // Preparing hides the controls whatever byStartedClick holds.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, INVISIBLE)
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // 封面只允许被设为可见，隐藏由本类自行处理
        if (mThumbImageViewLayout != null && view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // super may enable a gesture from the drag distances; clearing the three flags afterwards
        // keeps every drag from seeking or changing volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 关闭进度、音量、亮度手势
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        // In locked fullscreen with locking enabled, a tap only reveals the lock icon.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE)
            return
        }
        // The flag is set before clickStartIcon, so the state callbacks that the start or pause
        // triggers keep the controls visible. The base toggle runs after that.
        byStartedClick = true
        clickStartIcon()
        super.onClickUiToggle(e)

    }

    /**
     * Empty body, so double taps have no effect.
     */
    override fun touchDoubleUp(e: MotionEvent?) {
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // Playing shows no icon; every other state, error included, shows the play icon. This
            // applies only when the start button is an ImageView.
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageDrawable(null)
                }

                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.ic_play)
                }

                else -> {
                    imageView.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after super, so the border sits on top of the video surface and the cover.
        radiusView.drawRoundBorder(canvas)
    }


    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Debuger.printfLog("$logTag, startAfterPrepared")
        // Once playback begins after preparing, the controls are hidden and only the thin bottom
        // progress bar stays visible.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, INVISIBLE)
        setViewShowState(mBottomProgressBar, VISIBLE)
    }

    override fun addTextureView() {
        super.addTextureView()
        val renderShowView = mTextureView?.showView ?: return
        // Gives the render view a fixed id only when it has none, so it can be found by that id;
        // an id it already has is kept.
        if (renderShowView.id == View.NO_ID) {
            mTextureView?.showView?.id = R.id.gsy_show_video_view
        }
    }

    /**
     * This and the four properties below forward straight to radiusView and hold no state of their
     * own.
     */
    var radius: Int
        get() = radiusView.radius
        set(value) = radiusView.setRadius(value)

    var borderWidth: Float
        get() = radiusView.borderWidth
        set(value) = radiusView.setBorderWidth(value)

    var borderColor: Int
        get() = radiusView.borderColor
        set(value) = radiusView.setBorderColor(value)

    var shadowElevation: Int
        get() = radiusView.shadowElevation
        set(value) = radiusView.setShadowElevation(value)

    var shadowAlpha: Float
        get() = radiusView.shadowAlpha
        set(value) = radiusView.setShadowAlpha(value)

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // For render types other than TEXTURE, the cover is hidden as soon as a surface is
        // available; with TEXTURE it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout?.visibility == VISIBLE) {
                mThumbImageViewLayout?.visibility = INVISIBLE
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the new width and height so radiusView follows the view's bounds.
        radiusView.updateBounds(w, h)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Dragging the seek bar counts as a user start, so the controls stay visible through the
        // following state callbacks.
        byStartedClick = true
        super.onStartTrackingTouch(seekBar)
    }

    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        mThumbImageViewLayout?.let { layout ->
            if (layout.visibility == View.VISIBLE) {
                // Set to GONE directly, because setViewShowState ignores a hide request for the
                // cover. Every update that arrives while the cover is still visible posts another
                // 200 ms task.
                layout.postDelayed({ layout.visibility = View.GONE }, 200)
            }
        }

    }

}
