/*
 * The clarity options of the image-to-video config panel; the selected option is highlighted.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemImg2videoConfigOptionClarityBinding
import com.yt.aispeed.data.entity.AIModelVideoClarity

/**
 * Binds AIModelVideoClarity options to rows and dims disabled ones to 0.4 alpha. The selection is
 * each option's isSelected flag, set by selectClarity and read back by getSelectedClarity.
 */
class VideoClarityAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ItemImg2videoConfigOptionClarityBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item returns early without rebinding the row.
        item as AIModelVideoClarity? ?: return
        val binding = holder.binding as ItemImg2videoConfigOptionClarityBinding
        binding.nameText.text = item.lable
        binding.root.isSelected = item.isSelected
        binding.root.alpha = if (item.isEnable) 1f else 0.4f
    }

    /**
     * Returns the first flagged option even when its isEnable is false.
     */
    fun getSelectedClarity(): AIModelVideoClarity? =
        items.firstOrNull { (it as AIModelVideoClarity).isSelected } as AIModelVideoClarity?

    /** Selects the option at position and clears the others; null for a bad position. */
    fun selectClarity(position: Int): AIModelVideoClarity? {
        val option = items.getOrNull(position) as AIModelVideoClarity? ?: return null
        // Position 1 of three options flags only the second and clears the other two, disabled
        // ones included. An out-of-range position returned null above with no flag changed.
        items.forEach { (it as AIModelVideoClarity).isSelected = it === option }
        notifyItemRangeChanged(0, itemCount)
        return option
    }
}
