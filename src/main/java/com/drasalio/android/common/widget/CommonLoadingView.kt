/*
 * A full-size overlay that centers a 40 by 40 Lottie animation and starts hidden. show and hide
 * switch visibility and play or pause the animation, and attaching or detaching resumes or pauses
 * it. Looping and a default raw animation are set before layout attributes are read, so the
 * attributes can replace the animation, turn on click interception, mark auto play or set a repeat
 * count.
 */
package com.drasalio.android.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.R
import res.Styleable

/**
 * 加载动画动画
 */
class CommonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RadiusFrameLayout(context, attrs, defStyleAttr) {

    /**
     * A clickable, focusable view consumes touches, so while the overlay is visible, taps do not
     * reach views beneath it.
     */
    var interceptClicks: Boolean = false
        /**
         * 拦截事件
         */
        set(intercept) {
            field = intercept
            isClickable = intercept
            isFocusable = intercept
        }
    val animationView: LottieAnimationView = LottieAnimationView(context)
    /**
     * Read only in onAttachedToWindow, and it starts playback only if the view is already visible;
     * hide clears it.
     */
    var autoPlay = false

    init {
        // -1 is MATCH_PARENT, so the overlay fills its parent in both directions.
        layoutParams = FrameLayout.LayoutParams(-1, -1)
        val lvLayoutParams = FrameLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
        lvLayoutParams.gravity = Gravity.CENTER
        animationView.layoutParams = lvLayoutParams
        animationView.repeatCount = LottieDrawable.INFINITE
        addView(animationView)
        // Passes the current value, still false here, back through the setter so that isClickable
        // and isFocusable match it.
        interceptClicks.run { interceptClicks = this }
        setLoop(true)
        visibility = View.GONE
        setAnimationFromRawResource(R.raw.common_loading_res)
        if (attrs != null) {
            val styleableIds = Styleable.CommonLoadingView
            // Both branches read the same indices. From API S, TypedArray is AutoCloseable and use
            // recycles it; older versions recycle in finally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.obtainStyledAttributes(attrs, styleableIds).use { a ->
                    if (a.hasValue(1)) {
                        val resId = a.getResourceId(1, 0)
                        if (resId != 0) {
                            setAnimationFromRawResource(resId)
                        }
                    }
                    if (a.getBoolean(0, false)) {
                        interceptClicks = true
                    }
                    if (a.getBoolean(2, false)) {
                        autoPlay = true
                    }
                    if (a.hasValue(4)) {
                        repeatCount = a.getInt(4, -1)
                    }
                    // Index 3 is read after index 4, so when both are set the loop wins; for
                    // example, a count of 2 with loop true ends as INFINITE.
                    if (a.getBoolean(3, false)) {
                        setLoop(true)
                    }
                }
            } else {
                val a = context.obtainStyledAttributes(attrs, styleableIds)
                try {
                    if (a.hasValue(1)) {
                        val resId = a.getResourceId(1, 0)
                        if (resId != 0) {
                            setAnimationFromRawResource(resId)
                        }
                    }
                    if (a.getBoolean(0, false)) {
                        interceptClicks = true
                    }
                    if (a.getBoolean(2, false)) {
                        autoPlay = true
                    }
                    if (a.hasValue(4)) {
                        animationView.repeatCount = a.getInt(4, -1)
                    }
                    if (a.getBoolean(3, false)) {
                        setLoop(true)
                    }
                } finally {
                    a.recycle()
                }
            }
        }
    }

    /**
     * 隐藏进度
     */
    fun hide() {
        // The visibility check makes repeated calls do nothing.
        if (visibility != View.GONE) {
            visibility = View.GONE
            autoPlay = false
            animationView.pauseAnimation()
        }
    }

    /**
     * 展示进度
     */
    fun show() {
        // Starts playback directly without checking or changing autoPlay.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            animationView.playAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            if (autoPlay && visibility == View.VISIBLE) {
                animationView.playAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationView.pauseAnimation()
    }

    fun setAnimationFromRawResource(rawRes: Int) {
        animationView.setAnimation(rawRes)
    }

    /**
     * Sets whether the animation should loop indefinitely.
     */
    fun setLoop(loop: Boolean) {
        // ValueAnimator.INFINITE is -1, the value Lottie also uses for endless repeat; 0 plays the
        // animation once.
        repeatCount = if (loop) ValueAnimator.INFINITE else 0
    }

    /**
     * Has no backing field; reads and writes go straight to the animation view.
     */
    var repeatCount: Int
        get() = animationView.repeatCount
        set(value) {
            animationView.repeatCount = value
        }
}
