/*
 * Animator listener that reads the animated float as a radius and clamps it to at least 0.01. At
 * 0.1 or below it calls m_2.v on the text view and stops. Above that it passes the radius twice to
 * m_2.e and sets the result as the view's render effect.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.ValueAnimator
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView
import kotlin.math.max

class FontWeightAnimatorUpdateListener(
    val textView: FontWeightValueTextView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val radius = max(0.01f, animator.animatedValue as Float)
        if (radius <= 0.1f) {
            androidx.media3.exoplayer.audio.m_2.v(textView)
            return
        }
        textView.setRenderEffect(
            androidx.media3.exoplayer.audio.m_2.e(
                radius,
                radius
            )
        )
    }
}
