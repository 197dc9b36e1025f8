/*
 * Handles a tap on a list row. The action is chosen by type, and the target is cast to the owner
 * that type expects, so pairing a type with a different owner throws a ClassCastException. Type 0
 * deletes the tapped work through MyWorksFragment's view model. Type 1 starts cancelling a
 * subscription from RenewalManagementActivity. Other types make the tapped dub history entry the
 * only selected one. The type 1 dialogs are created once, stored on the activity and reused on
 * later taps.
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.entity.renewal.RenewalSubscription
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.renewal.DismissListener
import com.yt.aispeed.feature.renewal.RenewalManagementActivity
import com.yt.aispeed.feature.renewal.RenewalRetainCallback
import com.yt.aispeed.feature.renewal.dialog.RenewalCancelSubscribeDialog
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.ai_broadcast.DubHistoryAdapter
import app.session.AccountManager
import app.util.CommonUtils
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 通用条目操作回调：
 *  - type 0（MyWorksFragment）：删除作品
 *  - type 1（RenewalManagementActivity）：取消订阅，未开放时展示关闭服务说明
 *  - type 其他（配音历史列表的 adapter）：切换选中项
 */
class WorkItemActionListener<T : Any>(
    private val target: Any,
    private val type: Int,
) : BaseQuickAdapter.OnItemChildClickListener<T> {

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val ownerActivity = target as MyWorksFragment

                if (!AccountManager.hasToken()) {
                    LoginActivity.startLogin()
                    return
                }
                // Deletion is requested only when both the item and its id are non-null, and the
                // id is passed as a one-element string list.
                val item = adapter.getItem(position) as MyWorks?
                item?.id?.let { it ->
                    ownerActivity.mineViewModel.deleteMyWorks(
                        arrayListOf(it.toLong()),
                        true
                    )
                }
                // The report is sent even when no item was found, with a null templateTypeName.
                AnalyticsReporter.reportEvent(
                    "speed_my_DelateWork_click",
                    ExtraParams(templateTypeName = item?.templateTypeName)
                )
            }

            1 -> {
                val ownerActivity = target as RenewalManagementActivity

                // An out-of-range position yields null, and the tap is dropped.
                val item = ownerActivity.adapter.items.getOrNull(position) as RenewalSubscription?
                    ?: return
                val setting = AccountManager.systemConfig?.renewalManagementSetting
                // A missing config or setting counts as disabled: only the explanation dialog is
                // shown, and the cancel flow is never reached.
                if (setting == null || !setting.isAndroidSubscribeCancelEnabled) {
                    // A null, empty or whitespace-only description falls back to the built-in
                    // message.
                    val cancelDesc = setting?.androidSubscribeCancelDesc
                        ?.takeIf { it.isNotBlank() }
                        ?: "关闭服务说明暂未配置，请稍后再试"
                    if (ownerActivity.alertDialog == null || !ownerActivity.alertDialog!!.isShow) {
                        // The dialog's content is fixed when it is first built, so later taps
                        // reuse it with the description from that first tap.
                        if (ownerActivity.alertDialog == null) {
                            val dialog = AlertCenterDialog(
                                ownerActivity,
                                title = "如何关闭服务",
                                message = cancelDesc,
                                titleTextSize = 14f,
                                titleColor = ownerActivity.getColor(R.color.color_666),
                                buttonText = "我知道了",
                            )
                            dialog.popupInfo = ownerActivity.createPopupInfo(true)
                            dialog.dismissCallback = { _, _ -> DismissListener(0)(null, dialog) }
                            ownerActivity.alertDialog = dialog
                        }
                        ownerActivity.alertDialog?.show()
                    }
                    return
                }
                // A null or whitespace-only agreementId, such as "  ", trims to an empty string
                // and only shows a toast.
                val agreementNo = item.agreementId?.trim().orEmpty()
                if (agreementNo.isEmpty()) {
                    CommonUtils.showToast("签约信息缺失，请稍后重试")
                    return
                }
                val pop = ownerActivity.cancelSubscribeDialog
                // While a cancel dialog is already on screen, repeat taps do nothing.
                if (pop != null && pop.isShow) return
                if (ownerActivity.cancelSubscribeDialog == null) {
                    val dlg = RenewalCancelSubscribeDialog(ownerActivity, 0)
                    dlg.popupInfo = ownerActivity.createPopupInfo(false)
                    dlg.cancelCallback = DismissListener(1)
                    ownerActivity.cancelSubscribeDialog = dlg
                }
                val cancelDialog = ownerActivity.cancelSubscribeDialog
                // The retain callback is replaced on every tap, so the reused dialog acts on this
                // row's agreement number.
                cancelDialog?.retainCallback = RenewalRetainCallback(ownerActivity, agreementNo)
                cancelDialog?.show()
            }

            else -> {
                val ownerAdapter = target as DubHistoryAdapter
                val item = adapter.getItem(position) as TimbreDubBean? ?: return
                // Tapping the entry that is already selected does nothing, which avoids a needless
                // refresh.
                if (item.isSelected) return
                ownerAdapter.items.forEachIndexed { index: Int, t: Any ->
                    t as TimbreDubBean
                    // Exactly one entry stays selected: the one at position becomes true and every
                    // other entry is cleared. Every element must be a TimbreDubBean, or the cast
                    // throws.
                    t.isSelected = index == position
                }
                // The whole range is redrawn because the previously selected index is not tracked.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }
}
