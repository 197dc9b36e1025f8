/*
 * Stands in for com.smart.adapter.indicator.LineIndicator (SmartViewPager2Adapter, not served by
 * the registry): a 2 dp track over its width, split into one segment per page, the current
 * segment opaque.
 */
package com.smart.adapter.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class LineIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseIndicator(context, attrs) {

    private val lineHeight = 2 * density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((100 * density).toInt(), widthMeasureSpec),
            resolveSize(lineHeight.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount <= 0) return
        val top = (height - lineHeight) / 2
        paint.color = normalColor
        canvas.drawRect(0f, top, width.toFloat(), top + lineHeight, paint)
        val segment = width.toFloat() / pageCount
        paint.color = selectedColor
        canvas.drawRect(segment * currentPage, top, segment * (currentPage + 1), top + lineHeight, paint)
    }
}
