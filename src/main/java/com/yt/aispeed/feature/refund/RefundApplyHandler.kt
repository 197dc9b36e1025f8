/*
 * Turns one callback value into UI changes on a RefundApplyActivity, with the constructor's action
 * choosing how the value is read: a Boolean loading flag, a RefundCheckResult, or a LoadState for
 * the refundable order list. Each branch casts p1 to the type it expects, so the caller must pair
 * each action with the matching value. The check result branch lazily builds either the confirm
 * dialog or the check-failed dialog, stores it on the activity for reuse, and shows it only when
 * it is not already showing. The list branch toggles loading indicators, ends pull-to-refresh and
 * feeds the adapter.
 */
package com.yt.aispeed.feature.refund

import com.drasalio.android.common.ext.CallbackDispatcher
import listener.OnDialogClickListener
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.refund.RefundCheckResult
import com.yt.aispeed.feature.refund.dialog.RefundCheckFailedDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import app.databinding.ActivityRefundApplyBinding
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import app.util.CommonUtils

/**
 * 退款申请页的回调：0 检测订单状态的加载提示，1 检测结果，2 可退款订单列表状态，其余为提交退款申请的加载提示。
 */
class RefundApplyHandler(val activity: RefundApplyActivity, val action: Int) : (Any?) -> Unit {

    /**
     * Any action other than 0, 1 or 2 falls into the else branch, so for example action 3 shows
     * the submit loading text.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A non-Boolean value here throws ClassCastException; true shows the check loading
                // text and false hides it.
                val loading = p1 as Boolean
                if (loading) {
                    activity.showLoading2("正在检测订单状态")
                } else {
                    activity.dismissLoading2()
                }
            }
            1 -> {
                val checkResult = p1 as RefundCheckResult
                if (checkResult.canApply) {
                    val current = activity.confirmDialog
                    // Skipping while the dialog is already showing keeps a repeated result from
                    // issuing a second show call.
                    if (current == null || !current.isShow) {
                        // The dialog is built only once and kept on the activity, so later results
                        // reuse the same instance.
                        if (activity.confirmDialog == null) {
                            val created = ConfirmCenterDialog(activity, showTitle = false, showIcon = true, showCancelButton = false, titleText = "请确认", messageText = "确认发起退款申请后，请勿继续使用应用功能，否则可能会被驳回。申请通过后原路返回。", messageTextColor = activity.getColor(R.color.color_666), movementMethod = null, confirmText = "我再想想", cancelText = "继续发起")
                            created.popupInfo = activity.createPopupInfo(false)
                            created.cancelListener = OnDialogClickListener { created.dismiss() }
                            activity.confirmDialog = created
                        }

                        val dialog = activity.confirmDialog
                        if (dialog != null) {
                            // The confirm listener is assigned again on every show, after
                            // creation, so the reused dialog always carries action 2.
                            dialog.confirmListener = RefundDialogActionHandler(activity, 2)
                        }

                        if (dialog != null) {
                            dialog.show()
                        }
                    }
                } else {
                    val displayConditions = checkResult.displayConditions
                    val current = activity.checkFailedDialog
                    if (current == null || !current.isShow) {
                        if (activity.checkFailedDialog == null) {
                            val created = RefundCheckFailedDialog(activity, 0)
                            created.popupInfo = activity.createPopupInfo(false)
                            created.onRetryListener = RefundDialogActionHandler(activity, 1)
                            created.onDismissAction = CallbackDispatcher(28)
                            activity.checkFailedDialog = created
                        }

                        val dialog = activity.checkFailedDialog
                        if (dialog != null) {
                            // Conditions are set before rendering; if the dialog's binding does
                            // not exist yet, renderConditions returns early and onCreate renders
                            // the stored list on first show.
                            dialog.conditions = displayConditions
                            dialog.renderConditions()
                        }

                        activity.checkFailedDialog?.show()
                    }
                }
            }
            2 -> {
                val adapter = activity.adapter
                val state = p1 as LoadState
                // The four checks are independent ifs, so a LoadState that is none of these types
                // changes nothing.
                if (state is IdleListState) {
                    activity.dismissLoading()
                    activity.setAdapterLoading(false)
                }

                if (state is LoadingState) {
                    // 只在第一次加载（列表为空）时显示加载弹窗，其他情况不显示
                    if (state.isShowLoading && adapter.items.isEmpty()) {
                        activity.showLoading(null)
                    } else {
                        activity.dismissLoading()
                    }
                    activity.setAdapterLoading(false)
                }

                if (state is SuccessState) {
                    val binding = activity.mBinding as ActivityRefundApplyBinding
                    // 下拉刷新时，确保刷新结束
                    if (binding.refreshLayout.isRefreshing) {
                        // finishRefresh(true) marks the refresh as succeeded here, while the error
                        // branch passes false.
                        binding.refreshLayout.finishRefresh(true)
                    }
                    activity.dismissLoading()
                    @Suppress("UNCHECKED_CAST")
                    val list = state.data as List<Nothing>
                    adapter.submitList(list, null)
                    // Adapter loading is switched off while idle or loading and switched back on
                    // after success or error.
                    activity.setAdapterLoading(true)
                }

                if (state is ErrorState) {
                    val binding = activity.mBinding as ActivityRefundApplyBinding
                    // 下拉刷新时，确保刷新结束
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                    activity.dismissLoading()
                    activity.setAdapterLoading(true)
                }
            }
            else -> {
                val loading = p1 as Boolean
                if (loading) {
                    activity.showLoading2("正在提交退款申请")
                } else {
                    activity.dismissLoading2()
                }
            }
        }
    }
}
