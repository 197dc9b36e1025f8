/*
 * Pages of the example's reference-image preview: each page is an image URL shown with rounded
 * corners, fitted inside item_example_small_image's itemPreviewIvImg.
 */
package com.yt.aispeed.feature.example

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.yt.aispeed.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * Binds each page's image URL into the same layout and image view as the small-image strip, so the
 * preview pages match the strip's cells.
 */
class ExampleSmallImageBannerAdapter : BaseBannerAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_example_small_image

    override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
        val image = holder.findViewById<ImageView>(R.id.itemPreviewIvImg)
        // Disk caching is off, so a page with no copy in memory fetches its image again. FitCenter
        // runs before RoundedCorners, so the 12dp radius, converted to pixels for the screen
        // density, rounds the corners of the fitted image.
        Glide.with(image)
            .load(data)
            .error(R.drawable.img_load_default_error)
            .fallback(R.drawable.img_load_default_error)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(FitCenter(), RoundedCorners(SizeUtils.dp2px(12f)))
            .into(image)
    }
}
