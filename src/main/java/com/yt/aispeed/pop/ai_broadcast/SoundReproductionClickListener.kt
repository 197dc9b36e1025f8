/*
 * Handles clicks in the sound reproduction notice popup, with actionId picking the action: close,
 * close and then run a follow-up, jump to the page for the sound type chosen on the first
 * fragment, or toggle delete mode on the step-six fragment's list.
 */
package com.yt.aispeed.pop.ai_broadcast

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionFragment
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepSixFragment

class SoundReproductionClickListener(
    val popup: SoundReproductionNoticePopup,
    val actionId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (actionId) {
            0 -> {
                popup.dismiss()
            }
            1 -> {
                popup.dismissWith { popup.disMiss() }
            }
            2 -> {
                popup.selectPage((popup.fragments[0] as TimbreReproductionFragment).soundType)
            }
            else -> {
                // Toggle delete mode of the timbre list on the sixth step
                val text = popup.mViewBinding.rightTv
                val fragment = popup.fragments[6] as TimbreReproductionStepSixFragment
                val textValue: String
                // The fragment's initialized flag serves as the delete-mode flag here; the label
                // follows its old value, so false becomes true and shows 取消.
                fragment.isViewInitialized = if (!fragment.isViewInitialized) {
                    textValue = "取消"
                    true
                } else {
                    textValue = "管理"
                    false
                }
                val items = fragment.adapter.items
                for (item in items) {
                    item.isShowDel = fragment.isViewInitialized
                }
                fragment.adapter.notifyDataSetChanged()
                text.text = textValue
                // The event is reported on every toggle, both entering and leaving delete mode.
                AnalyticsReporter.reportEvent("speed_koubo_myTimbreManage_click")
            }
        }
    }
}
