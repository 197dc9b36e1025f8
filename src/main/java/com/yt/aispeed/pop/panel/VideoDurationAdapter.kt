/*
 * The duration options of the image-to-video config panel; the selected option is highlighted.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemImg2videoConfigOptionDurationBinding
import com.yt.aispeed.data.entity.AIModelVideoDuration

/**
 * Binds AIModelVideoDuration options to rows. Each option's isSelected flag is the whole selection
 * state: bindItem draws it, selectDuration rewrites it and getSelectedDuration reads it.
 */
class VideoDurationAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ItemImg2videoConfigOptionDurationBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // Null items return early, so the row keeps what its holder last showed.
        item as AIModelVideoDuration? ?: return
        val binding = holder.binding as ItemImg2videoConfigOptionDurationBinding
        binding.img2VideoConfigDurationTvName.text = item.lable
        binding.root.isSelected = item.isSelected
        binding.root.alpha = if (item.isEnable) 1f else 0.4f
    }

    /**
     * isEnable is not consulted, so a disabled option that is flagged is still returned.
     */
    fun getSelectedDuration(): AIModelVideoDuration? =
        items.firstOrNull { (it as AIModelVideoDuration).isSelected } as AIModelVideoDuration?

    /** Selects the option at position and clears the others; null for a bad position. */
    fun selectDuration(position: Int): AIModelVideoDuration? {
        val option = items.getOrNull(position) as AIModelVideoDuration? ?: return null
        // Matching by identity means only one instance is flagged, even if two options compare
        // equal.
        items.forEach { (it as AIModelVideoDuration).isSelected = it === option }
        // Every row is rebound so that both the old and the new selection redraw.
        notifyItemRangeChanged(0, itemCount)
        return option
    }
}
