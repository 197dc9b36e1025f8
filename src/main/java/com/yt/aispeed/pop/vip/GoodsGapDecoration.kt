/*
 * Puts a gap after every goods row except the last: on the right in a horizontal linear list, at
 * the bottom in a vertical one; other layout managers get none. The gap is read on each layout
 * from gap(). (The VIP goods lists' rule of SpacingItemDecoration, without its other hosts.)
 */
package com.yt.aispeed.pop.vip

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GoodsGapDecoration(private val gap: () -> Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        if (position == (parent.adapter?.itemCount ?: 0) - 1) return
        if (lm.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, gap(), 0)
        } else {
            outRect.set(0, 0, 0, gap())
        }
    }
}
