/*
 * Preloads the images of the works just beyond the visible cells while the grid scrolls: each
 * scroll reports the first visible position, the number of visible cells and the item count to
 * Glide's ListPreloader, which asks the adapter (as model and size provider) for the next
 * maxPreload entries' requests.
 */
package app.mine.works

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestManager

class WorksPreloadScrollListener<T : Any>(
    requestManager: RequestManager,
    modelProvider: ListPreloader.PreloadModelProvider<T>,
    sizeProvider: ListPreloader.PreloadSizeProvider<T>,
    maxPreload: Int = 6
) : RecyclerView.OnScrollListener() {

    private val preloader = ListPreloader(requestManager, modelProvider, sizeProvider, maxPreload)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val (first, last) = when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition() to lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager ->
                (lm.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: RecyclerView.NO_POSITION) to
                    (lm.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION)
            else -> return
        }
        if (first < 0 || last < first) return
        val total = recyclerView.adapter?.itemCount ?: 0
        preloader.onScroll(null, first, last - first + 1, total)
    }
}
