/*
 * Uploads the cropped image (through CroppedImageResultLoader) on Dispatchers.IO. On success, it
 * starts action-model creation in a new lifecycle coroutine, passing the crop's duration. On
 * failure, it hides the loading view and shows an upload-failure toast.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.elvishew.xlog.XLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import toast.ToastUtils

/**
 * 裁剪完成结果回调。
 */
internal suspend fun PhotoDanceActivity.handleCroppedImage(path: String, duration: Double) {
    // 处理裁剪后的图片
    val result = withContext(Dispatchers.IO) {
        CroppedImageResultLoader(this@handleCroppedImage, path).load()
    }
    result.onSuccess { uploadUrl ->
        lifecycleScope.launch {
            // This is launched rather than awaited, so this function returns before model creation
            // finishes.
            createActionModel(uploadUrl, duration)
        }
        XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $uploadUrl")
    }
    result.onFailure { e ->
        dismissLoading()
        ToastUtils.show("上传失败")
        XLog.e("uploadSingleImageByAliOss, UploadError, File upload failed: ${e.message}")
    }
}
