/*
 * Draws a horizontal dashed line through the vertical middle of the view, with 20 px dashes and 10
 * px gaps. The dash phase is taken from a repeating animator, and each animator update redraws the
 * view.
 */
package com.yt.aispeed.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class CustomAntLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val initialPhase = 0
    }

    private var phase: Float = initialPhase.toFloat()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#243249")
        style = Paint.Style.STROKE
        strokeWidth = 5f
    }

    private val path = Path()

    private val pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)

    /**
     * The phase runs 0 to 30, exactly one dash plus one gap, every 500 ms and without end, so the
     * pattern loops without a jump.
     */
    private val animator = ValueAnimator.ofFloat(0f, 30f).apply {
        duration = 500L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    /**
     * Cancelling on detach stops the infinite animator from invalidating a view that is off
     * screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        path.moveTo(0f, height / 2f)
        path.lineTo(width.toFloat(), height / 2f)

        // A new effect is built each frame because a DashPathEffect fixes its phase when
        // constructed.
        val currentPathEffect = DashPathEffect(floatArrayOf(20f, 10f), phase)
        paint.pathEffect = currentPathEffect

        canvas.drawPath(path, paint)
    }
}
