/*
 * Stands in for the page indicator base of SmartViewPager2Adapter (not served by the registry): a
 * view that shows pageCount pages with currentPage highlighted, white on translucent white.
 */
package com.smart.adapter.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

abstract class BaseIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val normalColor = Color.parseColor("#80FFFFFF")
    protected val selectedColor = Color.WHITE
    protected val density = resources.displayMetrics.density

    var pageCount = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var currentPage = 0
        set(value) {
            field = value
            invalidate()
        }
}
