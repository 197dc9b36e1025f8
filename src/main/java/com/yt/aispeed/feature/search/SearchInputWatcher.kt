/*
 * Responds to each text change in the search field. The trimmed query becomes the suggestion
 * adapter's payload and every row is rebound, history edit mode is turned off, and a new coroutine
 * runs searchSuggestAfterDelay.
 */
package com.yt.aispeed.feature.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SearchInputWatcher(private val activity: SearchExampleActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Null gives an empty string, and "  cat " becomes "cat".
        val query = s?.toString()?.trim().orEmpty()
        val suggestAdapter = activity.suggestAdapter
        suggestAdapter.payload = query
        suggestAdapter.notifyItemRangeChanged(0, suggestAdapter.items.size)
        activity.mBinding.searchIvClearHistory.visibility = View.VISIBLE
        activity.mBinding.searchLlEditModelContainer.visibility = View.GONE
        val historyTagAdapter = activity.mHistoryTagAdapter
        historyTagAdapter.isEditMode = false
        historyTagAdapter.notifyDataSetChanged()
        // Cancelling the previous job first means only the latest text's work keeps running while
        // the user types.
        activity.observeJob?.cancel()
        // Launched in lifecycleScope, so the job is also cancelled when the activity is destroyed.
        activity.observeJob = activity.lifecycleScope.launch {
            activity.searchSuggestAfterDelay(s, query)
        }
    }
}
