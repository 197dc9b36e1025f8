/*
 * Adapter of the home banner carousel: every page is a HomeMenuEntity shown through
 * item_home_v2_banner_adapter, its bannerImagePath loaded with rounded corners over the big
 * placeholder. Page clicks are handled by the banner's own click listener.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import app.databinding.ItemHomeV2BannerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.HomeMenuEntity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter : BaseBannerAdapter<Any>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_v2_banner_adapter

    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {
        val menuEntity = data as HomeMenuEntity
        if (holder is HomeBannerHolder) {
            val image = holder.binding.bannerImage
            Glide.with(image)
                .load(menuEntity.bannerImagePath)
                .placeholder(R.drawable.img_load_default_placeholder_big)
                .error(R.drawable.img_load_default_placeholder_big)
                .transform(CenterCrop(), RoundedCorners(48))
                .into(image)
        }
    }

    // Binds the page the library has already inflated and keeps the binding on the holder.
    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<Any> {
        val binding = ItemHomeV2BannerBinding.bind(itemView)
        val holder = HomeBannerHolder(binding.root)
        holder.binding = binding
        return holder
    }
}
