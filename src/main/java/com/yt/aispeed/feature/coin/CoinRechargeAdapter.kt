/*
 * The coin packages of the recharge page, two to a row: coins and price per GoodsEntity, the
 * selected package marked through its root view. A tap selects that package alone and hands it to
 * selectCallback, which the page uses to remember it and refresh the payment toggles.
 */
package com.yt.aispeed.feature.coin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.databinding.CoinRechargeItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.GoodsEntity

class CoinRechargeAdapter : BaseQuickAdapter<GoodsEntity, BaseItemViewHolder>() {

    var selectCallback: ((GoodsEntity) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = CoinRechargeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: GoodsEntity?) {
        val binding = holder.binding as CoinRechargeItemBinding
        binding.tvCoinNum.text = (item?.goldCoin ?: 0).toString()
        binding.tvPrice.text = item?.price ?: ""
        binding.root.isSelected = item?.isSelected == true
        binding.root.setOnClickListener {
            val goods = item ?: return@setOnClickListener
            items.forEach { it.isSelected = it === goods }
            notifyDataSetChanged()
            selectCallback?.invoke(goods)
        }
    }
}
