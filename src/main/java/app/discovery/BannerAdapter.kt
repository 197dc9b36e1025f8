/*
 * Adapter for banner pages in which the constructor type picks the layout and binding path for
 * every page. Type 0 shows a carousel image, 1 a plain image URL with a click listener, 2 a work
 * preview with double-tap handling, and any other type a home menu banner. createViewHolder builds
 * holders that carry view bindings for types 0, 2 and 3, and bindData checks the holder class
 * before using a binding. Type 1 keeps the library's base holder and reads its view through
 * findViewById.
 */
package app.discovery

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.executor.MainThreadExecutors
import app.ext.loadUrl
import app.home.HomeBannerHolder
import app.works.MyWorksImageHolder
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.HomeMenuEntity
import com.yt.aispeed.data.entity.banner.BannerCarousel
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.yt.aispeed.feature.pelravik.PelraVikNavClickListener
import com.yt.aispeed.feature.preview.PreviewDoubleTapListener
import com.yt.aispeed.pop.PreviewImageTarget
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.databinding.VipBannerImageItemBinding
import app.databinding.ItemMyworksDetailsImagePreviewBinding
import app.databinding.ItemHomeV2BannerBinding

/**
 * type is fixed at construction, so one instance serves one banner kind, and the viewType passed
 * by the library is ignored by getLayoutId and createViewHolder alike.
 */
class BannerAdapter(private val type: Int) :
    BaseBannerAdapter<Any>() {

    override fun getLayoutId(viewType: Int): Int {
        return when (type) {
            0 -> R.layout.vip_banner_image_adapter
            1 -> R.layout.item_example_small_image
            2 -> R.layout.item_myworks_details_image_preview
            else -> R.layout.item_home_v2_banner_adapter
        }
    }

    override fun bindData(
        holder: BaseViewHolder<Any>,
        data: Any,
        position: Int,
        pageSize: Int,
    ) {
        when (type) {
            0 -> {
                // When type is 0, every list element must be a BannerCarousel, or this cast throws
                // ClassCastException.
                val bannerCarousel= data as BannerCarousel
                if (
                    holder is VipBannerHolder){
                    // createViewHolder always supplies a VipBannerHolder for type 0, so this check
                    // passes for holders made by this adapter.
                    holder.binding.bannerImage.loadUrl(bannerCarousel.bannerImagePath, R.drawable.img_load_default_placeholder, 48)
                                    }
            }

            1 -> {
                // Type 1 pages hold plain URL strings, and the ImageView is looked up by id on
                // each bind.
                val image = data as String
                val itemPreviewIvImg = holder.findViewById<ImageView>(R.id.itemPreviewIvImg)
                val request = Glide.with(itemPreviewIvImg)
                    .load(image)
                    .error(R.drawable.img_load_default_error)
                    .fallback(R.drawable.img_load_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(RoundedCorners(SizeUtils.dp2px(12f)), FitCenter())
                // 通过自定义 Target 加载，请求本身作为配置传入
                request.N(
                    PreviewImageTarget(itemPreviewIvImg, 2),
                    null,
                    request,
                    MainThreadExecutors.MAIN_THREAD
                )
                // The listener is replaced on every bind, so a recycled page never keeps the
                // listener from an earlier page.
                itemPreviewIvImg.setOnClickListener(PelraVikNavClickListener(18))
            }

            2 -> {
                // Type 2 pages must be MyWorksImage, and their watermarkUrl is the image that gets
                // shown.
                val preview = data as MyWorksImage
                if (
                    holder is MyWorksImageHolder
                ) {
                    val imageView = holder.binding.bannerImage
                    Glide.with(imageView)
                        .load(preview.watermarkUrl)
                        .placeholder(R.drawable.img_load_default_placeholder)
                        .error(R.drawable.ic_image_load_error_generate_85)
                        .into(imageView)
                    // The holder itself is passed to the double-tap listener, which is replaced on
                    // every bind.
                    imageView.setOnDoubleTapListener(
                        PreviewDoubleTapListener(
                            holder,
                            1
                        )
                    )
                }
            }

            else -> {
                // Every other type expects HomeMenuEntity elements, and only a HomeBannerHolder,
                // which is created for type 3, has its image loaded.
                val menuEntity = data as HomeMenuEntity
                if (
                    holder is HomeBannerHolder
                ) {
                    holder.binding.bannerImage.loadUrl(menuEntity.bannerImagePath, R.drawable.img_load_default_placeholder_big, 48)
                }
            }
        }
    }


    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int,
    ): BaseViewHolder<Any> {


        // Each branch binds the itemView the library has already inflated rather than inflating
        // again, then stores the binding on the holder for bindData.
        when (type) {
            0 -> {
                val binding = VipBannerImageItemBinding.bind(itemView)
                val holder = VipBannerHolder(binding.root)
                holder.binding = binding
                return holder
            }

            2 -> {
                val binding = ItemMyworksDetailsImagePreviewBinding.bind(itemView)
                val holder = MyWorksImageHolder(binding.root)
                holder.binding = binding
                return holder
            }

            3 -> {
                val binding = ItemHomeV2BannerBinding.bind(itemView)
                val holder = HomeBannerHolder(binding.root)
                holder.binding = binding
                return holder
            }
        }


        // Type 1, and any type outside 0 to 3, gets the library's default holder.
        return super.createViewHolder(parent, itemView, viewType)
    }
}
