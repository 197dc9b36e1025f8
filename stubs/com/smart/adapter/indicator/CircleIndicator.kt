/*
 * Stands in for com.smart.adapter.indicator.CircleIndicator (SmartViewPager2Adapter, not served by
 * the registry): one 6 dp dot per page, 6 dp apart, the current one opaque.
 */
package com.smart.adapter.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class CircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseIndicator(context, attrs) {

    private val dot = 6 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageCount > 0) (pageCount * dot * 2 - dot).toInt() else 0
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dot.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until pageCount) {
            paint.color = if (i == currentPage) selectedColor else normalColor
            canvas.drawCircle(dot / 2 + i * dot * 2, height / 2f, dot / 2, paint)
        }
    }
}
