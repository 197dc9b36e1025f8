/*
 * Spacing of the works grid: every cell gets the fragment's itemSpacing on its left and right and
 * its edgeSpacing below, with no top offset.
 */
package com.yt.aispeed.feature.mine.child

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyWorksSpacingDecoration(
    private val fragment: MyWorksFragment
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(fragment.itemSpacing, 0, fragment.itemSpacing, fragment.edgeSpacing)
    }
}
