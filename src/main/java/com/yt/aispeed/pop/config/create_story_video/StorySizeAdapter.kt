/*
 * Lists the story video's size options in the settings popup as cards built from
 * item_size_adapter: each size shows its checked or unchecked icon, loaded with Coil, and its
 * ratio text, and the card is marked selected while the size's isSelected flag is set. A tapped
 * size is handed to selectListener, which the popup uses to move the selection.
 */
package com.yt.aispeed.pop.config.create_story_video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSizeAdapterBinding
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.SizeConfig

class StorySizeAdapter : BaseQuickAdapter<SizeConfig, StorySizeAdapter.Holder>() {

    class Holder(val binding: ItemSizeAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    /** Receives the tapped size; null until the popup sets it. */
    var selectListener: ((SizeConfig) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { selectListener?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSizeAdapterBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: SizeConfig?) {
        val size = item ?: return
        with(holder.binding) {
            img.load(if (size.isSelected) size.checkedUrl else size.uncheckedUrl)
            tvName.text = size.size
            container.isSelected = size.isSelected
        }
    }
}
