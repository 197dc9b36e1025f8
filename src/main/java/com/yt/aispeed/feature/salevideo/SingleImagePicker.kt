/*
 * Opens the picture selector's gallery for one still image (no camera tile, no GIF), loading
 * thumbnails through Glide, and hands the pick to the callback. The sale-video and avatar screens
 * use it for the goods, shop and avatar images (ViewUtils.launchPictureSelector of the app/util2
 * grab-bag does the same with the app's selector theme and Luban compression).
 */
package com.yt.aispeed.feature.salevideo

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import imageengine.GlideImageEngine

object SingleImagePicker {

    @JvmStatic
    fun launchPictureSelector(activity: Activity, callback: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideImageEngine())
            .isDisplayCamera(false)
            .setMaxSelectNum(1)
            .isGif(false)
            .forResult(callback)
    }
}
