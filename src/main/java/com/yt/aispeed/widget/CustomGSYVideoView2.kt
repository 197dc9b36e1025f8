/*
 * A second version of the customised GSY player keeps its controls always on screen and adds a
 * mute toggle, a seek-time overlay and an optional AI-generated label over the video. init turns
 * on the WiFi tip, turns off gestures and touch on the widget, wires the voice button and installs
 * a TouchSeekCallback built on this view. Every changeUiTo*, clear and hideAllWidget override
 * calls super and then shows the bottom bar, start button and bottom progress bar again, so hiding
 * by the base class does not last in those paths. addTextureView places the label beside the
 * render view, and RadiusView draws the rounded border.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.databinding.CustomVideoViewBinding
import app.ui2.setDebouncedClickListener
import com.drasalio.android.common.widget.RadiusView
import com.ruffian.library.widget.RTextView
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yt.aispeed.R
import kotlin.jvm.JvmOverloads

class CustomGSYVideoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {
     /**
      * Bound from the root container in init; the binding is skipped when
      * custom_video_root_rl_container is not found, so uses go through safe calls.
      */
     var binding: CustomVideoViewBinding? = null


    /**
     * Holds the corner, border and shadow settings; the accessors delegate to it, and
     * onSizeChanged and dispatchDraw give it the size and the canvas.
     */
    val radiusView = RadiusView(context, this, attrs)

    private val logTag = "CustomGSYVideoView"

    // 默认值，使用常量
    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun getLayoutId(): Int {
        // A separate layout that supplies voiceImage, timeLayout and surfaceContainer, which the
        // binding uses below.
        return R.layout.layout_custom_video_view_2
    }

    override fun init(context: Context?) {
        super.init(context)
        // 开启WiFi流量提示
        mNeedShowWifiTip = true
        // 关闭手势控制
        mChangePosition = false   // 是否可以滑动调整进度，默认可以
        mChangeVolume = false   // 是否可以滑动调整音量，默认可以
        mBrightness = false // 是否可以滑动调整亮度，默认可以
        // Only the thumb cover gets special treatment in setViewShowState, so the fullscreen
        // button is simply hidden.
        setViewShowState(mFullscreenButton, View.GONE)

        val binding = findViewById<RelativeLayout>(R.id.custom_video_root_rl_container)
        if (binding!=null){
            this.binding = CustomVideoViewBinding.bind(binding)
        }

//        当播放器处于适合显示封面的“空闲”状态时，优先展示用户设置的静态封面图。
        // 这里的目的是当 恢复或变成封面图时， 是恢复成封面图
        mThumbImageViewLayout?.let { thumb ->
            if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                // The cover is forced visible only in the idle states (-1, normal, error); other
                // states keep their current thumb visibility.
                thumb.visibility = View.VISIBLE
            }
        }

        // 消费点击事件
        setOnClickListener { }
        // 将视频上的点击设置死
        setIsTouchWiget(false);
        // Together with the empty click listener above, this makes taps on the video consumed by
        // the player without toggling its widgets.
        setIsTouchWigetFull(false);

        // Each debounced tap flips muted and mirrors it in the icon's selected state; setMuted
        // only stores the flag.
        this.binding?.voiceImage?.setDebouncedClickListener {
            muted = !muted
            this@CustomGSYVideoView2.binding?.voiceImage?.isSelected = muted
            setMuted(muted)
        }

        setVideoAllCallBack(TouchSeekCallback(this))
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        // Undoes the base clear by showing the three controls again; the same three views come
        // back in every state override, so they stay visible throughout.
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)

    }
    /**
     * Even a full hide leaves the bottom bar, start button and progress bar visible.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)

    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()

        Debuger.printfLog(logTag + ", changeUiToPlayingShow")
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        Debuger.printfLog(logTag + ", changeUiToPreparingShow")

        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        Debuger.printfLog(logTag + ", changeUiToPlayingBufferingShow")

        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)

    }


    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)

    }

    /**
     * Only the fullscreen lock case is handled here; in every other case the base toggle runs.
     */
    override fun onClickUiToggle(event: MotionEvent?) {
//        加了锁的就只显示锁
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE)
            return
        }

        super.onClickUiToggle(event)
    }


    override fun onStartTrackingTouch(seekBar: SeekBar) {
        super.onStartTrackingTouch(seekBar)
        // While the user drags, the time overlay takes the place of the start and voice buttons.
        setViewShowState(binding?.timeLayout,VISIBLE)
        setViewShowState(mStartButton,INVISIBLE)
        setViewShowState(binding?.voiceImage,INVISIBLE)
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
        setViewShowState(binding?.timeLayout,INVISIBLE)
        // After the drag the overlay hides and the start and voice buttons return.
        setViewShowState(mStartButton,VISIBLE)
        setViewShowState(binding?.voiceImage,VISIBLE)
    }


    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Debuger.printfLog(logTag + ", startAfterPrepared")
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)

    }

    // 全屏滑动时同样关闭手势调节
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView?
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                // The pause icon shows only while playing; all other states, error included, get
                // the play icon.
                imageView!!.setImageResource(com.yt.aispeed.R.drawable.ic_pause)

            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView!!.setImageResource(R.drawable.ic_play)

            } else {
                imageView!!.setImageResource(R.drawable.ic_play)
            }
        }
    }

    override fun addTextureView() {
        super.addTextureView()
        if(mTextureView != null && mTextureView.showView != null && mTextureView.showView.id == NO_ID ){
            // The render view gets a fixed id when it has none, so the hint label's alignment
            // rules have an anchor.
            mTextureView.showView.id = R.id.gsy_show_video_view;
        }
        // Added after the render view exists, so the label's ALIGN_TOP and ALIGN_END rules resolve
        // against gsy_show_video_view, which is set just above.
        mTextureViewContainer.addView(aiGenerateHintView)
    }

    override fun onSurfaceAvailable(surface: Surface?) {
        super.onSurfaceAvailable(surface)
        // For render types other than texture, the cover is hidden directly once the surface is
        // available.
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
        // The surface container gets the same corner radius as the drawn border.
        binding?.surfaceContainer?.radius = radius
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
        // Keeps the border geometry matched to the new size before the next draw.
        radiusView.updateBounds(w, h)
    }

    /**
     * The empty body means double taps do nothing here instead of running the base handler.
     */
    override fun touchDoubleUp(e: MotionEvent) {
        // 禁用双击
    }




    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so the border overlays the video and the controls.
        radiusView.drawRoundBorder(canvas)
    }



    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

    }

    /**
     * Mute flag that the voice button toggles; setMuted below only writes it.
     */
    private var muted = false
    // 记录当前是否静音
    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    // AI生成提示标签
    private val aiGenerateHintView = RTextView(context).apply {
        // Anchored to the top-end corner of the render view, 14dp down and 16dp in, with dp turned
        // into pixels by display density; at density 2.0 that is 28 px and 32 px.
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_TOP, R.id.gsy_show_video_view)
            addRule(RelativeLayout.ALIGN_END, R.id.gsy_show_video_view)
            topMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)
                    .toInt()
            marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics
            ).toInt()
        }
        id = R.id.tv_ai_generate_hint
        text = "AI生成"
        setTextColor(context.getColor(R.color.white50))
        textSize = 10f
        setTypeface(typeface, Typeface.BOLD)
        // Hidden by default; setAiGenerateHintVisible uses GONE rather than INVISIBLE, so the
        // label takes no layout space while it is off.
        visibility = View.GONE
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    /**
     * Read-only access to the same label instance that addTextureView adds.
     */
    val mTvAiGenerateHint: RTextView
        get() {
            return aiGenerateHintView
        }

    /**
     * 设置AI生成提示标签的显示状态
     * @param isVisibility 是否可见
     */
    fun setAiGenerateHintVisible(isVisibility: Boolean) {
        aiGenerateHintView.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }
}
