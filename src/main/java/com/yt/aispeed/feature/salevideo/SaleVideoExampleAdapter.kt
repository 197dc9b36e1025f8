/*
 * The example goods strip of the sale video screen: one ExampleItem per card, its display image
 * and name. The screen's SaleVideoItemListener handles a tap (the example's detail dialog).
 */
package com.yt.aispeed.feature.salevideo

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem

class SaleVideoExampleAdapter : BaseQuickAdapter<ExampleItem, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_sale_video_example_case, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ExampleItem?) {
        holder.getView<TextView>(R.id.imageSkinItemNameTv).text = item?.name.orEmpty()
        val cover = holder.getView<ImageView>(R.id.saleVideoExampleCoverIv)
        Glide.with(cover).load(item?.displayImageUrl).into(cover)
    }
}
