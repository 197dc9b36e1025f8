/*
 * Uploads the activity's selected image and passes the resulting path to onImageUploaded.
 * isUploading stays true while the upload runs and is cleared on both success and failure.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.elvishew.xlog.XLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtils
internal class ImageUploadLoader(
    private val activity: PhotoDanceActivity,
) {
    suspend fun load() {
        activity.updateUploadState(true)
        // Remote images are already uploaded
        if (activity.imagePath.startsWith("http")) {
            activity.onImageUploaded(activity.imagePath)
            return
        }
        activity.isUploading = true
        // Resolving the file and uploading it run on the IO dispatcher, and the Result is handled
        // back in the caller's context.
        val result = withContext(Dispatchers.IO) {
            ImageUploadResultLoader(activity).load()
        }
        result.onSuccess { filePath ->
            activity.isUploading = false
            activity.onImageUploaded(filePath)
            XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $filePath")
        }
        result.onFailure { exception ->
            ToastUtils.showToast("上传失败")
            activity.isUploading = false
            XLog.d("uploadSingleImageByAliOss, UploadError, File upload failed: ${exception.message}")
        }
    }
}
