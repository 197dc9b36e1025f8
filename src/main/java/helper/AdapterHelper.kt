/*
 * Joins a list's content adapter and its load-more footer into one ConcatAdapter for the
 * RecyclerView, through BRVAH's QuickAdapterHelper, which also asks the footer to preload when
 * the last rows come into view. `adapter` goes to the RecyclerView; `loadMoreAdapter` is the
 * footer, or null for a list without paging.
 */
package helper

import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import pagers.LoadMoreAdapter

class AdapterHelper @JvmOverloads constructor(
    contentAdapter: BaseQuickAdapter<*, *>,
    val loadMoreAdapter: LoadMoreAdapter? = null,
    config: ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT
) {
    private val helper: QuickAdapterHelper = QuickAdapterHelper.Builder(contentAdapter)
        .apply { if (loadMoreAdapter != null) setTrailingLoadStateAdapter(loadMoreAdapter) }
        .setConfig(config)
        .build()

    val adapter: ConcatAdapter
        get() = helper.adapter

    val trailingAdapter: LoadMoreAdapter?
        get() = loadMoreAdapter

    /** Puts a header adapter before the content adapter. */
    fun addHeader(header: BaseQuickAdapter<*, *>) {
        helper.addBeforeAdapter(header)
    }
}
