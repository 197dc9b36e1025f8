/*
 * Draws a progress ring: a full track plus a single-colour arc swept clockwise from the top by
 * progress times 360 degrees. setProgress clamps to 0..1 and redraws at once, with no animation.
 * setStrokeWidth converts dp to pixels, applies the width to both paints and redraws.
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
import kotlin.math.min

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 初始进度(百分比)
    private var progress = initialProgress / 100f

    // Where the next animated sweep starts (0..1); reset to 0 to restart from an empty ring.
    var startValue = 0f

    // 圆环画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1AF6F7FC")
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
        8f,
        resources.displayMetrics
    )

    // Main-thread handler that callers on other threads post progress updates through.
    val progressHandler = Handler(Looper.getMainLooper())

    init {
        trackPaint.strokeWidth = strokeWidthPx
        progressPaint.strokeWidth = strokeWidthPx
    }

    /**
     * Animates the ring from startValue to value (0..1, clamped) over 300 ms; the end becomes the
     * start of the next call.
     */
    fun setEndValueAnim(value: Float) {
        val end = value.coerceIn(0f, 1f)
        ValueAnimator.ofFloat(startValue, end).apply {
            duration = 300
            addUpdateListener { setProgress(it.animatedValue as Float) }
            start()
        }
        startValue = end
    }

    fun setProgress(value: Float) {
        // Out-of-range values are clamped, so 1.5 draws a full ring and -0.2 draws none.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        // Leaves room for half the stroke on each side: 200x200 with a 24 px stroke gives radius
        // 88.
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
            Color.parseColor("#B8D1FF"),
            Color.parseColor("#B8D1FF"),
            Color.parseColor("#B8D1FF")
        )
        val positions = floatArrayOf(0f, 0.85f, 1f)
        val sweepGradient = SweepGradient(centerX, centerY, colors, positions)
        progressPaint.shader = sweepGradient

        canvas.save()
        // Starts the arc at 12 o'clock instead of 3; save and restore keep the rotation out of
        // later drawing.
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
        // 初始进度(百分比)
        private const val initialProgress = 0
    }
}
