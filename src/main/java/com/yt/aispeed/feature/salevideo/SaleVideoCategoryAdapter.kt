/*
 * The example category tabs of the sale video screen: one tab per TemplateCategory, the selected
 * one fully opaque. The screen's SaleVideoItemListener handles a tap.
 */
package com.yt.aispeed.feature.salevideo

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.TemplateCategory

class SaleVideoCategoryAdapter : BaseQuickAdapter<TemplateCategory, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_sale_video_example_category, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TemplateCategory?) {
        val text = holder.getView<TextView>(R.id.category_text)
        text.text = item?.name.orEmpty()
        val selected = item?.isSelected == true
        text.isSelected = selected
        text.alpha = if (selected) 1f else .6f
    }
}
