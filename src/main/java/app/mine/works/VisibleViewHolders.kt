/*
 * Lists the view holders a RecyclerView shows now: from the first to the last visible position
 * its linear or staggered-grid layout manager reports, skipping positions without a holder. The
 * works adapter starts and stops the cells' drawable animations through it.
 */
package app.mine.works

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.getVisibleViewHolders(): List<RecyclerView.ViewHolder> {
    val range = when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition() to lm.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            val first = lm.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull()
            val last = lm.findLastVisibleItemPositions(null).maxOrNull()
            (first ?: RecyclerView.NO_POSITION) to (last ?: RecyclerView.NO_POSITION)
        }
        else -> RecyclerView.NO_POSITION to RecyclerView.NO_POSITION
    }
    if (range.first < 0 || range.second < range.first) return emptyList()
    return (range.first..range.second).mapNotNull { findViewHolderForAdapterPosition(it) }
}
