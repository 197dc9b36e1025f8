/*
 * Follow-up of the guide card sweep (ActivityUpdateRunnable action 3). Kind 0: when the sweep ends
 * or is cancelled the sheen is hidden and put back at its start, so it never rests over the card.
 */
package com.yt.aispeed.feature.pelravik

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class GuideCardAnimatorListener(
    private val cardViews: GuideCardViews,
    private val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) = reset()

    override fun onAnimationCancel(animation: Animator) = reset()

    private fun reset() {
        if (kind != 0) return
        val sheen = cardViews.sheenView
        sheen.visibility = View.INVISIBLE
        sheen.translationX = 0f
        sheen.alpha = 0f
    }
}
