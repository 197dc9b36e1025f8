/*
 * Uploads one reference image and records its progress in _uploadStates: UPLOADING on entry, then
 * SUCCESS or FAILED. A content path is resolved to a File through UriUtils.uri2File, and any other path
 * through FileUtils.getFileByPath. On success, the uploaded URL is stored on the config. The uploadFile result is
 * returned unchanged, while a thrown exception becomes a failed Result; a cancellation is rethrown.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.elvishew.xlog.XLog
import com.luck.picture.lib.config.PictureMimeType
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewViewModel.UploadState
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * 上传图片
 */
suspend fun Img2VideoNewViewModel.uploadImage(uploadImageData: Txt2ImageGallaVelConfig): Result<String> {
    return try {
        _uploadStates[uploadImageData] = UploadState.UPLOADING
        XLog.d("Img2VideoNewViewModel, 开始上传图片: ${uploadImageData.path}")

        // A null or empty path yields a null file, which is still passed to uploadFile.
        val file: File? = if (uploadImageData.path.isNullOrEmpty()) null else {
            if (PictureMimeType.isContent(uploadImageData.path)) {
                val uri: Uri? = uploadImageData.path?.let { Uri.parse(it) }
                UriUtils.uri2File(uri)
            } else {
                FileUtils.getFileByPath(uploadImageData.path)
            }
        }

        val url = WorkCreateRequests.uploadFile(file = file)
        url.onSuccess { fileUrl ->
            XLog.d("Img2VideoNewViewModel, 图片上传成功: $fileUrl")
            _uploadStates[uploadImageData] = UploadState.SUCCESS
            uploadImageData.url = fileUrl
        }.onFailure { exception ->
            XLog.e("Img2VideoNewViewModel, 图片上传失败: ${exception.message}")
            _uploadStates[uploadImageData] = UploadState.FAILED
        }

        url
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        _uploadStates[uploadImageData] = UploadState.FAILED
        XLog.e("Img2VideoNewViewModel, 上传异常: ${e.message}", e)
        Result.failure(e)
    }
}
