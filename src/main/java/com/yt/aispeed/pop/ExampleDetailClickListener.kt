/*
 * Handles clicks for the example detail dialog behind a shared guard. A click on a non-clickable
 * view, or one that ViewUtils.shouldHandleViewClick rejects, is dropped. An accepted click
 * disables the view for 500 ms before it is posted clickable again. Mode 0 passes the dialog's
 * example item to its callback when both exist and then dismisses, and every other mode toggles
 * playback.
 */
package com.yt.aispeed.pop

import android.view.View
import app.ui2.LoginGuard
import app.ui2.ViewUtils

/**
 * [SaleVideoExampleDetailDialog] 的点击监听，通过 [mode] 区分：
 * 0=回调当前示例并关闭弹窗、1/2=[SaleVideoExampleDetailDialog.toggleVideoPlayback]。
 */
class ExampleDetailClickListener(
    val view: View,
    val menuItems: Array<LoginGuard>,
    val dialog: SaleVideoExampleDetailDialog,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(pressedView: View) {
        when (mode) {
            0 -> {
                if (!pressedView.isClickable || !ViewUtils.shouldHandleViewClick(pressedView)) {
                    return
                }
                // Disabling the view before the work means a second tap within 500 ms fails the
                // isClickable check. For example, taps at 0 ms and 300 ms run the work only once.
                pressedView.isClickable = false
                pressedView.postDelayed({ pressedView.isClickable = true }, 500)
                view.context
                dialog.exampleItem?.let { item ->
                    dialog.callback?.invoke(item)
                }
                // Dismiss happens even when exampleItem or callback is null.
                dialog.dismiss()
            }
            1 -> {
                if (!pressedView.isClickable || !ViewUtils.shouldHandleViewClick(pressedView)) {
                    return
                }
                pressedView.isClickable = false
                pressedView.postDelayed({ pressedView.isClickable = true }, 500)
                view.context
                dialog.toggleVideoPlayback()
            }
            else -> {
                if (!pressedView.isClickable || !ViewUtils.shouldHandleViewClick(pressedView)) {
                    return
                }
                pressedView.isClickable = false
                pressedView.postDelayed({ pressedView.isClickable = true }, 500)
                view.context
                dialog.toggleVideoPlayback()
            }
        }
    }
}
