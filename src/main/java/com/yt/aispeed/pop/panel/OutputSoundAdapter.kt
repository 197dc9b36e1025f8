/*
 * The output-sound options (with or without sound) of the image-to-video config panel.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemImg2videoConfigOptionOutputSoundBinding
import com.yt.aispeed.data.entity.AIModelOutputSoundConfig

/**
 * Shows each AIModelOutputSoundConfig as a row styled by its isSelected and isEnable flags. The
 * choice lives only in those flags, which selectSoundConfigByValue rewrites and
 * getSelectedSoundConfig reads back.
 */
class OutputSoundAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ItemImg2videoConfigOptionOutputSoundBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item returns early, leaving the row as its recycled holder last showed it.
        item as AIModelOutputSoundConfig? ?: return
        val binding = holder.binding as ItemImg2videoConfigOptionOutputSoundBinding
        binding.img2VideoConfigOutputSoundTvName.text = item.lable
        binding.root.isSelected = item.isSelected
        binding.root.alpha = if (item.isEnable) 1f else 0.4f
    }

    /**
     * Ignores isEnable, so a selected but disabled option is still returned.
     */
    fun getSelectedSoundConfig(): AIModelOutputSoundConfig? =
        items.firstOrNull { (it as AIModelOutputSoundConfig).isSelected } as AIModelOutputSoundConfig?

    /** Selects the first option whose value is value and clears the others; null when none has it. */
    fun selectSoundConfigByValue(value: Int?): AIModelOutputSoundConfig? {
        val option = items.firstOrNull { (it as AIModelOutputSoundConfig).value == value } as AIModelOutputSoundConfig?
            ?: return null
        // Identity comparison leaves exactly one instance selected. With no match, null came back
        // above and no flag changed.
        items.forEach { (it as AIModelOutputSoundConfig).isSelected = it === option }
        // All rows rebind, since the previously selected one is not tracked.
        notifyItemRangeChanged(0, itemCount)
        return option
    }
}
