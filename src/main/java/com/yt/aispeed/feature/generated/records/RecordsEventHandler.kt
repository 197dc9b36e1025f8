/*
 * Routes one activity event to a handler chosen by the integer given at construction, so one class
 * can be registered for several events: 0 delete click, 1 request state, 2 loaded works, 3 list
 * load state, 4 token change, 5 back, and any other value select-all. Each handler casts the
 * untyped value to the type its branch expects, so pairing a type with the wrong value throws
 * ClassCastException. The handlers read and write the activity's adapter, bindings, view model and
 * edit mode directly. The load-state branch keeps the refresh layout, load-more footer, loading
 * page and the empty view in step.
 */
package com.yt.aispeed.feature.generated.records

import android.view.View
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.common.ui.state.LoadType
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.chad.library.adapter4.loadState.LoadState.Error as LoadStateError
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading
import com.chad.library.adapter4.loadState.LoadState as PagingLoadState
import app.session.AccountManager
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import app.util2.PhoneUtils
import app.util.CommonUtils.showToast
/**
 * 事件处理策略 —— 通过单一 [type] 分派具体行为。
 */
class RecordsEventHandler(
    val activity: GeneratedRecordsActivity,
    val type: Int
) : (Any?) -> Unit {

    /**
     * The cast to List<MyWorks>? is unchecked because generic types are erased, so only the outer
     * List type is checked at runtime and null passes through.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> handleDelete(value as View)
            1 -> handleRequestStateChanged(value as RequestStateEnum)
            2 -> handleWorksLoaded(value as List<MyWorks>?)
            3 -> handleLoadState(value as LoadState)
            4 -> handleHasTokenChanged(value as Boolean)
            5 -> handleBack(value as View)
            else -> handleSelectAll(value as View)
        }
    }

    /**
     * Only flips the selected flag and copies it into edit mode when a token exists; without one
     * the click changes nothing.
     */
    private fun handleSelectAll(view: View) {
        if (AccountManager.hasToken()) {
            view.isSelected = !view.isSelected
            activity.setEditMode(view.isSelected)
        }
    }

    /**
     * A null adapter or an empty selection shows a toast and returns before any dialog is built.
     */
    private fun handleDelete(view: View) {
        val selectedIds = activity.adapter?.getSelectedIds()
        if (selectedIds.isNullOrEmpty()) {
            showToast("\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u5220\u9664\u7684\u4f5c\u54c1")
            return
        }
        // 懒加载确认弹窗，避免每次点击都重新创建实例
        if (activity.confirmDialog == null) {
            // Outside taps cannot dismiss the dialog, but the back key can.
            activity.confirmDialog = ConfirmBottomDialog(activity).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnTouchOutside = false
                    isDismissOnBackPressed = true
                }
            }.also {
                it.showConfirmDeleteTitle()
                it.showUnrecoverableWarning()
            }
        }
        // The callback and both texts are set again before every show, so a reused dialog is
        // prepared the same way as a new one. The cancel callback is ConfirmDialogCallback, which
        // dismisses the dialog and then runs the delete.
        activity.confirmDialog?.onCancelCallback = ConfirmDialogCallback(activity)
        activity.confirmDialog?.showConfirmDeleteTitle()
        activity.confirmDialog?.showUnrecoverableWarning()
        activity.confirmDialog?.show()
    }

    private fun handleBack(view: View) {
        activity.finish()
    }

    /**
     * Any state other than LOADING, including failures, hides the loading indicator.
     */
    private fun handleRequestStateChanged(state: RequestStateEnum) {
        if (state == RequestStateEnum.LOADING) {
            activity.showLoading(null)
        } else {
            activity.dismissLoading()
        }
    }

    /**
     * The event value and the account must both report a token. When they do, the list reloads
     * from page 1 as a DEFAULT load and edit mode is cleared.
     */
    private fun handleHasTokenChanged(hasToken: Boolean) {
        if (hasToken && AccountManager.hasToken()) {
            activity.viewModel.getMineWorkList(1, LoadType.DEFAULT)
            activity.mBinding.rightTitle.isSelected = false
            activity.setEditMode(false)
        }
    }

    /**
     * On page 1 the list is replaced, and a null list goes straight to submitList. On later pages
     * non-null works are appended and null is ignored. The footer is marked complete in every
     * case, so page 3 with null works only completes the footer.
     */
    private fun handleWorksLoaded(works: List<MyWorks>?) {
        if (activity.viewModel.pageNumber == 1) {
            activity.adapter?.submitList(works, null)
        } else if (works != null && activity.viewModel.pageNumber != 1) {
            activity.adapter?.addAll(works)
        }
        activity.mAdapterHelper.loadMoreAdapter?.checkFullPage()
    }

    private fun handleLoadState(loadState: LoadState) {
        // The footer stays LoadStateNone unless the success branch finds items or the error branch
        // runs past page 1. Every other path resets the footer to none.
        var trailingState: PagingLoadState = LoadStateNone
        when (loadState) {
            // The view model publishes IdleListState when there is no token. That turns off
            // load-more and shows the content with refresh allowed.
            IdleListState -> {
                activity.mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = false
                activity.mAdapterHelper.loadMoreAdapter?.loadState = (trailingState)
                activity.mBinding.emptyView.visibility = View.GONE
                activity.mBinding.loadingView.hide()
                activity.mBinding.refreshLayout.setEnableRefresh(true)
            }

            is LoadingState -> {
                // At most one helper acts, because each returns early unless its load type
                // matches. LOAD_MORE matches neither, so this branch changes nothing for it.
                handleDefaultLoading(loadState)
                handleRefreshLoading(loadState)
            }

            is SuccessState -> {
                activity.mBinding.refreshLayout.setEnableRefresh(true)
                if (activity.mBinding.refreshLayout.isRefreshing) {
                    activity.mBinding.refreshLayout.finishRefresh(true)
                }
                activity.mBinding.loadingView.hide()
                // Load-more stays enabled only while more data exists.
                activity.mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = PhoneUtils.hasMore(loadState)
                activity.mAdapterHelper.loadMoreAdapter?.checkFullPage()
                // With items, the empty view is hidden and the footer gets the end flag when no more data
                // remains, so hasMoreData false gives LoadStateNotLoading(true). An empty list
                // shows the empty view and leaves the footer at none.
                val adapterEmpty = activity.adapter?.items.isNullOrEmpty()
                if (!adapterEmpty) {
                    if (activity.mBinding.emptyView.visibility == View.VISIBLE) {
                        activity.mBinding.emptyView.visibility = View.GONE
                    }
                    trailingState = LoadStateNotLoading(!PhoneUtils.hasMore(loadState))
                } else {
                    if (activity.mBinding.emptyView.visibility != View.VISIBLE) {
                        activity.mBinding.emptyView.visibility = View.VISIBLE
                    }
                }
                activity.mAdapterHelper.loadMoreAdapter?.loadState = (trailingState)
            }

            is ErrorState -> {
                activity.mBinding.refreshLayout.setEnableRefresh(true)
                // A running refresh is finished with false, and the content page is still shown.
                if (activity.mBinding.refreshLayout.isRefreshing) {
                    activity.mBinding.refreshLayout.finishRefresh(false)
                }
                activity.mBinding.loadingView.hide()
                // The error message reaches the footer only for pages after the first.
                if (activity.viewModel.pageNumber != 1) {
                    trailingState = LoadStateError(PhoneUtils.getError(loadState))
                }
                activity.mAdapterHelper.loadMoreAdapter?.loadState = (trailingState)
                // the empty view is shown only when the first page failed and the list is empty.
                activity.mBinding.emptyView.visibility =
                    if (activity.viewModel.pageNumber == 1 && activity.adapter?.items.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * A DEFAULT load turns off pull-to-refresh and load-more and covers the list with the waiting
     * page.
     */
    private fun handleDefaultLoading(loadState: LoadingState) {
        if (loadState.type != LoadType.DEFAULT) return
        activity.mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = false
        activity.mAdapterHelper.loadMoreAdapter?.loadState = (LoadStateNone)
        activity.mBinding.refreshLayout.setEnableRefresh(false)
        activity.mBinding.loadingView.show()
        activity.mBinding.emptyView.visibility = View.GONE
    }

    /**
     * A pull refresh keeps refresh enabled and the current list visible. The waiting page appears
     * only on page 1 when the list is empty and loadingView is not already visible.
     */
    private fun handleRefreshLoading(loadState: LoadingState) {
        if (loadState.type != LoadType.REFRESH) return
        activity.mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = false
        activity.mAdapterHelper.loadMoreAdapter?.loadState = (LoadStateNone)
        activity.mBinding.refreshLayout.setEnableRefresh(true)
        if (activity.viewModel.pageNumber == 1) {
            val isEmpty = activity.adapter?.items.isNullOrEmpty()
            if (isEmpty && activity.mBinding.loadingView.visibility != View.VISIBLE) {
                activity.mBinding.emptyView.visibility = View.GONE
                activity.mBinding.loadingView.show()
            }
        }
    }
}
