/*
 * Opens PictureSelector for the creation screens: one video from the gallery (an own action
 * template to trim and upload), one image (the face/photo to animate) with the app's Glide
 * image engine, or one photo from the camera; the chosen media goes to the caller's result listener
 * as a file in the app's sandbox (SandboxFileEngine), which is what its readers open.
 */
package picker

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import imageengine.GlideImageEngine
import imageengine.LubanCompressEngine
import oaid.vms.SandboxFileEngine

object MediaPicker {

    /** One video from the gallery, no camera entry. */
    @JvmStatic
    fun openGalleryPicker(activity: Activity, callback: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideImageEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .forResult(callback)
    }

    /** One still image (no GIF), compressed before it is handed back. */
    @JvmStatic
    fun launchPictureSelector(activity: Activity, callback: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .setCompressEngine(LubanCompressEngine())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .isGif(false)
            .forResult(callback)
    }

    /** One photo taken with the camera, compressed as the gallery image is. */
    @JvmStatic
    fun openCamera(activity: Activity, callback: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(LubanCompressEngine())
            .setSandboxFileEngine(SandboxFileEngine())
            .forResult(callback)
    }
}
