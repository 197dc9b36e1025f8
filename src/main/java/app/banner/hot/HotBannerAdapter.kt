/*
 * Banner adapter that shows each BannerCarousel as one image. The banner library supplies the
 * layout id from getLayoutId and the item view for createViewHolder. createViewHolder attaches a
 * view binding to the holder. bindData then loads the carousel's image path into that binding's
 * image view through Coil's shared loader.
 */
package app.banner.hot

import android.view.View
import android.view.ViewGroup
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.banner.BannerCarousel
import app.databinding.HotBannerImageAdapterBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HotBannerAdapter : BaseBannerAdapter<BannerCarousel>() {
    override fun bindData(
        holder: BaseViewHolder<BannerCarousel>, data: BannerCarousel,
        position: Int, pageSize: Int,
    ) {
        // createViewHolder always returns this holder type, so the check only skips holders from
        // elsewhere.
        if (holder is HotBannerViewHolder) {
            val bannerImage = holder.binding.bannerImage
            val bannerImagePath = data.bannerImagePath
            val imageLoader = SingletonImageLoader.get(bannerImage.context)
            // A placeholder shows while loading and an error drawable replaces it on failure.
            // Corners are rounded with a 20 px radius.
            val request = ImageRequest.Builder(bannerImage.context)
                .data(bannerImagePath)
                .target(bannerImage)
                .error(R.drawable.img_load_default_error)
                .placeholder(R.drawable.img_load_default_placeholder)
                .transformations(RoundedCornersTransformation(20f))
                .build()
            // Loading is asynchronous, and the image view is filled when the request completes.
            imageLoader.enqueue(request)
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BannerCarousel> {
        val binding = HotBannerImageAdapterBinding.bind(itemView)
        // The binding is set right after construction, before bindData can read it.
        return HotBannerViewHolder(binding.root).apply { this.binding = binding }
    }

    override fun getLayoutId(viewType: Int): Int {
        // The same layout is used for every view type.
        return R.layout.hot_banner_image_adapter
    }

}
