/*
 * The AI model grid of the creation panels: one cover per AIModelBean, the selected model framed.
 * Selection lives in each bean's isSelected flag, so exactly one model is selected after select.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemText2ImgPanelAiModelBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.data.entity.AIModelBean

class AiModelAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ItemText2ImgPanelAiModelBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        item as AIModelBean? ?: return
        val binding = holder.binding as ItemText2ImgPanelAiModelBinding
        Glide.with(binding.styleImage).load(item.cover).into(binding.styleImage)
        binding.selectedView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }

    /** The selected model, or null when none is. */
    fun getSelectedBean(): AIModelBean? = items.firstOrNull { (it as AIModelBean).isSelected } as AIModelBean?

    /** Selects the model at position and clears the others; returns it, or null for a bad position. */
    fun select(position: Int): AIModelBean? {
        val bean = items.getOrNull(position) as AIModelBean? ?: return null
        items.forEach { (it as AIModelBean).isSelected = it === bean }
        notifyItemRangeChanged(0, itemCount)
        return bean
    }
}
