/*
 * Routes a retention dialog click by branch: branch 0 hands the view to the dialog's retention
 * view model, and any other value hands the activity, view, dialog and pay retention config to
 * VipProductActivity.onRetentionAction. When the chosen source is null the dialog is only
 * dismissed, so a click never goes unanswered.
 */
package com.yt.aispeed.pop

import android.view.View

/**
 * [VipRetentionDialog] 的点击回调。
 *
 * @param branch 0：交给 [VipRetentionDialog.retentionViewModel] 处理；其他：交给 [VipProductActivity.onRetentionAction] 处理。
 * 对应的处理方缺失时直接关闭弹窗。
 */
class VipRetentionClickAction(
    val dialog: VipRetentionDialog,
    val branch: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (branch) {
            0 -> {
                val viewModel = dialog.retentionViewModel
                if (viewModel != null) {
                    viewModel.onClick(view)
                } else {
                    dialog.dismiss()
                }
            }
            else -> {
                // Any branch other than 0, such as 1 or 7, lands here, and the vip view model
                // supplies the activity passed on.
                val vip = dialog.vipViewModel
                if (vip != null) {
                    vip.activity.onRetentionAction(view, dialog, dialog.payRetentionConfig)
                } else {
                    dialog.dismiss()
                }
            }
        }
    }
}
