/*
 * Observer callback for RenewalManagementActivity. Index 0 maps each LoadState of the renewal list
 * to loading-dialog, pull-to-refresh, list and error-view updates. Any other index treats the
 * value as a Boolean that shows or hides the loading dialog. Always returns Unit.
 */
package com.yt.aispeed.feature.renewal

import com.yt.aispeed.data.entity.renewal.RenewalSubscription
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState

class RenewalCallback(
    private val activity: RenewalManagementActivity,
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                // The checks are separate ifs, not else-ifs, and each state class matches only its
                // own block.
                val state = value as LoadState
                if (state is IdleListState) {
                    activity.dismissLoading()
                    activity.showErrorView(false)
                }
                if (state is LoadingState) {
                    // Only block with a loading dialog when there is nothing on screen yet
                    if (state.isShowLoading && activity.adapter.items.isEmpty()) {
                        activity.showLoading(null)
                    } else {
                        activity.dismissLoading()
                    }
                    activity.showErrorView(false)
                }
                if (state is SuccessState) {
                    // A refresh in progress is closed with success true here and false on error,
                    // so the pull-to-refresh indicator never stays open.
                    if (activity.mBinding.refreshLayout.isRefreshing) {
                        activity.mBinding.refreshLayout.finishRefresh(true)
                    }
                    activity.dismissLoading()
                    // data must be a List, otherwise this cast throws.
                    @Suppress("UNCHECKED_CAST")
                    activity.showRenewalList(state.data as List<RenewalSubscription>)
                }
                if (state is ErrorState) {
                    if (activity.mBinding.refreshLayout.isRefreshing) {
                        activity.mBinding.refreshLayout.finishRefresh(false)
                    }
                    activity.dismissLoading()
                    activity.showErrorView(true)
                }
            }
            else -> {
                if (value as Boolean) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }
        }
        return Unit
    }
}
