/*
 * Receives values for MyWorksFragment and picks a branch by the kind fixed when it was
 * constructed. Kinds 0, 1 and any other value react to account, login or Boolean signals by
 * updating refresh or reloading quietly. Kind 2 applies list data: it replaces the adapter
 * contents on page 1 and appends on later pages. Kind 3 turns a LoadState into visibility of the
 * loading and empty views, the refresh layout's enabled and finished state, and the load-more
 * adapter's open flag and footer state. It reads fragment.mineViewModel.page to tell first-page
 * from later-page results, and kind 3 needs fragment.binding to be non-null.
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.data.entity.LoginInfoEntity
import com.chad.library.adapter4.loadState.LoadState as LoadState2
import com.chad.library.adapter4.loadState.LoadState.Error as LoadStateError
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading
import app.util2.PhoneUtils
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState

/**
 * MyWorksFragment 的数据回调，按 kind 分发。
 */
internal class MyWorksStateObserver(
    private val fragment: MyWorksFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * data is cast to the type implied by kind without checking, so a value of another type, or a
     * null for kinds 3 and the Boolean branch, makes the cast throw.
     */
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> { // AccountBean
                fragment.updateRefreshEnabled()
            }
            1 -> { // LoginInfoEntity
                // A null login info is ignored, and any non-null value reloads the works without
                // showing the loading view.
                val it: LoginInfoEntity? = data as LoginInfoEntity?
                if (it != null) {
                    fragment.reloadWorks(animate = false)
                }
            }
            2 -> { // 列表数据
                // On page 1 a null list clears the adapter through an empty list, while on later
                // pages a null list leaves the items as they are.
                val list = data as List<Any?>?
                if (fragment.mineViewModel.page == 1) {
                    val jAdapter = fragment.worksAdapter
                    if (jAdapter != null) {
                        // The adapter diffs off the main thread, so the load state that came in
                        // meanwhile chooses the empty view again once the list is committed.
                        jAdapter.submitList(list?.filterNotNull() ?: emptyList()) {
                            fragment.mineViewModel.loadState.value?.let { MyWorksStateObserver(fragment, 3)(it) }
                        }
                    }
                } else {
                    if (list != null && fragment.mineViewModel.page != 1) {
                        val adapter = fragment.worksAdapter
                        if (adapter != null) {
                            adapter.addAll(list.filterNotNull())
                        }
                    }
                }
                // This runs after both the replace and append paths, even when nothing was added.
                fragment.mAdapterHelper.loadMoreAdapter?.checkFullPage()
            }
            3 -> { // 加载状态
                val state = data as LoadState
                // 未被下面的分支改写时为 None
                var loadState: LoadState2 = LoadStateNone
                // Only SuccessState with items, and ErrorState past page 1, give loadState a value
                // other than None.
                when (state) {
                    // When idle, load-more is closed, its footer is reset, the empty view is shown
                    // and pull-to-refresh is allowed.
                    IdleListState -> {
                        fragment.mAdapterHelper.loadMoreAdapter?.run {
                            isAutoLoadMore = false
                            this.loadState = loadState
                        }
                        val binding = fragment.binding!!
                        binding.emptyView.visibility = View.VISIBLE
                        binding.loadingView.hide()
                        binding.refreshLayout.setEnableRefresh(true)
                    }
                    is LoadingState -> {
                        when (state.type) {
                            // A default load disables pull-to-refresh, hides the empty view and
                            // shows the full loading view.
                            LoadType.DEFAULT -> {
                                fragment.mAdapterHelper.loadMoreAdapter?.run {
                                    isAutoLoadMore = false
                                    this.loadState = loadState
                                }
                                val binding = fragment.binding!!
                                binding.refreshLayout.setEnableRefresh(false)
                                binding.loadingView.show()
                                binding.emptyView.visibility = View.GONE
                            }
                            // A refresh keeps pull-to-refresh on and shows the loading view only
                            // on page 1 when the adapter has no items, so an existing list stays
                            // visible.
                            LoadType.REFRESH -> {
                                fragment.mAdapterHelper.loadMoreAdapter?.run {
                                    isAutoLoadMore = false
                                    this.loadState = loadState
                                }
                                val binding = fragment.binding!!
                                binding.refreshLayout.setEnableRefresh(true)
                                if (fragment.mineViewModel.page == 1) {
                                    val list = fragment.worksAdapter?.items
                                    if (list.isNullOrEmpty()) {
                                        binding.let {
                                            if (it.loadingView.visibility != View.VISIBLE) {
                                                it.emptyView.visibility = View.GONE
                                                it.loadingView.show()
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    is SuccessState -> {
                        val binding = fragment.binding!!
                        binding.refreshLayout.setEnableRefresh(true)
                        // Only a refresh that is in progress is ended, and it is marked as
                        // successful.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh(true)
                        }
                        binding.loadingView.hide()
                        // Load-more stays open only while the state reports more data.
                        fragment.mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = PhoneUtils.hasMore(state)
                        fragment.mAdapterHelper.loadMoreAdapter?.checkFullPage()
                        fragment.mAdapterHelper.let {
                            val list = fragment.worksAdapter?.items
                            // With no items the empty view is shown and the footer keeps None;
                            // otherwise the footer gets LoadStateNotLoading with hasMore negated,
                            // so hasMore true gives LoadStateNotLoading(false).
                            if (list.isNullOrEmpty()) {
                                if (binding.emptyView.visibility != View.VISIBLE) {
                                    binding.emptyView.visibility = View.VISIBLE
                                }
                            } else {
                                if (binding.emptyView.visibility == View.VISIBLE) {
                                    binding.emptyView.visibility = View.GONE
                                }
                                loadState = LoadStateNotLoading(!PhoneUtils.hasMore(state))
                            }
                            it.loadMoreAdapter?.loadState = loadState
                        }
                    }
                    is ErrorState -> {
                        val binding = fragment.binding!!
                        binding.loadingView.hide()
                        binding.refreshLayout.setEnableRefresh(true)
                        // An active refresh is ended and marked as failed.
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.finishRefresh(false)
                        }
                        fragment.mAdapterHelper.let {
                            // A page 1 error leaves the footer at None, while a later-page error
                            // puts state.error into a LoadStateError for the footer.
                            if (fragment.mineViewModel.page != 1) {
                                loadState = LoadStateError(PhoneUtils.getError(state))
                            }
                            it.loadMoreAdapter?.loadState = loadState
                        }
                        // The empty view shows only for a page 1 error with no items in the
                        // adapter, and stays hidden after later-page errors.
                        binding.emptyView.visibility = if (fragment.mineViewModel.page == 1) {
                            fragment.worksAdapter?.items.let {
                                if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                            }
                        } else View.GONE
                    }
                }
            }
            else -> { // Boolean
                // Any kind other than 0 to 3 is read as a Boolean: true reloads without the
                // loading view and false does nothing.
                if (data as Boolean) {
                    fragment.reloadWorks(animate = false)
                }
            }
        }
    }
}
