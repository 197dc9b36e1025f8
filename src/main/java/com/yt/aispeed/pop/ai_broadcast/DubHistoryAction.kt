/*
 * Handles the dub history popup's button clicks, with actionId picking the action: 0 closes the
 * popup, 1 switches delete mode on the popup and its adapter, and any other id confirms a selected
 * voice. Confirming scans the adapter's items, then hands the chosen index to PopupRunnable, which
 * runs after the popup is dismissed.
 */
package com.yt.aispeed.pop.ai_broadcast

import android.view.View
import kotlin.jvm.internal.Ref
import app.ui2.ViewUtils
import app.util.CommonUtils

class DubHistoryAction(val popup: DubHistoryPopup, val actionId: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionId) {
            0 -> {
                popup.dismiss()
            }
            1 -> {
                // Toggle delete mode and show or hide the matching controls
                val text = popup.mViewBinding.rightTv
                // The label is picked from the mode before it flips, so leaving normal mode shows
                // 取消 and leaving delete mode shows 管理.
                val label = if (!popup.deleteMode) {
                    ViewUtils.show(popup.mViewBinding.separatorView)
                    ViewUtils.hide(popup.mViewBinding.tvCommit)
                    ViewUtils.hide(popup.mViewBinding.imgBg)
                    "取消"
                } else {
                    ViewUtils.show(popup.mViewBinding.imgBg)
                    ViewUtils.show(popup.mViewBinding.tvCommit)
                    ViewUtils.hide(popup.mViewBinding.separatorView)
                    "管理"
                }
                popup.deleteMode = !popup.deleteMode
                val items = popup.mAudioGenerateAdapter.items
                // Every item gets the new flag, then the full refresh redraws all rows.
                for (item in items) {
                    item.showDel = popup.deleteMode
                }
                popup.mAudioGenerateAdapter.notifyDataSetChanged()
                text.text = label
            }
            else -> {
                // The last selected item is the one that gets confirmed
                var flag = false
                val index = Ref.IntRef()
                index.element = -1
                for ((i, item) in popup.mAudioGenerateAdapter.items.withIndex()) {
                    if (item.isSelected) {
                        flag = true
                        index.element = i
                    }
                }
                // With nothing selected, a toast asks for a voice and the popup stays open.
                if (!flag || index.element == -1) {
                    CommonUtils.showToast("请选择音色")
                } else {
                    popup.dismissWith(PopupRunnable(popup, 0, index))
                }
            }
        }
    }
}
