/*
 * Page holder of the hot tab's banner: HotBannerAdapter sets the page binding right after creating
 * it and reads the banner image view through it when binding a carousel item.
 */
package app.banner.hot

import android.view.View
import app.databinding.HotBannerImageAdapterBinding
import com.yt.aispeed.data.entity.banner.BannerCarousel
import com.zhpan.bannerview.BaseViewHolder

class HotBannerViewHolder(itemView: View) : BaseViewHolder<BannerCarousel>(itemView) {
    lateinit var binding: HotBannerImageAdapterBinding
}
