/*
 * Joins a list's content adapter and its load-more footer into one ConcatAdapter for the
 * RecyclerView, through BRVAH's QuickAdapterHelper, which also asks the footer to preload when
 * the last rows come into view. `adapter` goes to the RecyclerView; `loadMoreAdapter` is the
 * footer, or null for a list without paging. Header adapters (before the content) can be added and
 * removed while the list shows.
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

    /** The adapters placed before the content, in order. */
    val headers: List<BaseQuickAdapter<*, *>>
        get() = helper.beforeAdapterList

    fun addBeforeAdapter(header: BaseQuickAdapter<*, *>) {
        helper.addBeforeAdapter(header)
    }

    fun addHeader(header: BaseQuickAdapter<*, *>) = addBeforeAdapter(header)

    fun removeHeader(header: BaseQuickAdapter<*, *>) {
        helper.removeAdapter(header)
    }
}
