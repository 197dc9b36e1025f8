/*
 * Routes callbacks into ModelDataActivity, with the behavior picked by the type given at
 * construction: 0 closes the activity, 1 renders a LoadState for the template list, and any other
 * value submits a category list. In type 1, each state is mapped onto the template adapter, the
 * refresh layout and the load-more footer. A DEFAULT load shows the loading view as the empty view
 * over a cleared list. A success submits the whole accumulated list. An error sets the footer from
 * the view model's current load type. The casts assume each instance only receives values of its
 * own kind; any other value throws ClassCastException.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.TemplateCategory
import com.chad.library.adapter4.loadState.LoadState.Error as LoadStateError
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNormal
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState

/**
 * type 0: back click, 1: template page state, otherwise: category list.
 */
class ModelDataActivityHandler(
    private val activity: ModelDataActivity,
    private val type: Int
) : (Any?) -> Unit {
    @Suppress("unchecked_cast")
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val view = value as View
                activity.finish()
            }
            1 -> {
                val data = value as LoadState
                val adapter = activity.templateAdapter
                when (data) {
                    is IdleListState -> {
                        activity.dismissLoading()
                        activity.stopRefresh(false)
                        activity.updateTemplateState(false)
                        activity.disableLoadMore()
                    }
                    is LoadingState -> {
                        activity.dismissLoading()
                        // LOAD_MORE leaves the list and footer alone, so the current items stay
                        // visible while more load; any other non-DEFAULT type, such as REFRESH,
                        // only updates the template state and turns load-more off.
                        when (data.type) {
                            LoadType.DEFAULT -> {
                                activity.loadingView?.show()
                                // Because the list is emptied just after, the adapter's empty
                                // view, the loading view, is what shows during a first load.
                                adapter.stateView = activity.loadingView
                                adapter.submitList(emptyList(), null)
                                adapter.isStateViewEnable = true
                                activity.disableLoadMore()
                            }
                            LoadType.LOAD_MORE -> Unit
                            else -> {
                                activity.updateTemplateState(false)
                                activity.disableLoadMore()
                            }
                        }
                    }
                    is SuccessState -> {
                        activity.stopRefresh(true)
                        activity.dismissLoading()
                        val success = data
                        // The data is the view model's full accumulated list, not just the last
                        // page, so submitting it replaces the adapter contents. For example, after
                        // page 2 it holds 40 items.
                        val list = success.data as List<ActionVideoTemplate>
                        adapter.submitList(list, null)
                        activity.updateTemplateState(true)
                        // The first argument is false when the list is empty, so an empty result
                        // is reported separately from whether the last page is in (missing paging
                        // info counts as the end); that call also sets the footer's NotLoading state.
                        activity.updateLoadMoreState(list.isNotEmpty(), success.pageInfo?.isLastPage != false)
                    }
                    is ErrorState -> {
                        activity.stopRefresh(false)
                        activity.dismissLoading()
                        activity.updateTemplateState(true)
                        val helper = activity.mAdapterHelper
                        // A failed load-more shows the error with its throwable in the footer;
                        // other failures reset the footer to normal, since the view model posts
                        // their message to the message LiveData instead.
                        val fallback = if (activity.viewModel.loadType == LoadType.LOAD_MORE) {
                            LoadStateError(data.throwable ?: Throwable(data.message))
                        } else {
                            LoadStateNormal
                        }
                        helper.loadMoreAdapter?.loadState = fallback
                    }
                }
            }
            else -> {
                val categories = value as List<TemplateCategory>
                activity.categoryAdapter.submitData(categories, null)
            }
        }
    }
}
