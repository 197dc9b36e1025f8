/*
 * The example page's strip of small reference images: one image URL per row, loaded into the
 * row's image view. A tap on a row opens the preview of all the strip's images (the page sets
 * ExampleFragmentListener as its item click listener).
 */
package com.yt.aispeed.feature.example

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R

class ExampleSmallImageAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_example_small_image, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        val image = holder.getView<ImageView>(R.id.itemPreviewIvImg)
        Glide.with(image).load(item)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(image)
    }
}
