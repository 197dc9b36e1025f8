/*
 * The list footer that loads the next page: BRVAH's trailing load-state adapter with its default
 * footer look (loading, end, failed-tap-to-retry). onLoadMore runs when the list scrolls near the
 * end while auto load is on, and again when a failed footer is tapped. The load state itself is
 * the library's `loadState`.
 */
package pagers

import android.view.ViewGroup
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class LoadMoreAdapter : TrailingLoadStateAdapter<DefaultTrailingLoadStateAdapter.TrailingLoadStateVH>() {

    var onLoadMore: (() -> Unit)? = null

    /** Draws the footer; its retry tap is passed on to this adapter. */
    private val look = DefaultTrailingLoadStateAdapter()

    init {
        look.setOnLoadMoreListener(object : OnTrailingListener {
            override fun onLoad() = invokeLoadMore()
            override fun onFailRetry() = invokeFailRetry()
        })
        setOnLoadMoreListener(object : OnTrailingListener {
            override fun onLoad() {
                onLoadMore?.invoke()
            }

            override fun onFailRetry() {
                onLoadMore?.invoke()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        look.onCreateViewHolder(parent, loadState)

    override fun onBindViewHolder(holder: DefaultTrailingLoadStateAdapter.TrailingLoadStateVH, loadState: LoadState) =
        look.onBindViewHolder(holder, loadState)

    override fun getStateViewType(loadState: LoadState): Int = look.getStateViewType(loadState)

    /** Turns load more off when the first page does not fill the list. */
    fun checkFullPage() = checkDisableLoadMoreIfNotFullPage()
}
