/*
 * Handles taps on the VIP screen's lists by acting on the owning activity's state. In MODE_BANNER
 * a tap moves the banner to that item and restarts its auto-scroll timer. Any other mode treats
 * the list as goods: the tapped item becomes the single selection, pay methods are refreshed, and
 * payment may start at once.
 */
package com.yt.aispeed.feature.vip

import android.view.View
import app.session.AccountManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.pop.VipRetentionDialog

class VipGoodsClickListener(
    val activity: VipProductActivity,
    private val mode: Int
) : VipRetentionDialog.RetentionAction, BaseQuickAdapter.OnItemClickListener<Any> {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, itemView: View, position: Int) {
        when (mode) {
            MODE_BANNER -> {
                // Stop auto-scrolling, jump to the tapped banner, then restart the timer
                activity.mainHandler.removeCallbacks(activity.autoScrollRunnable)
                activity.selectBanner(position, false)
                // A fresh runnable is stored back on the activity so that the next tap's
                // removeCallbacks cancels it, which keeps at most one auto-scroll post pending.
                activity.autoScrollRunnable = Runnable { activity.autoScroll() }.also {
                    activity.mainHandler.postDelayed(
                        it,
                        activity.autoScrollDelayMs
                    )
                }
            }

            else -> {
                // A missing item or one that is already selected ends here, so tapping the current
                // choice never repeats the pay-method update or the automatic payment.
                val goods = adapter.getItem(position) as GoodsEntity?
                if (goods == null || goods.isSelected) {
                    return
                }

                var selectedGoods: GoodsEntity? = null
                // Every row is set and redrawn, which leaves exactly the tapped position selected.
                adapter.items.forEachIndexed { index, item ->
                    val model = item as GoodsEntity
                    if (index == position) {
                        model.isSelected = true
                        selectedGoods = model
                    } else {
                        model.isSelected = false
                    }
                    adapter.notifyItemChanged(index)
                }
                activity.updatePayMethods(selectedGoods)
                // Payment starts on tap only when the config flag equals 1; a null anywhere in
                // this chain skips it.
                if (AccountManager.systemConfig?.version?.isSelectedPackage == 1) {
                    activity.startPayment(selectedGoods, PayFrom.VIP_RIGHTS_ITEM_AUTO, false)
                }
            }
        }
    }

    companion object {
        const val MODE_BANNER = 1
    }
}
