/*
 * Binds search-history rows (the header and one tag per search) into tag views. createHolder wraps
 * each item view in its view binding, and bindView fills that binding and attaches debounced click
 * listeners: action 0 on the text to search, and action 1 on the delete icon. listener is read
 * only when a click happens, so it can be set after binding.
 */
package app.search2

import android.view.View
import app.ui2.setDebouncedClickListener
import app.databinding.SearchHistoryItemBinding
import com.drasalio.android.common.widget.flow.BaseTagAdapter
import com.yt.aispeed.R
import com.yt.aispeed.database.entry.SearchHistory
import com.yt.aispeed.feature.search.SearchExampleActivity
import com.yt.aispeed.feature.search.SearchHistoryCallbacks
import com.yt.aispeed.feature.search.SearchUiModel

class SearchHistoryAdapter(context: SearchExampleActivity): BaseTagAdapter(context) {
    var isEditMode = false
    var listener: SearchHistoryCallbacks? = null

    override fun bindView(holder: Any?, obj: Any?) {
        // A null holder skips every view update. The list holds the "历史记录" header and one tag
        // per remembered search; the header has no delete icon and no clicks.
        val binding = holder as SearchHistoryItemBinding?
        if (obj is SearchUiModel.Header) {
            binding?.searchHistoryDelete?.visibility = View.GONE
            binding?.searchHistoryTvWords?.text = obj.title
            return
        }
        val history = if (obj is SearchUiModel.Tag) SearchHistory(id = obj.id, content = obj.text) else obj as SearchHistory
        // isEditMode is read on each bind, so changing it shows or hides the icons only after the
        // tags are rebound.
        binding?.searchHistoryDelete?.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding?.searchHistoryTvWords?.text = history.content ?: "" // 处理 null 值，赋默认值
        binding?.searchHistoryTvWords?.setDebouncedClickListener(SearchHistoryClickListener(history, this, 0))
        binding?.searchHistoryDelete?.setDebouncedClickListener(SearchHistoryClickListener(history, this, 1))
    }

    override fun getLayoutResId() = R.layout.item_search_history

    override fun createHolder(convertView: View): Any {
        val binding = SearchHistoryItemBinding.bind(convertView)
        return binding
    }
}
