/*
 * The image-size (aspect ratio) row of the creation panels. Selection lives in each SizeConfig's
 * isSelected flag; selectSize also writes the chosen size into the label that opens the panel.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.Text2ImgPanelImgSizeItemBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.data.entity.SizeConfig

class ImgSizeAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        Text2ImgPanelImgSizeItemBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        item as SizeConfig? ?: return
        val binding = holder.binding as Text2ImgPanelImgSizeItemBinding
        binding.name.text = item.size
        binding.root.isSelected = item.isSelected
        binding.root.alpha = if (item.isEnable) 1f else 0.4f
        Glide.with(binding.image).load(if (item.isSelected) item.checkedUrl else item.uncheckedUrl).into(binding.image)
    }

    /** The first size that is both selected and enabled, or null. */
    fun getSelectedSize(): SizeConfig? = items.firstOrNull { (it as SizeConfig).isSelected && it.isEnable } as SizeConfig?

    /** Selects the size at position, clears the others and shows its size in label. */
    fun selectSize(label: TextView?, position: Int): SizeConfig? {
        val size = items.getOrNull(position) as SizeConfig? ?: return null
        items.forEach { (it as SizeConfig).isSelected = it === size }
        label?.text = size.size
        notifyItemRangeChanged(0, itemCount)
        return size
    }
}
