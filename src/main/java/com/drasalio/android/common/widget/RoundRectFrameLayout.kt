/*
 * Frame layout that rounds each corner separately by erasing pixels instead of clipping.
 * dispatchDraw opens an offscreen layer and lets the children paint into it. It then fills the
 * area between each corner and its quarter arc with a DST_OUT paint, which removes those pixels so
 * the corners turn transparent when the layer is composited. Radii come from layout attributes or
 * the three setters.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import res.Styleable

class RoundRectFrameLayout
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Radii are in pixels; a value of 0 leaves that corner square because its mask path is
    // skipped.
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private val maskPaint: Paint?
    private val layerPaint: Paint

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, Styleable.RoundRectFrameLayout).let { ta ->
                val all = ta.getDimension(2, 0f)
                // Each corner falls back to the shared value at index 2, so one attribute rounds
                // all four corners and a per-corner attribute overrides it.
                topLeftRadius = ta.getDimension(3, all)
                topRightRadius = ta.getDimension(4, all)
                bottomLeftRadius = ta.getDimension(0, all)
                bottomRightRadius = ta.getDimension(1, all)

                ta.recycle()
            }
        }

        // DST_OUT keeps the layer only where this paint has no alpha, so the white colour never
        // shows; only the filled shape matters.
        maskPaint = Paint().also {
            it.color = Color.WHITE
            it.isAntiAlias = true
            it.style = Paint.Style.FILL
            it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        // With no xfermode the layer composites normally, so the erased corners show whatever lies
        // behind the view.
        layerPaint = Paint().also { it.xfermode = null }
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // The layer confines the DST_OUT erase to the children's pixels; drawn straight onto the
        // canvas it would also erase what the parent had already drawn under the corners. The
        // layer spans the canvas size, not the view size.
        val saveCount = canvas.saveLayer(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), layerPaint, Canvas.ALL_SAVE_FLAG)

        super.dispatchDraw(canvas)

        // Example r = 20: the path runs from (0,20) to (0,0) to (20,0). The arc in oval
        // (0,0,40,40) then goes counter-clockwise from its top point to its left point, which
        // closes the wedge outside the curve.
        if (topLeftRadius > 0f) {
            val path = Path()
            path.moveTo(0f, topLeftRadius)
            path.lineTo(0f, 0f)
            path.lineTo(topLeftRadius, 0f)
            val diameter = topLeftRadius * 2
            path.arcTo(RectF(0f, 0f, diameter, diameter), -90f, -90f)
            path.close()
            // 擦除圆角外部
            maskPaint?.let { canvas.drawPath(path, it) }
        }

        if (topRightRadius > 0f) {
            val path = Path()
            val width = width.toFloat()
            path.moveTo(width - topRightRadius, 0f)
            path.lineTo(width, 0f)
            path.lineTo(width, topRightRadius)
            val diameter = topRightRadius * 2
            // The arc starts at the oval's right point (width, r) and sweeps back to its top point
            // (width - r, 0).
            path.arcTo(RectF(width - diameter, 0f, width, diameter), 0f, -90f)
            path.close()
            maskPaint?.let { canvas.drawPath(path, it) }
        }

        if (bottomLeftRadius > 0f) {
            val path = Path()
            val height = height.toFloat()
            path.moveTo(0f, height - bottomLeftRadius)
            path.lineTo(0f, height)
            path.lineTo(bottomLeftRadius, height)
            val diameter = bottomLeftRadius * 2
            // Sweeps clockwise from the oval's bottom point (r, height) to its left point (0,
            // height - r).
            path.arcTo(RectF(0f, height - diameter, diameter, height), 90f, 90f)
            path.close()
            maskPaint?.let { canvas.drawPath(path, it) }
        }

        if (bottomRightRadius > 0f) {
            val path = Path()
            val width = width.toFloat()
            val height = height.toFloat()
            path.moveTo(width - bottomRightRadius, height)
            path.lineTo(width, height)
            path.lineTo(width, height - bottomRightRadius)
            val diameter = bottomRightRadius * 2
            // Sweeps from the right point (width, height - r) to the bottom point (width - r,
            // height).
            path.arcTo(RectF(width - diameter, height - diameter, width, height), 0f, 90f)
            path.close()
            maskPaint?.let { canvas.drawPath(path, it) }
        }

        canvas.restoreToCount(saveCount)
    }

    // These setters only store radii and do not invalidate, so the new shape appears at the next
    // redraw.
    fun setBottomRadius(radius: Float) {
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    fun setRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
        bottomLeftRadius = radius
        bottomRightRadius = radius
    }

    fun setTopRadius(radius: Float) {
        topLeftRadius = radius
        topRightRadius = radius
    }
}
