/*
 * The order list of RefundApplyActivity: one card per refundable order with its package name,
 * order number, price, pay type, open and expiry dates and the refund status label. The status
 * label reads as a button only while a refund can still be applied for; the activity listens for
 * taps on the status and copy labels.
 */
package com.yt.aispeed.feature.refund

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.databinding.RefundApplyBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.refund.RefundOrder

class RefundOrderAdapter : BaseQuickAdapter<RefundOrder, BaseItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = RefundApplyBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: RefundOrder?) {
        val b = holder.binding as RefundApplyBinding
        b.packageNameText.text = item?.displayPackageName.orEmpty()
        b.orderNoText.text = item?.displayOrderNo.orEmpty()
        b.priceText.text = item?.displayPayPrice.orEmpty()
        b.payTypeText.text = item?.displayPayType.orEmpty()
        b.openTimeText.text = item?.displayOpenDate.orEmpty()
        b.expireDateText.text = item?.displayExpireDate.orEmpty()
        val status = item?.refundApplyStatus
        b.statusText.text = status?.displayText.orEmpty()
        val enabled = status?.isActionEnabled == true
        b.statusText.setTextColor(if (enabled) Color.WHITE else DISABLED_TEXT_COLOR)
        b.statusText.setBackgroundColor(if (enabled) ENABLED_BG_COLOR else Color.TRANSPARENT)
    }

    fun submitList(list: List<RefundOrder>?, commitCallback: Runnable?) {
        submitList(list)
        commitCallback?.run()
    }

    companion object {
        private val ENABLED_BG_COLOR = Color.parseColor("#FF7D1A")
        private val DISABLED_TEXT_COLOR = Color.parseColor("#999999")
    }
}
