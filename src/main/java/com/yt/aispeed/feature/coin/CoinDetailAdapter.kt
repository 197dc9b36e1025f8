/*
 * The coin-record list of CoinDetailsActivity: one row per record with its title, time and signed
 * amount. showDivider draws a line above every row but the first, showSpace leaves a gap below each
 * row, and isEmptyEnabled lets the adapter's state view stand in for an empty list.
 * replaceItems swaps the whole list (null clears it); addItems appends a loaded page.
 */
package com.yt.aispeed.feature.coin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.databinding.CoinDetailAdapterBinding
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.CoinDetailEntity

class CoinDetailAdapter : BaseQuickAdapter<CoinDetailEntity, BaseItemViewHolder>() {

    var showDivider = false
    var showSpace = false
    var isEmptyEnabled: Boolean
        get() = isStateViewEnable
        set(value) { isStateViewEnable = value }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = CoinDetailAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: CoinDetailEntity?) {
        val b = holder.binding as CoinDetailAdapterBinding
        b.nameTv.text = item?.showTitle?.ifBlank { null } ?: item?.title ?: ""
        b.timeTv.text = item?.createdAt ?: ""
        b.useCoinNumTv.text = item?.numStr?.ifBlank { null } ?: item?.num?.let { if (it > 0) "+$it" else "$it" } ?: ""
        b.root.findViewById<View>(R.id.ll_container)?.let {
            it.visibility = if (showDivider && position > 0) View.VISIBLE else View.GONE
        }
        b.root.setPadding(0, 0, 0, if (showSpace) SizeUtils.dp2px(12f) else 0)
    }

    fun replaceItems(list: List<CoinDetailEntity>?, commitCallback: Runnable?) {
        submitList(list)
        commitCallback?.run()
    }

    fun addItems(list: List<CoinDetailEntity>) = addAll(list)
}
