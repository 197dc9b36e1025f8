/*
 * Scroll listener for the staggered hot grid: when scrolling stops, the staggered layout manager
 * re-assigns spans, so that cells whose heights changed after their images loaded leave no gaps
 * between the columns.
 */
package com.yt.aispeed.feature.hot.child

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredGapScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
        }
    }
}
