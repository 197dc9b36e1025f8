/*
 * Puts a rotated view back at 0 degrees when its rotation animator ends or is cancelled, so a
 * stopped spinner never rests at an angle. kind 1 is the rotation started by startRotation.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationResetListener(
    private val target: View,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) target.rotation = 0f
    }

    override fun onAnimationCancel(animation: Animator) {
        if (kind == 1) target.rotation = 0f
    }
}
