/*
 * The home screen's menu rows: the main menu (icon over title) or, with secondary set, the
 * secondary menu (icon, corner label and title). Each item is a HomeMenuEntity from the menu and
 * banner request; a tap hands the adapter, view and position to onMenuClick.
 */
package homeadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemHomeV2MainMenuBinding
import app.databinding.ItemHomeV2SecondaryMenuBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.HomeMenuEntity

class HomeMenuAdapter(val secondary: Boolean = false) : BindingAdapter() {

    var onMenuClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        if (secondary) ItemHomeV2SecondaryMenuBinding.inflate(inflater, group, false)
        else ItemHomeV2MainMenuBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val menu = item as HomeMenuEntity?
        when (val binding = holder.binding) {
            is ItemHomeV2MainMenuBinding -> {
                binding.titleTv.text = menu?.bannerName ?: ""
                loadIcon(binding.iconIv, menu?.bannerImagePath)
            }
            is ItemHomeV2SecondaryMenuBinding -> {
                binding.title.text = menu?.bannerName ?: ""
                loadIcon(binding.icon, menu?.bannerImagePath)
                // The corner label shows only when the menu carries one.
                binding.label.visibility = if (menu?.tagUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                if (!menu?.tagUrl.isNullOrBlank()) Glide.with(binding.label).load(menu?.tagUrl).into(binding.label)
            }
        }
        holder.itemView.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            if (pos != androidx.recyclerview.widget.RecyclerView.NO_POSITION) onMenuClick?.invoke(this, view, pos)
        }
    }

    private fun loadIcon(view: android.widget.ImageView, url: String?) {
        Glide.with(view).load(url)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(view)
    }
}
