/*
 * Turns load states from the search view model into view changes on SearchExampleResultActivity
 * and carries out the screen's button actions. For classId 0, each LoadState is matched in turn as
 * idle, loading, success or error. Each branch sets the loading view, the empty view, the list and
 * the pull-to-refresh container, then hands the load-more adapter a state. The other ids either
 * finish with RESULT_OK (-1) and an extra, or reset the view model and ask for page 1 again. Every
 * branch returns Unit.
 */
package com.yt.aispeed.feature.search

import android.content.Intent
import android.view.View
import com.drasalio.android.common.ui.state.LoadType
import com.chad.library.adapter4.loadState.LoadState as LoadState2
import com.chad.library.adapter4.loadState.LoadState.Error as LoadStateError
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import app.util2.PhoneUtils

/**
 * classId 0 observes the list load state; the other ids handle clicks on the result screen.
 */
class SearchEventHandler(
        @JvmField val activity: SearchExampleResultActivity,
        @JvmField val classId: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val state = p1 as LoadState
                // Starts as LoadStateNone, and only two branches replace it before it reaches the
                // load-more adapter: success when the state is not the last page, and error when
                // the page is not 1.
                var loadMoreState: LoadState2 = LoadStateNone
                // In the idle state load more is switched off and the list is shown with refresh
                // allowed, so a reset screen shows no spinner.
                if (state == IdleListState) {
                    val loadMoreAdapter = activity.mAdapterHelper.loadMoreAdapter
                    if (loadMoreAdapter != null) {
                        loadMoreAdapter.isAutoLoadMore = false
                    }
                    loadMoreAdapter?.loadState = loadMoreState
                    activity.mBinding.searchResultLoadingView.hide()
                    activity.mBinding.searchResultEmptyView.visibility = View.GONE
                    activity.mBinding.searchResultRvList.visibility = View.VISIBLE
                    activity.mBinding.searchResultSrlContainer.setEnableRefresh(true)
                } else if (state is LoadingState) {
                    // A refresh keeps existing items visible, and the full-screen loader appears
                    // only when the list is empty. For example, refreshing with zero items shows
                    // the loader and hides the list. A LOAD_MORE loading state matches neither
                    // branch and changes no views.
                    if (state.type in arrayOf(LoadType.REFRESH)) {
                        activity.mBinding.searchResultEmptyView.visibility = View.GONE
                        if (activity.mAdapter.items.isEmpty()) {
                            activity.mBinding.searchResultLoadingView.show()
                            activity.mBinding.searchResultRvList.visibility = View.GONE
                        } else {
                            activity.mBinding.searchResultLoadingView.hide()
                            activity.mBinding.searchResultRvList.visibility = View.VISIBLE
                        }
                    } else if (state.type in arrayOf(LoadType.DEFAULT)) {
                        // A default load turns off both pull-to-refresh and load more, and covers
                        // the list with the full loader until a result arrives.
                        activity.mBinding.searchResultSrlContainer.setEnableRefresh(false)
                        val loadMoreAdapter = activity.mAdapterHelper.loadMoreAdapter
                        if (loadMoreAdapter != null) {
                            loadMoreAdapter.isAutoLoadMore = false
                        }
                        loadMoreAdapter?.loadState = loadMoreState
                        activity.mBinding.searchResultLoadingView.show()
                        activity.mBinding.searchResultEmptyView.visibility = View.GONE
                        activity.mBinding.searchResultRvList.visibility = View.GONE
                    }
                } else if (state is SuccessState) {
                    activity.mBinding.searchResultSrlContainer.setEnableRefresh(true)
                    val data = state.data
                    // The empty view is chosen from the adapter once the add or replace is
                    // committed (a replaced list is diffed off the main thread). An empty page 1
                    // therefore shows it, while an empty later page leaves earlier items showing.
                    val chooseEmptyView = Runnable {
                        if (activity.mAdapter.items.isEmpty()) {
                            activity.mBinding.searchResultEmptyView.visibility = View.VISIBLE
                            activity.mBinding.searchResultRvList.visibility = View.GONE
                        } else {
                            activity.mBinding.searchResultEmptyView.visibility = View.GONE
                            activity.mBinding.searchResultRvList.visibility = View.VISIBLE
                        }
                    }
                    // When getPageNum is above 1 the page is appended to the current items.
                    // Otherwise the list is replaced and the refresh is ended as successful.
                    if (PhoneUtils.getPageNum(state) > 1) {
                        activity.mAdapter.addAll(data as Collection<Any>)
                        chooseEmptyView.run()
                    } else {
                        activity.mBinding.searchResultLoadingView.hide()
                        activity.mBinding.searchResultSrlContainer.finishRefresh(true)
                        activity.mAdapter.submitList(data as List<Any>?, chooseEmptyView)
                    }
                    val loadMoreAdapter = activity.mAdapterHelper.loadMoreAdapter
                    if (loadMoreAdapter != null) {
                        // Load more stays on only while a next page is reported and the state is
                        // not the last page.
                        loadMoreAdapter.isAutoLoadMore = PhoneUtils.hasNextPage(state) && !PhoneUtils.isLastPage(state)
                    }
                    activity.mAdapterHelper.loadMoreAdapter?.checkFullPage()
                    val adapterHelper = activity.mAdapterHelper
                    // On the last page the load-more adapter keeps LoadStateNone. Otherwise it
                    // gets NotLoading, whose flag is true when no next page is reported.
                    if (!PhoneUtils.isLastPage(state)) {
                        loadMoreState = LoadStateNotLoading(!PhoneUtils.hasNextPage(state))
                    }
                    adapterHelper.loadMoreAdapter?.loadState = loadMoreState
                } else if (state is ErrorState) {
                    activity.mBinding.searchResultSrlContainer.setEnableRefresh(true)
                    // Only a failed first page stops the loader and ends the refresh as failed.
                    if (activity.viewModel.page == 1) {
                        activity.mBinding.searchResultLoadingView.hide()
                        activity.mBinding.searchResultSrlContainer.finishRefresh(false)
                    }
                    val adapterHelper = activity.mAdapterHelper
                    // A failed later page instead hands the load-more adapter an error built from
                    // the ErrorState.
                    if (activity.viewModel.page != 1) {
                        loadMoreState = LoadStateError(PhoneUtils.toLoadError(state))
                    }
                    adapterHelper.loadMoreAdapter?.loadState = loadMoreState
                    val emptyView = activity.mBinding.searchResultEmptyView
                    // The empty view replaces the list only when page 1 failed with no items.
                    // Otherwise old results stay on screen, so a failed page 3 keeps the list
                    // visible.
                    emptyView.visibility =
                            if (activity.viewModel.page == 1 && activity.mAdapter.items.isEmpty()) View.VISIBLE else View.GONE
                    val listView = activity.mBinding.searchResultRvList
                    listView.visibility =
                            if (activity.viewModel.page == 1 && activity.mAdapter.items.isEmpty()) View.GONE else View.VISIBLE
                } else {
                    // Any LoadState outside these four cases ends in an exception.
                    throw NoWhenBranchMatchedException()
                }
                return
            }
            1 -> {
                // Returns RESULT_OK with key_is_query set to true, then closes the screen.
                val intent = Intent()
                intent.putExtra("key_is_query", true)
                activity.setResult(-1, intent)
                activity.finish()
                return
            }
            2 -> {
                // Reset the view model, then load the first page again
                val viewModel = activity.viewModel
                // Cancels any running load and clears the paging flags first. isLoading must be
                // false here, or getHotExampleItemList returns at once without loading.
                viewModel.loadJob?.cancel(null)
                viewModel.isLoading = false
                viewModel.page = 1
                viewModel.hasMore = true
                viewModel.isRequesting = false
                // Observers of state see IdleListState before the new loading state is posted.
                viewModel._state.value = IdleListState
                val reloadViewModel = activity.viewModel
                val queryText = activity.queryText
                // isRequesting was just cleared, so this check passes, and setting it true blocks
                // a second request. The call passes 1 as length together with DEFAULT, and DEFAULT
                // resets page to 1 on its own.
                if (!reloadViewModel.isRequesting) {
                    reloadViewModel.isRequesting = true
                    reloadViewModel.getHotExampleItemList(queryText, 1, LoadType.DEFAULT)
                }
                return
            }
            3 -> {
                val intent = Intent()
                intent.putExtra("key_is_query", true)
                activity.setResult(-1, intent)
                activity.finish()
                // Gives the same result as classId 1, but passing 0, 0 turns off the exit
                // animation.
                activity.overridePendingTransition(0, 0)
                return
            }
            else -> {
                val intent = Intent()
                // The fallback sets key_is_finish_activity instead, and also finishes with no
                // animation.
                intent.putExtra("key_is_finish_activity", true)
                activity.setResult(-1, intent)
                activity.finish()
                activity.overridePendingTransition(0, 0)
                return
            }
        }
    }
}
