/*
 * The VIP goods rows of VipProductPopup: name, price, original/daily price and the recommendation
 * tag per GoodsEntity, the selected row marked through its container. Tapping an unselected row
 * makes it the only selected one and hands it to onSelect (the popup refreshes its pay options).
 */
package com.yt.aispeed.pop.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.databinding.VipProductPopupGoodsAdapterBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.GoodsEntity

class VipPopupGoodsAdapter(private val onSelect: (GoodsEntity?) -> Unit) :
    BaseQuickAdapter<GoodsEntity, BaseItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = VipProductPopupGoodsAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: GoodsEntity?) {
        val b = holder.binding as VipProductPopupGoodsAdapterBinding
        b.goodsNameText.text = item?.name ?: ""
        b.moneyText.text = "￥${item?.price ?: ""}"
        b.priceText.text = item?.dayAboutNum ?: ""
        b.recommendText.text = item?.recommendWord ?: ""
        b.recommendText.visibility = if (item?.recommendWord.isNullOrBlank()) View.GONE else View.VISIBLE
        b.itemContainer.isSelected = item?.isSelected == true
        b.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            val clicked = items.getOrNull(pos) ?: return@setOnClickListener
            if (clicked.isSelected) return@setOnClickListener
            items.forEachIndexed { index, goods ->
                goods.isSelected = index == pos
                notifyItemChanged(index)
            }
            onSelect(clicked)
        }
    }
}
