/*
 * Handles the notice popup's two buttons. Branch 0 dismisses the popup and then runs the
 * popup's confirm through dismissWith, and any other branch only dismisses it.
 */
package com.yt.aispeed.pop

import android.view.View

/**
 * [AddActionNoticePopup] 的两处按钮回调。
 *
 * @param branch 0=关闭弹窗后执行 confirm；其他=直接关闭弹窗。
 */
class AddActionNoticePopupAction(
    val popup: AddActionNoticePopup,
    val branch: Int,
) : (View) -> Unit {

    override fun invoke(p0: View) {
        when (branch) {
            0 -> popup.dismissWith { popup.confirm() }
            else -> popup.dismiss()
        }
    }
}
