/*
 * Opens PictureSelector's gallery for the account page (avatar) with Glide drawing the
 * thumbnails: images only or all media, single choice when at most one item may be picked, no
 * camera tile and no GIFs. The picked items, copied into the app's sandbox (SandboxFileEngine), go
 * to onResult, a closed picker to onCancel. This build has no crop engine (uCrop is not served), so isCircularCut gives uncropped items (isCut
 * false) and callers fall back to the real path; isCustomCompress false means no compression.
 */
package com.yt.aispeed.feature.mine

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import imageengine.GlideImageEngine
import oaid.vms.SandboxFileEngine

object PictureSelectorHelper {

    @Suppress("UNUSED_PARAMETER")
    fun chooseImage(
        activity: Activity,
        minSelectNum: Int = 1,
        maxSelectNum: Int = 1,
        isCircularCut: Boolean = false,
        onlyImage: Boolean = true,
        onResult: (ArrayList<LocalMedia>) -> Unit,
        onCancel: () -> Unit = {},
        isCustomCompress: Boolean = false
    ) {
        PictureSelector.create(activity)
            .openGallery(if (onlyImage) SelectMimeType.ofImage() else SelectMimeType.ofAll())
            .setSelectionMode(if (maxSelectNum <= 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideImageEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setMinSelectNum(minSelectNum)
            .setMaxSelectNum(maxSelectNum)
            .isDisplayCamera(false)
            .isGif(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) = onResult(result)
                override fun onCancel() = onCancel()
            })
    }
}
