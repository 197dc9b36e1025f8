/*
 * Banner adapter of the discover tab: each BannerCarousel page is one rounded image
 * (vip_banner_image_adapter) loaded from the carousel's bannerImagePath with Glide, with a
 * placeholder while loading and an error image when the load fails.
 */
package app.discovery

import android.view.View
import android.view.ViewGroup
import app.databinding.VipBannerImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.banner.BannerCarousel
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class DiscoverBannerAdapter : BaseBannerAdapter<BannerCarousel>() {

    /** Page holder keeping the page's binding for bindData. */
    class Holder(val binding: VipBannerImageItemBinding) : BaseViewHolder<BannerCarousel>(binding.root)

    override fun getLayoutId(viewType: Int): Int = R.layout.vip_banner_image_adapter

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BannerCarousel> =
        Holder(VipBannerImageItemBinding.bind(itemView))

    override fun bindData(holder: BaseViewHolder<BannerCarousel>, data: BannerCarousel, position: Int, pageSize: Int) {
        val imageView = (holder as? Holder)?.binding?.bannerImage ?: return
        Glide.with(imageView)
            .load(data.bannerImagePath)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .transform(CenterCrop(), RoundedCorners(48))
            .into(imageView)
    }
}
