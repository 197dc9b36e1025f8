/*
 * Puts the activity into the generating state and passes a remote image URL to
 * handleGenerateClick. A local image is uploaded first when the path is not already remote.
 * Content URIs and plain file paths are turned into a File on IO before uploadSingleImageByAliOss
 * runs. isPendingRequest is true while the upload is in flight and is cleared on both success and
 * failure. On failure the error is only logged.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.elvishew.xlog.XLog
import com.luck.picture.lib.config.PictureMimeType
import app.log.logDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadPickedImage(activity: LipSyncActivity) {
        activity.setGeneratingState(true)
        // This prefix test also matches "https" URLs, which skip the upload.
        if (activity.imagePath.startsWith("http")) {
            LipSyncActivity.handleGenerateClick(activity, activity.imagePath)
        } else {
            activity.isPendingRequest = true
            val result = withContext(Dispatchers.IO) {
                // Content URIs go through UriUtils. Any other string is treated as a file system
                // path.
                val file = if (PictureMimeType.isContent(activity.imagePath)) {
                    UriUtils.uri2File(Uri.parse(activity.imagePath))
                } else {
                    FileUtils.getFileByPath(activity.imagePath)
                }
                LipSyncActivity.uploadSingleImageByAliOss(activity, file)
            }

            result.onSuccess { uploadedUrl ->
                activity.isPendingRequest = false
                LipSyncActivity.handleGenerateClick(activity, uploadedUrl)
                XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $uploadedUrl")
            }.onFailure { exception ->
                logDebug("上传失败(${exception.message})")
                activity.isPendingRequest = false
                XLog.e("uploadSingleImageByAliOss, UploadError, File upload failed: ${exception.message}")
            }
        }
    }
