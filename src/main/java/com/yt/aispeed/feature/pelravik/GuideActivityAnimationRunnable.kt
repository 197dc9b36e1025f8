/*
 * Starts the guide page's animations, with the action code choosing which one. Each started
 * animator is stored on the activity (guideAnimator, animatorSet, startButtonAnimatorSet), so the
 * activity keeps a reference to it. Actions 0 and 2 read measured view sizes and return without
 * doing anything when a size is still zero. The default action starts the button's breathing pulse
 * and then posts action 0 to the button, so the sheen reads its widths on a later message-queue
 * turn rather than synchronously.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 引导页的开始按钮、文案和视频视差动画任务。
 */
class GuideActivityAnimationRunnable(
    val activity: PelraVikGuideActivity,
    val action: Int,
) : Runnable {

    override fun run() {
        val activity = this.activity
        when (action) {
            // 开始按钮上循环播放的扫光动画。
            0 -> {
                val binding = activity.mBinding
                val sheenView = binding.guideStartButtonSheenView
                val buttonWidth = binding.guideStartButton.width.toFloat()
                val sheenWidth = sheenView.width.toFloat()
                // A zero width means the view has not been measured. Returning here leaves
                // guideAnimator unassigned and the sheen never runs.
                if (buttonWidth <= 0f || sheenWidth <= 0f) {
                    return
                }
                sheenView.alpha = 0.9f
                // The sheen travels from fully left of the button to fully right of it. For
                // example, a 300px button with a 60px sheen moves from −360 to 360 every 2600ms,
                // and RESTART jumps it back to the left each cycle.
                val startX = -buttonWidth - sheenWidth
                val endX = buttonWidth + sheenWidth
                sheenView.translationX = startX
                activity.guideAnimator = ObjectAnimator.ofFloat(
                    sheenView,
                    View.TRANSLATION_X,
                    startX,
                    endX
                ).apply {
                    duration = 2600L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    interpolator = LinearInterpolator()
                    start()
                }
            }

            // 让主文案稍微整体上浮一点。
            1 -> {
                // This lifts the text by 7% of the content frame height; for example, a 1000px
                // frame moves it up 70px. It is a single static offset, not an animation, and a
                // frame that is not yet measured gives 0.
                activity.mBinding.guideTextContainer.translationY =
                    activity.mBinding.guideContentFrame.height * -0.07f
            }

            // 背景视频营造轻量的来回视差感。
            2 -> {
                val binding = activity.mBinding
                val video = binding.guideBackgroundVideoView
                val containerHeight = video.height
                if (containerHeight <= 0) {
                    return
                }
                // The video starts at scale 1.02 and drifts by 1.5% of its height. For example, a
                // 2000px view rises 30px while it zooms toward 1.075.
                val scale = 1.02f
                val parallaxDistance = containerHeight * 0.015f
                video.scaleX = scale
                video.scaleY = scale
                video.setTranslationY(0f)
                val propertyScaleX = ObjectAnimator.ofFloat(
                    video,
                    View.SCALE_X,
                    scale,
                    1.075f
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
                val propertyScaleY = ObjectAnimator.ofFloat(
                    video,
                    View.SCALE_Y,
                    scale,
                    1.075f
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
                val translateY = ObjectAnimator.ofFloat(
                    video,
                    View.TRANSLATION_Y,
                    0f,
                    -parallaxDistance
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
                activity.animatorSet = AnimatorSet().apply {
                    playTogether(propertyScaleX, propertyScaleY, translateY)
                    // AnimatorSet.setDuration applies to every child animator, so each leg lasts
                    // 16s. With REVERSE, one full out-and-back cycle takes 32s.
                    duration = 16000L
                    interpolator = activity.easeInOutInterpolator
                    start()
                }
            }

            // 开始按钮的呼吸缩放动画，随后启动扫光动画。
            else -> {
                val startButton = activity.mBinding.guideStartButton
                // Each value path goes 1 → 1.035 → 1, so every 2200ms repeat is a complete pulse
                // and RESTART causes no visible jump.
                val breatheScaleX = ObjectAnimator.ofFloat(
                    startButton,
                    View.SCALE_X,
                    1f,
                    1.035f,
                    1f
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
                val breatheScaleY = ObjectAnimator.ofFloat(
                    startButton,
                    View.SCALE_Y,
                    1f,
                    1.035f,
                    1f
                ).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                }
                activity.startButtonAnimatorSet = AnimatorSet().apply {
                    playTogether(breatheScaleX, breatheScaleY)
                    duration = 2200L
                    interpolator = activity.easeInOutInterpolator
                    start()
                }
                // If the widths are still zero when this posted task runs, action 0 returns early
                // and the sheen never starts.
                startButton.post(
                    GuideActivityAnimationRunnable(activity, 0)
                )
            }
        }
    }
}
