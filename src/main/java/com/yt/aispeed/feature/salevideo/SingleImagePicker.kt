/*
 * Opens the picture selector's gallery for one still image (no camera tile, no GIF), loading
 * thumbnails through Glide, and hands the pick, copied into the app's sandbox (SandboxFileEngine), to
 * the callback. The sale-video and avatar screens
 * use it for the goods, shop and avatar images (ViewUtils.launchPictureSelector of the app/util2
 * grab-bag does the same with the app's selector theme and Luban compression). pickImageFile first
 * asks for the image permission and hands on the picked file, or says the pick failed;
 * imageFileCallback is that file hand-over for screens that ask for the permission themselves.
 */
package com.yt.aispeed.feature.salevideo

import android.app.Activity
import app.util.CommonUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import imageengine.GlideImageEngine
import oaid.vms.SandboxFileEngine
import java.io.File

object SingleImagePicker {

    @JvmStatic
    fun launchPictureSelector(activity: Activity, callback: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideImageEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .isDisplayCamera(false)
            .setMaxSelectNum(1)
            .isGif(false)
            .forResult(callback)
    }

    /** With the image permission granted, lets the user pick one image and hands its file to [onPicked]. */
    fun pickImageFile(activity: Activity, onPicked: (File) -> Unit) {
        XXPermissions.with(activity)
            .permission(Permission.READ_MEDIA_IMAGES)
            .request(OnPermissionCallback { _, all ->
                if (!all) return@OnPermissionCallback
                launchPictureSelector(activity, imageFileCallback(onPicked))
            })
    }

    /** Hands the picked image's file to [onPicked], or says the pick failed. */
    @JvmStatic
    fun imageFileCallback(onPicked: (File) -> Unit) = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            val path = result?.firstOrNull()?.let { it.sandboxPath.takeUnless { p -> p.isNullOrBlank() } ?: it.realPath ?: it.availablePath }
            if (path.isNullOrBlank()) {
                CommonUtils.showToast("图片选择失败，请重新上传")
                return
            }
            onPicked(File(path))
        }

        override fun onCancel() = Unit
    }
}
