/*
 * Implements a SmartRefreshLayout header that shows a 32 dp Lottie loading animation centred in a
 * frame at least 80 dp tall. When refreshing begins, the layout calls onStartAnimator. That method
 * either loops the animation at once or, after setPlayFullOnRelease(true), plays it once and
 * switches to looping through an end listener. The refreshing flag is set there and cleared in
 * onFinish, and it tells that listener whether the refresh is still running. onStateChanged is a
 * backstop: it starts the loop on Refreshing if nothing is playing, and stops and rewinds on None.
 * Detaching from the window clears the animation and its listeners.
 */
package com.drasalio.android.common.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.yt.aispeed.R

/**
 * 基于 Lottie 的下拉刷新头部：刷新开始时播放加载动画，可选先完整播放一次再循环播放。
 */
class LottieRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RefreshHeader {

    private val tag = "LottieRefreshHeader"

    /** 是否在释放后先完整播放一次再开始循环。 */
    private var playFullOnRelease = false

    private val animationView: LottieAnimationView = LottieAnimationView(context).apply {
        // dpToPx rounds to the nearest pixel: at density 2.75, 32 dp gives 32 × 2.75 + 0.5 = 88.5,
        // truncated to 88 px.
        layoutParams = LayoutParams(dpToPx(32), dpToPx(32)).apply { gravity = Gravity.CENTER }
        repeatCount = LottieDrawable.INFINITE
        // A failed raw resource load is only logged, so the header still exists but has no
        // animation.
        try {
            setAnimation(R.raw.common_loading_res)
        } catch (e: Exception) {
            Log.w(this@LottieRefreshHeader.tag, "setAnimation raw failed: ${e.message}")
        }
        // 不使用 assets 下的图片目录，只播放 raw 动画
        imageAssetsFolder = null
        scaleX = 1f
        scaleY = 1f
        // Starts paused so nothing plays until a refresh begins.
        pauseAnimation()
    }

    /** 是否处于一次刷新中（从 onStartAnimator 到 onFinish），用于完整播放一次后决定是否继续循环。 */
    private var refreshing = false

    init {
        addView(animationView)
        // 设置最小高度，保证可触发下拉
        minimumHeight = dpToPx(80)
    }

    private val mView: View get() = this

    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density + 0.5f).toInt()

    override fun getView(): View = mView

    /**
     * Translate makes the header move along with the content as it is pulled.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun autoOpen(duration: Int, dragRate: Float, animating: Boolean): Boolean =
        false // 不启用自动打开

    override fun isSupportHorizontalDrag(): Boolean = false

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) { }

    override fun onInitialized(kernel: RefreshKernel, headerHeight: Int, maxDragHeight: Int) { }

    override fun onMoving(isBefore: Boolean, pullUpPercent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) { }

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {
        refreshing = true
        if (playFullOnRelease) {
            try {
                // Old listeners are dropped first so one from an earlier refresh cannot fire
                // during this run; repeatCount 0 makes this pass play from start to end once.
                animationView.removeAllAnimatorListeners()
                animationView.repeatCount = 0
                animationView.playAnimation()
                animationView.addAnimatorListener(object : AnimatorEndListener() {
                    override fun onAnimationFinished() {
                        // Restarts as a loop only if onFinish has not run in the meantime, so a
                        // refresh that ends during the first pass leaves the animation stopped.
                        if (refreshing) {
                            animationView.repeatCount = LottieDrawable.INFINITE
                            animationView.playAnimation()
                        }
                    }
                })
            } catch (e: Exception) {
                // If the one-shot setup throws, it falls back to plain looping so a refresh still
                // shows motion.
                Log.w(tag, "startAnimator playFullOnRelease failed: ${e.message}")
                animationView.repeatCount = LottieDrawable.INFINITE
                animationView.playAnimation()
            }
        } else {
            try {
                animationView.removeAllAnimatorListeners()
                animationView.repeatCount = LottieDrawable.INFINITE
                animationView.playAnimation()
            } catch (e: Exception) {
                Log.w(tag, "startAnimator infinite play failed: ${e.message}")
            }
        }
    }

    /**
     * Clearing refreshing stops a pending one-shot end listener from starting the loop; 300 is the
     * delay in milliseconds the layout waits before it closes the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        refreshing = false
        return 300
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.Refreshing -> {
                // Starts the loop only when onStartAnimator has not already got the animation
                // running, so a one-shot pass in progress is not cut short.
                if (!animationView.isAnimating) {
                    animationView.repeatCount = LottieDrawable.INFINITE
                    animationView.playAnimation()
                }
            }
            RefreshState.None -> {
                // Rewinding to frame 0 makes the next pull start from the first frame.
                if (animationView.isAnimating) {
                    animationView.cancelAnimation()
                    animationView.progress = 0f
                }
            }
            else -> { }
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) { }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing listeners here keeps an end callback from restarting playback on a detached
        // view.
        try {
            animationView.progress = 0f
            animationView.cancelAnimation()
            animationView.removeAllAnimatorListeners()
        } catch (e: Exception) {
            Log.w(tag, "onDetachedFromWindow cleanup failed: ${e.message}")
        }
    }

    /**
     * 设置是否在释放后先播放完整一次再开始无限循环（默认 false）。
     */
    fun setPlayFullOnRelease(playFull: Boolean) {
        playFullOnRelease = playFull
    }

    /**
     * 动画结束回调，避免重复实现四个方法。
     */
    abstract class AnimatorEndListener : Animator.AnimatorListener {
        /**
         * Called from onAnimationEnd; any exception it throws is swallowed there and never reaches
         * the animator.
         */
        abstract fun onAnimationFinished()

        override fun onAnimationStart(animation: Animator) { }
        override fun onAnimationEnd(animation: Animator) {
            try {
                onAnimationFinished()
            } catch (_: Exception) { }
        }
        override fun onAnimationCancel(animation: Animator) { }
        override fun onAnimationRepeat(animation: Animator) { }
    }
}
