/*
 * Applies the discover list's load state to one DiscoverChildFragment: idle and first-page loads
 * switch paging off and show the full-screen loader, a success fills or extends the list and
 * updates the load-more footer and the empty view, and an error ends the pull refresh and shows
 * the failure in the footer (later pages) or through the empty view (first page).
 */
package com.yt.aispeed.feature.discover

import android.view.View
import app.util2.PhoneUtils
import com.chad.library.adapter4.loadState.LoadState
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.data.entity.DiscoveryItem
import pagers.LoadMoreAdapter
import state.ErrorState
import state.IdleListState
import state.LoadingState
import state.SuccessState

class DiscoverLoadStateObserver(private val fragment: DiscoverChildFragment) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?) {
        val binding = fragment.binding
        val loadMoreAdapter = fragment.mAdapterHelper.trailingAdapter as LoadMoreAdapter?
        var footerState: LoadState = LoadState.None
        when (state) {
            IdleListState -> {
                loadMoreAdapter?.isAutoLoadMore = false
                loadMoreAdapter?.loadState = footerState
                binding.emptyView.visibility = View.GONE
                binding.loadingView.hide()
                binding.refreshLayout.setEnableRefresh(true)
            }

            is LoadingState -> {
                // A DEFAULT load shows the full-screen loader; a REFRESH shows it only over an
                // empty first page.
                if (state.type == LoadType.DEFAULT) {
                    loadMoreAdapter?.isAutoLoadMore = false
                    loadMoreAdapter?.loadState = footerState
                    binding.refreshLayout.setEnableRefresh(false)
                    binding.loadingView.show()
                    binding.emptyView.visibility = View.GONE
                }
                if (state.type == LoadType.REFRESH) {
                    loadMoreAdapter?.isAutoLoadMore = false
                    loadMoreAdapter?.loadState = footerState
                    binding.refreshLayout.setEnableRefresh(true)
                    if (fragment.viewModel.pageIndex == 1 && fragment.mAdapter.items.isEmpty() &&
                        binding.loadingView.visibility != View.VISIBLE
                    ) {
                        binding.emptyView.visibility = View.GONE
                        binding.loadingView.show()
                    }
                }
            }

            is SuccessState -> {
                binding.loadingView.hide()
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.finishRefresh(true)
                }
                binding.refreshLayout.setEnableRefresh(true)
                val data = state.data
                // Page 1 replaces the list, later pages append.
                if (PhoneUtils.getPage(state) == 1) {
                    fragment.mAdapter.submitList(data as List<DiscoveryItem>?)
                } else if (data != null && PhoneUtils.getPage(state) > 1) {
                    fragment.mAdapter.addAll(data as Collection<DiscoveryItem>)
                }
                loadMoreAdapter?.isAutoLoadMore = PhoneUtils.hasMore(state)
                if (fragment.mAdapter.items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.emptyView.visibility = View.GONE
                    footerState = LoadState.NotLoading(!PhoneUtils.hasMore(state))
                }
                loadMoreAdapter?.loadState = footerState
            }

            is ErrorState -> {
                binding.refreshLayout.setEnableRefresh(true)
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.finishRefresh(false)
                }
                binding.loadingView.hide()
                // A failed later page keeps the loaded items and shows the error in the footer.
                if (fragment.viewModel.pageIndex != 1) {
                    footerState = LoadState.Error(PhoneUtils.getError(state))
                }
                loadMoreAdapter?.loadState = footerState
                binding.emptyView.visibility =
                    if (fragment.viewModel.pageIndex == 1 && fragment.mAdapter.items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
