/*
 * Receives the picture chosen in the media picker for PhotoDanceActivity, stores its path and
 * loads it into the preview with Coil. It then swaps the picker panel for the image panel and
 * refreshes the bottom bar.
 */
package com.yt.aispeed.feature.create.motioncapture

import app.ui2.ViewUtils
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class PhotoDanceResultListener(
    val activity: PhotoDanceActivity,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Leaves the screen unchanged for a null or empty selection, and uses only the first item
        // otherwise.
        if (result.isNullOrEmpty()) return
        val availablePath = result.first().availablePath!!
        activity.imagePath = availablePath
        val ivAddImg = activity.mBinding.ivAddImg
        val imagePath = activity.imagePath
        SingletonImageLoader.get(ivAddImg.context)
            .enqueue(ImageRequest.Builder(ivAddImg.context).data(imagePath).target(ivAddImg).build())
        val rllSelectImgs = activity.mBinding.rllSelectImgs
        ViewUtils.hide(rllSelectImgs)
        val rllImgLayout = activity.mBinding.rllImgLayout
        ViewUtils.show(rllImgLayout)
        activity.updateGenerateButton()
    }

    override fun onCancel() {
    }
}
