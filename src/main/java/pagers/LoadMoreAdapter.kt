/*
 * The list footer that loads the next page: BRVAH's trailing load-state adapter drawn with the
 * library's footer layout (loading, tap to load, failed-tap-to-retry, end). onLoadMore runs when
 * the list scrolls near the end while auto load is on, and again when a failed footer is tapped.
 * The load state itself is the library's `loadState`.
 */
package pagers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.R
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

class LoadMoreAdapter : TrailingLoadStateAdapter<LoadMoreAdapter.FooterHolder>() {

    var onLoadMore: (() -> Unit)? = null

    init {
        setOnLoadMoreListener(object : OnTrailingListener {
            override fun onLoad() {
                onLoadMore?.invoke()
            }

            override fun onFailRetry() {
                onLoadMore?.invoke()
            }
        })
    }

    /** The library's footer layout: loading, "tap to load", failed and end views. */
    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loadingView: View = view.findViewById(R.id.load_more_loading_view)
        val completeView: View = view.findViewById(R.id.load_more_load_complete_view)
        val failView: View = view.findViewById(R.id.load_more_load_fail_view)
        val endView: View = view.findViewById(R.id.load_more_load_end_view)

        fun show(visible: View?) {
            for (v in arrayOf(loadingView, completeView, failView, endView)) {
                v.visibility = if (v === visible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.brvah_trailing_load_more, parent, false)
        return FooterHolder(view).apply {
            failView.setOnClickListener { invokeFailRetry() }
            completeView.setOnClickListener { invokeLoadMore() }
        }
    }

    override fun onBindViewHolder(holder: FooterHolder, loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading ->
                holder.show(if (!loadState.endOfPaginationReached) holder.completeView else if (isLoadEndDisplay) holder.endView else null)
            is LoadState.Loading -> holder.show(holder.loadingView)
            is LoadState.Error -> holder.show(holder.failView)
            is LoadState.None -> holder.show(null)
        }
    }

    /** Turns load more off when the first page does not fill the list. */
    fun checkFullPage() = checkDisableLoadMoreIfNotFullPage()
}
