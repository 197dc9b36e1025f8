/*
 * The examples header of the image-to-video screen's works list: a single row (item_text2img_header)
 * holding a horizontal list of the feature's examples, each a cover with its name. The row's data
 * is an ItemHeaderEntity (null = nothing to show); a tapped example goes to exampleClickListener
 * with the inner adapter and the position, as the screen's example callback expects.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemText2imgHeaderBinding
import app.databinding.Text2ImgHeaderExampleBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ItemHeaderEntity
import com.yt.aispeed.data.entity.example.ExampleItem

internal class Img2VideoExampleHeaderAdapter :
    BaseSingleItemAdapter<ItemHeaderEntity, Img2VideoExampleHeaderAdapter.Holder>() {

    var exampleClickListener: Img2VideoNewCallback? = null

    class Holder(val binding: ItemText2imgHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /** One example cover with its name. */
    class ExampleAdapter : BaseQuickAdapter<ExampleItem, ExampleAdapter.ItemHolder>() {
        class ItemHolder(val binding: Text2ImgHeaderExampleBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(Text2ImgHeaderExampleBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int, item: ExampleItem?) {
            item ?: return
            holder.binding.text2ImgHeaderExampleTvName.text = item.name ?: ""
            Glide.with(holder.binding.text2ImgHeaderExampleIvImg).load(item.displayImageUrl)
                .error(R.drawable.img_load_default_error).into(holder.binding.text2ImgHeaderExampleIvImg)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(ItemText2imgHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
        val examples = ExampleAdapter()
        examples.setOnItemClickListener { adapter, view, position ->
            exampleClickListener?.onItemChildClick(adapter, view, position)
        }
        holder.binding.exampleRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.exampleRecycler.adapter = examples
        return holder
    }

    override fun onBindViewHolder(holder: Holder, item: ItemHeaderEntity?) {
        (holder.binding.exampleRecycler.adapter as ExampleAdapter).submitList(item?.exampleList ?: emptyList())
    }
}
