/*
 * Recomputes a text view's shadow on every animation frame. The animated fraction is turned into
 * one intensity value, which sets both the blur radius and the blend between two colors through
 * the supplied ArgbEvaluator.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView

/**
 * Guide 字体阴影在动画过程中的渐变。
 */
class GuideShadowUpdateListener(
    val evaluator: ArgbEvaluator,
    val textView : FontWeightValueTextView,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // 前 42% 阴影逐渐增强，之后回落一部分。
        val phaseProgress = when {
            // For example, fraction 0.21 gives 0.5. At fraction 1 the value is 1 − 0.55 = 0.45, so
            // the blur ends at 14×0.45+16 = 22.3 instead of the peak of 30.
            fraction <= 0.42f -> fraction / 0.42f
            else -> 1f - ((fraction - 0.42f) / 0.58f).coerceIn(0f, 1f) * 0.55f
        }
        val blurRadius = 14f * phaseProgress + 16f
        val shadowColor = evaluator.evaluate(
            phaseProgress,
            Color.parseColor("#6B000000"),
            Color.parseColor("#99ADD9FF")
        ) as Int
        textView.setShadowLayer(blurRadius, 0f, 4f, shadowColor)

    }
}
