/*
 * Drives one of three effects on a GradientTextView from a ValueAnimator's float value. Mode 0
 * slides a transparent-white-transparent band across the text, and mode 1 rebuilds a full-width
 * gradient brightened by the glow progress. Both replace the paint's shader and redraw each frame,
 * while any other mode only changes the view's alpha.
 */
package com.drasalio.android.common.widget

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader

class GradientAnimatorListener(
    val textView: GradientTextView,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                textView.shimmerProgress = animation.animatedValue as Float

                val textWidth = textView.paint.measureText(textView.text.toString())
                // With text 200 px wide at progress 0.5, the band spans 100 to 160 px; CLAMP
                // extends the transparent edge colors, so text outside the band is transparent.
                val start = textWidth * textView.shimmerProgress
                textView.paint.shader = LinearGradient(
                    start,
                    0f,
                    start + textWidth * 0.3f,
                    0f,
                    intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
                textView.invalidate()
            }
            1 -> {
                textView.glowProgress = animation.animatedValue as Float

                textView.paint.shader = LinearGradient(
                    0f,
                    0f,
                    textView.paint.measureText(textView.text.toString()),
                    0f,
                    if (textView.gradientColors.isEmpty()) {
                        intArrayOf(
                            textView.startColor,
                            GradientTextView.blendColor(
                                textView.glowProgress,
                                textView.startColor,
                                textView.endColor
                            ),
                            textView.endColor
                        )
                    } else {
                        textView.gradientColors.map { color ->
                            val hsv = FloatArray(3)
                            Color.colorToHSV(color, hsv)
                            // HSV value rises by up to 30 percent, capped at 1: 0.8 at progress 1
                            // gives 1.0, not 1.04. That is then blended with the original color at
                            // 0.5.
                            hsv[2] = (hsv[2] * (1f + textView.glowProgress * 0.3f)).coerceIn(0f, 1f)
                            GradientTextView.blendColor(
                                0.5f,
                                color,
                                Color.HSVToColor(hsv)
                            )
                        }.toIntArray()
                    },
                    textView.gradientPositions,
                    Shader.TileMode.CLAMP
                )
                textView.invalidate()
            }
            else -> {
                textView.glowProgress = animation.animatedValue as Float

                // Alpha runs from 0.3 at progress 0 to 1.0 at progress 1; progress 0.5 gives 0.65.
                textView.alpha = textView.glowProgress * 0.7f + 0.3f
            }
        }
    }

}
