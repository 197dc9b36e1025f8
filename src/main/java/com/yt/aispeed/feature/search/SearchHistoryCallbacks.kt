/*
 * Acts as both a delete callback and a selection listener, casting the BaseActivity reference on
 * each call. deleteHistory forwards to SearchExampleActivity's viewModel. isEnabled, onSelect and
 * onDismiss use SearchExampleResultActivity, so each method needs the matching activity type.
 */
package com.yt.aispeed.feature.search

import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.database.entry.SearchHistory
import history.DeleteCallback
import app.listener.SelectionListener

class SearchHistoryCallbacks(val activity: BaseActivity<*, *>) : DeleteCallback,
    SelectionListener {

    override fun isEnabled(): Boolean {
        // Disabled while the result list's refresh layout is refreshing.
        return !(activity as SearchExampleResultActivity).mBinding.searchResultSrlContainer.isRefreshing
    }

    override fun deleteHistory(item: SearchHistory) {
        (activity as SearchExampleActivity).viewModel.deleteHistory(item)
    }

    override fun onSelect() {
        (activity as SearchExampleResultActivity).apply {
            val resultViewModel = viewModel
            val query = queryText
            // Asks for the next page only when more data exists and no load is running, so after
            // page 3 it loads page 4.
            if (resultViewModel.hasMore && !resultViewModel.isLoading) {
                resultViewModel.getHotExampleItemList(query, resultViewModel.page + 1, LoadType.LOAD_MORE)
            }
        }
    }

    override fun onDismiss() {
        (activity as SearchExampleResultActivity).apply {
            val resultViewModel = viewModel
            val query = queryText
            if (resultViewModel.hasMore && !resultViewModel.isLoading) {
                // Makes the same load-more request as onSelect, so either event moves to the next
                // page.
                resultViewModel.getHotExampleItemList(query, resultViewModel.page + 1, LoadType.LOAD_MORE)
            }
        }
    }
}
