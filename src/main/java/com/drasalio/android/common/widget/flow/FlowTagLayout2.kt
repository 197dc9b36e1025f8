/*
 * A ViewGroup that lays its tag views out left to right and wraps to a new row when a tag no
 * longer fits the width. The tags come from a BaseTagAdapter and are rebuilt whenever the adapter
 * reports a data change.
 */
package com.drasalio.android.common.widget.flow

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.max

class FlowTagLayout2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    // Gap between tags in a row and between rows.
    private val spacing = (8 * resources.displayMetrics.density).toInt()

    private var adapter: BaseTagAdapter? = null

    private val observer = object : DataSetObserver() {
        override fun onChanged() = reloadTags()

        override fun onInvalidated() = reloadTags()
    }

    /**
     * Drops the observer from the previous adapter first, so that adapter's later changes no
     * longer rebuild this layout. A null adapter leaves the layout empty.
     */
    fun setAdapter(adapter: BaseTagAdapter?) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter?.registerDataSetObserver(observer)
        reloadTags()
    }

    /**
     * Every data change throws away all tag views and rebuilds them. Passing a null convertView
     * means each reload inflates fresh views, and createHolder runs for every tag.
     */
    private fun reloadTags() {
        removeAllViews()
        val tagAdapter = adapter ?: return
        for (i in 0 until tagAdapter.count) {
            addView(tagAdapter.getView(i, null, this))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width nothing ever wraps, and all tags share one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
            else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var rowWidth = 0
        var rowHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // A tag wraps only when its row already holds one, so a tag wider than maxWidth gets a
            // row to itself instead of leaving an empty row. For example, with maxWidth 300,
            // spacing 16 and tags 120, 120 and 80: the first row grows to 120, then to 256, and
            // 256+16+80=352 wraps the last tag. That gives rows of 256 and 80, with usedWidth 256.
            if (rowWidth > 0 && rowWidth + spacing + w > maxWidth) {
                usedWidth = max(usedWidth, rowWidth)
                totalHeight += rowHeight + spacing
                rowWidth = w
                rowHeight = h
            } else {
                rowWidth += if (rowWidth > 0) spacing + w else w
                rowHeight = max(rowHeight, h)
            }
        }
        // Closes the last row. With no visible tags both values stay 0, so only the padding is
        // measured.
        usedWidth = max(usedWidth, rowWidth)
        totalHeight += rowHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // This is the same test as onMeasure with x = paddingLeft + rowWidth + spacing, so
            // with the width onMeasure resolved the rows break at the same tags.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            // x moves past the gap, so the next tag's test and position already include the
            // spacing.
            x += w + spacing
            rowHeight = max(rowHeight, h)
        }
    }
}
