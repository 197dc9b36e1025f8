/*
 * Handles taps on dub history rows, with actionId picking the action: 0 renames, 1 forwards to
 * DubHistoryPopup.onItemClick, and any other id asks before deleting. Each branch looks the row up
 * by position in the adapter this listener was built with, not in adapterTemp.
 */
package com.yt.aispeed.pop.ai_broadcast

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.feature.pay.PayDialogActionHandler
import com.yt.aispeed.feature.renewal.DismissListener
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.pop.DefaultValueProvider
import com.yt.aispeed.pop.edit.EditNamePopup
import kotlin.jvm.internal.Ref

class DubHistoryItemListener(val popup: DubHistoryPopup, val adapter: DubHistoryAdapter, val actionId: Int) : BaseQuickAdapter.OnItemClickListener<TimbreDubBean> {
    override fun onClick(adapterTemp: BaseQuickAdapter<TimbreDubBean, *>, view: View, position: Int) {
        when (actionId) {
            0 -> {
                // A missing name shows as an empty field in the rename popup, and the timbre id
                // goes to TimbreTitleCallback so the save targets this row.
                val title = adapter.items[position].name ?: ""
                val timbreId = adapter.items[position].id.toString()
                AnalyticsReporter.reportEvent("speed_koubo_dubbingHistoryName_click")
                XPopup.Builder(popup.context)
                    .asCustom(
                        EditNamePopup(popup.context, "修改配音名", title, DefaultValueProvider(5), TimbreTitleCallback(popup, timbreId))
                    )
                    .show()
            }

            1 -> DubHistoryPopup.onItemClick(popup, adapter, adapterTemp, view, position)
            else -> {
                val itemId = adapter.items[position].id.toString()
                // The id is wrapped in a one-element list held by an ObjectRef, which
                // PayDialogActionHandler receives along with the plain id.
                val ids = Ref.ObjectRef<ArrayList<String>>()
                ids.element = ArrayList<String>().apply {
                    add(itemId)
                }
                val dialog = ConfirmBottomDialog(popup.context, -154, "删除的数据不可恢复")
                // The dialog is destroyed on dismiss and ignores back presses and outside taps, so
                // only its buttons close it.
                dialog.popupInfo = PopupInfo().apply {
                    isDestroyOnDismiss = true
                    isDismissOnBackPressed = false
                    isDismissOnTouchOutside = false
                }
                dialog.onCancelCallback = PayDialogActionHandler(popup, dialog, ids, itemId)
                dialog.onConfirmCallback = { v, d -> DismissListener(2)(v, d) }
                dialog.show()
            }
        }
    }
}
