/*
 * Pages of the work detail's image carousel (text-to-image works): each page shows one generated
 * image, the watermarked version as downloads do, falling back to the plain one.
 */
package com.yt.aispeed.feature.generated.works

import app.databinding.ItemMyworksDetailsImagePreviewBinding
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import image.loadImage

class WorksImageBannerAdapter : BaseBannerAdapter<MyWorksImage>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_myworks_details_image_preview

    override fun bindData(holder: BaseViewHolder<MyWorksImage>, data: MyWorksImage, position: Int, pageSize: Int) {
        val binding = ItemMyworksDetailsImagePreviewBinding.bind(holder.itemView)
        binding.bannerImage.loadImage(data.watermarkUrl?.takeIf { it.isNotBlank() } ?: data.imageUrl)
    }
}
