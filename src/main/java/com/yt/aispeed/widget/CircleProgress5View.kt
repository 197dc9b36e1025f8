/*
 * Draws a progress ring: a full track plus a single-colour arc swept clockwise from the top by
 * progress times 360 degrees. setProgress clamps to 0..1 and either sets the value or animates to
 * it over 80 ms, redrawing through onDraw. setStrokeWidth updates both paints together, and reset
 * re-applies the current progress on the main loop.
 */
package com.yt.aispeed.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

class CircleProgress5View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 初始进度(百分比)
    var progress = initialProgress / 100f
        private set

    private var startValue = 0f

    // 圆环画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#353C4A")
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    // 进度画笔
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    // 以物理像素为单位设置宽度
    private var strokeWidthPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        resources.displayMetrics
    )

    private val handler = Handler(Looper.getMainLooper())

    init {
        trackPaint.strokeWidth = strokeWidthPx
        progressPaint.strokeWidth = strokeWidthPx
    }

    fun reset() {
        // Drops anything still queued on this handler, such as an earlier reset's post, before
        // queueing a redraw at the current value.
        handler.removeCallbacksAndMessages(null)
        startValue = 0f
        handler.post {
            setProgress(progress, false)
        }
    }

    fun setProgress(value: Float, animate: Boolean = false) {
        val newValue = value.coerceIn(0f, 1f)
        if (animate) {
            // Animates linearly from the current value, for example 0.2 to 0.8 over 80 ms, writing
            // each frame into progress.
            ValueAnimator.ofFloat(progress, newValue).apply {
                duration = 80
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    progress = animation.animatedValue as Float
                    invalidate()
                }
            }.start()
        } else {
            progress = newValue
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        // Subtracting the stroke keeps it inside the view: a 100x60 view with a 10 px stroke gets
        // radius 25 and spans 60 px.
        val radius = (min(width, height) - strokeWidthPx) / 2
        val centerX = width / 2
        val centerY = height / 2

        val oval = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // 绘制背景圆环
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)

        // 绘制进度圆弧(单色渐变)
        val colors = intArrayOf(
            Color.parseColor("#9DC6FF"),
            Color.parseColor("#9DC6FF"),
            Color.parseColor("#9DC6FF")
        )
        val positions = floatArrayOf(0f, 0.85f, 1f)

        // Every stop has the same colour, so the arc is solid; the shader is rebuilt each draw
        // because the centre follows the current size.
        val sweepGradient = SweepGradient(centerX, centerY, colors, positions)
        progressPaint.shader = sweepGradient

        canvas.save()
        // The -90 degree turn moves angle 0 from 3 o'clock to 12 o'clock; restore undoes it.
        canvas.rotate(-90f, centerX, centerY)

        canvas.drawArc(oval, 0f, 360 * progress, false, progressPaint)

        canvas.restore()
    }

    fun setStrokeWidth(dp: Float) {
        strokeWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
        trackPaint.strokeWidth = strokeWidthPx
        progressPaint.strokeWidth = strokeWidthPx
        invalidate()
    }

    companion object {
        private const val initialProgress = 0
    }
}
