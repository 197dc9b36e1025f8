/*
 * Wraps the standard video player as a control-free view. Seek, volume and brightness gestures are
 * off, and taps, surface drags and double taps are all swallowed. The cover shows at init only
 * while the player is unstarted, idle or failed. Corner and border drawing goes to radiusView,
 * which gets the size on every resize and draws after the children.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import app.databinding.CustomVideoViewNoControlBinding
import com.drasalio.android.common.widget.RadiusView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yt.aispeed.R

class CustomVideoViewNoControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {
    private val radiusView = RadiusView(context, this, attrs)
    var binding: CustomVideoViewNoControlBinding?=null

    override fun getLayoutId(): Int = R.layout.layout_custom_video_view_no_control

    override fun init(context: Context) {
        super.init(context)
        mNeedShowWifiTip = false
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
        val viewRoot = findViewById<RelativeLayout?>(R.id.custom_video_root_rl_container)
        if(viewRoot!=null){
            binding =  CustomVideoViewNoControlBinding.bind(viewRoot)

        }
        mThumbImageViewLayout?.let {
            // -1 为播放器尚未设置过状态时的初始值
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                it.visibility = VISIBLE
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Clearing the flags after super keeps any drag from turning a gesture on.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // 关闭进度、音量、亮度手势
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun onClickUiToggle(e: MotionEvent?) {
       // Returning without calling super means a tap neither toggles the controls nor starts or
       // pauses playback.
       return;
    }

    override fun touchDoubleUp(e: MotionEvent?) {
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.updateBounds(w, h)
    }

    /**
     * This and the four properties below forward to radiusView and keep no state here.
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

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so the border lies over the video.
        radiusView.drawRoundBorder(canvas)
    }

    override fun touchSurfaceMove(absDeltaX: Float, absDeltaY: Float, mOriginSize: Float) {
        // Skipping super drops all drag handling on the surface.
        return
    }



}
