/*
 * Lists the view holders a RecyclerView currently shows, from the first to the last visible
 * position its linear, grid or staggered layout manager reports (the staggered one per span).
 */
package app.banner.hot

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun visibleViewHolders(rv: RecyclerView): List<RecyclerView.ViewHolder> {
    val (first, last) = when (val layoutManager = rv.layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager ->
            (layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION) to
                (layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION)
        else -> RecyclerView.NO_POSITION to RecyclerView.NO_POSITION
    }
    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return emptyList()
    return (first..last).mapNotNull { rv.findViewHolderForAdapterPosition(it) }
}
