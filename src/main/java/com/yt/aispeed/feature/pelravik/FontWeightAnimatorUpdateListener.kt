/*
 * Animator listener that reads the animated float as a radius and clamps it to at least 0.01. At
 * 0.1 or below it clears the text view's render effect and stops. Above that it sets a blur render
 * effect with the radius on both axes.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.ValueAnimator
import android.graphics.RenderEffect
import android.graphics.Shader
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView
import kotlin.math.max

class FontWeightAnimatorUpdateListener(
    val textView: FontWeightValueTextView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val radius = max(0.01f, animator.animatedValue as Float)
        if (radius <= 0.1f) {
            textView.setRenderEffect(null)
            return
        }
        textView.setRenderEffect(
            RenderEffect.createBlurEffect(
                radius,
                radius,
                Shader.TileMode.CLAMP
            )
        )
    }
}
