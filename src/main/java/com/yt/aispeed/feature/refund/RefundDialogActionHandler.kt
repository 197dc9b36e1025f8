/*
 * Serves as the click callback for refund-page dialogs: it casts the dialog argument to the type
 * its actionType implies and dismisses it, handing over a follow-up action to run on dismissal. It
 * always returns Unit.
 */
package com.yt.aispeed.feature.refund

import android.view.View
import com.yt.aispeed.feature.create.creativespecialeffects.DeferredAction
import com.yt.aispeed.feature.refund.dialog.RefundCheckFailedDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import listener.OnDialogClickListener
import app.util.CommonUtils

/**
 * 申请退款页弹窗的按钮点击回调，按 [actionType] 区分：
 *  - 0：关闭 [ConfirmCenterDialog] 后打开客服。
 *  - 1：关闭 [RefundCheckFailedDialog] 后打开客服。
 *  - 其他：校验 [RefundApplyActivity.pendingInteger]，为空时提示，否则关闭弹窗后执行 [ApplyRefundTask]。
 */
class RefundDialogActionHandler(
    val activity: RefundApplyActivity,
    val actionType: Int
) : (View?, Any) -> Any?, OnDialogClickListener {

    /**
     * As a ConfirmCenterDialog button listener there is no dialog argument: the page's own dialog
     * for this action stands in for it (the rules dialog for 0, the check-failed dialog for 1, the
     * confirm dialog otherwise); with none built yet the tap does nothing.
     */
    override fun onClick() {
        val dialog: Any = (when (actionType) { 0 -> activity.ruleDialog; 1 -> activity.checkFailedDialog; else -> activity.confirmDialog }) ?: return
        invoke(null, dialog)
    }

    override fun invoke(view: View?, dialog: Any): Any? {
        when (actionType) {
            // The dialog passed in must be a ConfirmCenterDialog for type 0 and for the default
            // branch, or the cast throws.
            0 -> (dialog as ConfirmCenterDialog).dismissWith(DeferredAction(activity, 5))
            1 -> (dialog as RefundCheckFailedDialog).dismissWith(DeferredAction(activity, 4))
            else -> {
                val d = dialog as ConfirmCenterDialog
                val renewId = activity.pendingOutTradeNo
                // With no pending id there is nothing to submit, so the dialog closes without a
                // follow-up action and a toast asks the user to retry.
                if (renewId == null) {
                    d.dismiss()
                    CommonUtils.showToast("订单信息缺失，请稍后重试")
                } else {
                    d.dismissWith(ApplyRefundTask(activity, renewId))
                }
            }
        }
        return Unit
    }
}
