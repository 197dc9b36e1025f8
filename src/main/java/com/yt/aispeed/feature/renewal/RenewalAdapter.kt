/*
 * The subscription list of RenewalManagementActivity: one card per renewal subscription with its
 * package name, price, pay type, cycle, next renewal date and status. The close-service button
 * shows only for a subscription that can still be cancelled; the activity listens for its taps.
 */
package com.yt.aispeed.feature.renewal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.databinding.ItemRenewalManagementBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.renewal.RenewalSubscription

class RenewalAdapter : BaseQuickAdapter<RenewalSubscription, BaseItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = ItemRenewalManagementBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: RenewalSubscription?) {
        val b = holder.binding as ItemRenewalManagementBinding
        b.packageNameTv.text = item?.displayPackageName.orEmpty()
        b.priceTv.text = item?.displayPayPrice.orEmpty()
        b.payTypeTv.text = item?.displayPayType.orEmpty()
        b.cycleTv.text = item?.packageDay.orEmpty()
        b.timeTv.text = item?.displayRenewalDate.orEmpty()
        b.statusTv.text = item?.displayStatusLabel.orEmpty()
        b.closeServiceTv.visibility = if (item?.isCloseServiceAvailable == true) View.VISIBLE else View.GONE
    }

    fun submitList(list: List<RenewalSubscription>?, commitCallback: Runnable?) {
        submitList(list)
        commitCallback?.run()
    }
}
