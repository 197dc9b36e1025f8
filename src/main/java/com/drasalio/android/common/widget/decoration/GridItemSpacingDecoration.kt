/*
 * Even gaps between the cells of a grid list: horizontalSpacing between columns and
 * verticalSpacing between rows, with the same gaps around the outside when includeEdge is set.
 * The column count and each item's column come from the list's GridLayoutManager (span sizes
 * respected) or StaggeredGridLayoutManager; any other layout gets no offsets. Builder makes one
 * with the same spacing both ways.
 */
package com.drasalio.android.common.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridItemSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    class Builder(private val spacing: Int) {
        @JvmField
        var includeEdge = true

        fun build(): GridItemSpacingDecoration = GridItemSpacingDecoration(spacing, spacing, includeEdge)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount: Int
        val column: Int
        val row: Int
        val spanSize: Int
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                column = lm.spanSizeLookup.getSpanIndex(position, spanCount)
                row = lm.spanSizeLookup.getSpanGroupIndex(position, spanCount)
                spanSize = lm.spanSizeLookup.getSpanSize(position)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                row = if (position < spanCount) 0 else 1
                spanSize = 1
            }
            else -> return
        }
        if (includeEdge) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + spanSize) * horizontalSpacing / spanCount
            if (row == 0) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + spanSize) * horizontalSpacing / spanCount
            if (row > 0) outRect.top = verticalSpacing
        }
    }
}
