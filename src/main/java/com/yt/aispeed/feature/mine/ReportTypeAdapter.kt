/*
 * Report types of the complaint page, one row each with the type's name; the chosen type is drawn
 * selected (ComplaintAndReportActivity keeps the choice single).
 */
package com.yt.aispeed.feature.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ReportTypeAdapterBinding
import com.yt.aispeed.data.entity.ReportTypeEntity

class ReportTypeAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ReportTypeAdapterBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val type = item as ReportTypeEntity? ?: return
        val binding = holder.binding as ReportTypeAdapterBinding
        binding.tvContent.text = type.data
        binding.tvContent.isSelected = type.selected
    }
}
