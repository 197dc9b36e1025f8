/*
 * Handles the single image returned by the media picker for one of two bottom popups, chosen by
 * mode: mode 0 drives PelraVikCustomizeCreateDialog, any other value drives PelraVikSkinCreateDialog,
 * and target must be of the matching type or the cast throws. Both branches use only the first
 * picked item, prefer availablePath over path, and end with a toast on a blank path. Otherwise the
 * callback stores the new path, clears the previous upload result, switches the preview views and
 * starts an upload coroutine on the dialog's lifecycleScope, cancelling any upload job still
 * running. Cancelling the picker does nothing.
 */
package com.yt.aispeed.pop

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import kotlinx.coroutines.launch
import app.util.CommonUtils

class MediaPickResultCallback(private val target: BottomPopupView, private val mode: Int) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        when (mode) {
            0 -> {
                // A null or empty result returns before the cast, so no dialog state changes.
                val media = result?.firstOrNull() ?: return
                val dialog = target as PelraVikCustomizeCreateDialog
                val mediaPath = media.let { it.availablePath ?: it.path }
                if (mediaPath.isNullOrBlank()) {
                    CommonUtils.showToast("图片选择失败，请重新上传")
                    return
                }
                dialog.imagePath = mediaPath
                // The old key and uploading flag are cleared so nothing from the previous image
                // survives while the new one uploads.
                dialog.imageUrl = null
                dialog.isImageProcessing = false
                // Cancel the earlier upload before its reference is overwritten by the launch
                // below; otherwise the old job would keep running with no handle left to stop it.
                dialog.uploadImageJob?.cancel()
                Glide.with(dialog.mBinding.customizeCreateImagePreview)
                    .load(mediaPath)
                    .into(dialog.mBinding.customizeCreateImagePreview)
                dialog.mBinding.customizeCreateImagePreview.visibility = View.VISIBLE
                dialog.mBinding.customizeCreateAddImageLl.visibility = View.GONE
                dialog.mBinding.customizeCreateUploadMaskCl.visibility = View.VISIBLE
                dialog.showUploadStatus("图片上传中")
                dialog.updateCreateButtonState()
                dialog.uploadImageJob = dialog.lifecycleScope.launch {
                    dialog.uploadAndCheck(media)
                }
            }

            else -> {
                val media = result?.firstOrNull() ?: return
                val mediaPath = media.let { it.availablePath ?: it.path }
                if (mediaPath.isNullOrBlank()) {
                    CommonUtils.showToast("图片选择失败，请重新上传")
                    return
                }
                val dialog = target as PelraVikSkinCreateDialog
                // content:// paths have to be resolved to a local file before uploading
                val compressFile = if (PictureMimeType.isContent(mediaPath)) {
                    UriUtils.uri2File(Uri.parse(mediaPath))
                } else {
                    FileUtils.getFileByPath(mediaPath)
                }
                // The picked path is stored even when it cannot be resolved to a file, and the
                // previously uploaded URL is cleared.
                dialog.promptText = mediaPath
                dialog.imagePath = null

                dialog.mBinding.uploadEntryContainer.visibility = View.GONE
                dialog.mBinding.uploadPreviewIcon.visibility = View.VISIBLE
                Glide.with(dialog.mBinding.uploadPreviewIcon).load(mediaPath).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.img_load_default_placeholder)
                    .error(R.drawable.img_load_default_error).into(dialog.mBinding.uploadPreviewIcon)

                // When the path could not be resolved, the preview stays visible but no upload
                // starts and the create button is disabled.
                if (compressFile == null) {
                    dialog.uploadLocalImageJob?.cancel()
                    dialog.isUploading = false
                    dialog.mBinding.uploadMask.visibility = View.GONE
                    dialog.disableCreateButton()
                    dialog.updateCreateState()
                    CommonUtils.showToast("图片地址无法获取，请重新上传")
                    return
                }
                // Only one upload runs at a time: a new pick cancels the one in flight.
                dialog.uploadLocalImageJob?.cancel()
                dialog.uploadLocalImageJob = dialog.lifecycleScope.launch {
                    dialog.uploadImageFile(compressFile)
                }
            }
        }
    }

    override fun onCancel() {
    }
}
