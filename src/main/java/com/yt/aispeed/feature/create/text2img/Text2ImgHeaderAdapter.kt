/*
 * The example row above the text-to-image works: one header item holding a horizontal list of
 * the examples (cover and name). It is hidden while there are no examples. A tap on an example
 * goes to listener with the examples' adapter and its position (the screen's
 * TextToImageResultListener).
 */
package com.yt.aispeed.feature.create.text2img

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.Text2ImgHeaderExampleBinding
import app.gallavel.HeaderViewHolder
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem

/**
 * Each bind hands the header's example list to one ExamplesAdapter, created with this header
 * adapter and attached to the inner horizontal RecyclerView of every header holder it creates.
 * That inner adapter draws the example cells and passes their taps out through listener. With no
 * examples, the header collapses to GONE instead of leaving an empty strip.
 */
class Text2ImgHeaderAdapter : BaseSingleItemAdapter<List<ExampleItem>, HeaderViewHolder>() {

    /**
     * Read when the tap happens, not when the adapter is built, so the screen can set or replace
     * it later; while it is null, taps on examples do nothing.
     */
    var listener: BaseQuickAdapter.OnItemClickListener<Any>? = null

    private val examples = ExamplesAdapter().apply {
        // The cast widens the inner adapter from ExampleItem to Any to fit the screen's listener
        // type. The position is an index into the examples list, not into the outer list.
        setOnItemClickListener { adapter, view, position ->
            @Suppress("UNCHECKED_CAST")
            listener?.onClick(adapter as BaseQuickAdapter<Any, *>, view, position)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(parent).apply {
            binding.exampleRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.exampleRecycler.adapter = examples
        }

    override fun onBindViewHolder(holder: HeaderViewHolder, item: List<ExampleItem>?) {
        // A null list is sent as an empty list, so the previous examples are cleared as well as
        // the header being hidden.
        examples.submitList(item.orEmpty())
        holder.binding.root.visibility = if (item.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    class ExampleHolder(val binding: Text2ImgHeaderExampleBinding) : RecyclerView.ViewHolder(binding.root)

    class ExamplesAdapter : BaseQuickAdapter<ExampleItem, ExampleHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ExampleHolder =
            ExampleHolder(Text2ImgHeaderExampleBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: ExampleHolder, position: Int, item: ExampleItem?) {
            holder.binding.text2ImgHeaderExampleTvName.text = item?.name.orEmpty()
            // The cover is used first; a null or empty cover falls back to imageUrl, e.g. a cover
            // of "" loads imageUrl. A failed load shows the default error drawable.
            Glide.with(holder.binding.text2ImgHeaderExampleIvImg)
                .load(item?.cover?.takeIf { it.isNotEmpty() } ?: item?.imageUrl)
                .error(R.drawable.img_load_default_error)
                .into(holder.binding.text2ImgHeaderExampleIvImg)
        }
    }
}
