/*
 * Copies a ValueAnimator's integer value into the step-three progress text and fires two actions
 * at fixed points: getGuideMole at 66 and goMain at 100, each launched in the activity's lifecycle
 * scope.
 */
package com.yt.aispeed.feature.guide

import android.animation.ValueAnimator
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.databinding.GuideStep3Binding
import kotlinx.coroutines.launch

class GuideProgressListener(
    val binding: GuideStep3Binding,
    val activity: GuideStepThreeActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        binding.tvPb.text = "${animatedValue}%"
        // Matches only an update whose value is exactly 66; the animator decides which values are
        // emitted.
        if (animatedValue == 66) {
            // Runs in the activity lifecycle's scope when the progress reaches 66%.
            activity.lifecycle.coroutineScope.launch {
                activity.getGuideMole()
            }
        }
        if (animatedValue == 100) {
            // Runs in the activity's lifecycle scope when the progress is complete.
            activity.lifecycleScope.launch {
                activity.goMain()
            }
        }
    }
}
