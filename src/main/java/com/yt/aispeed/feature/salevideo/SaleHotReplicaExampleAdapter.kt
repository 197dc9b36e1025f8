/*
 * The example goods strip of the hot-product replica screen: one ExampleItem per card, its display
 * image and name. A tap calls onItemClick with the card's view and its example.
 */
package com.yt.aispeed.feature.salevideo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem

class SaleHotReplicaExampleAdapter : BaseQuickAdapter<ExampleItem, QuickViewHolder>() {

    var onItemClick: ((View, ExampleItem) -> Unit)? = null

    init {
        setOnItemClickListener { _, view, position -> getItem(position)?.let { onItemClick?.invoke(view, it) } }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_sale_video_example_case, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ExampleItem?) {
        holder.getView<TextView>(R.id.imageSkinItemNameTv).text = item?.name.orEmpty()
        val cover = holder.getView<ImageView>(R.id.saleVideoExampleCoverIv)
        Glide.with(cover).load(item?.displayImageUrl).into(cover)
    }
}
