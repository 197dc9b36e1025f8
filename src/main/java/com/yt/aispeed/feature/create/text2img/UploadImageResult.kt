/*
 * Uploads one reference image and records its progress in the shared uploadStates map, keyed by
 * the image config. The state is set to UPLOADING first. It becomes SUCCESS, with the returned url
 * stored on the config, or FAILED when the Result fails or an exception is thrown. The Result is
 * returned in every case except cancellation, which is rethrown.
 */
package com.yt.aispeed.feature.create.text2img

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.elvishew.xlog.XLog
import com.luck.picture.lib.config.PictureMimeType
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.create.img2videonew.WorkCreateRequests
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun Text2ImgViewModel.uploadImageResult(
    uploadStates: MutableMap<Txt2ImageGallaVelConfig, Text2ImgViewModel.UploadState>,
    imageData: Txt2ImageGallaVelConfig
): Result<String> {
    return try {
        //修改状态为上传中
        uploadStates[imageData] = Text2ImgViewModel.UploadState.UPLOADING

        XLog.d("Text2ImgViewModel, 开始上传图片: ${imageData.path}")

        //上传图片
        val result = WorkCreateRequests.uploadFile(
            if(imageData.path.isNullOrEmpty()){
                null
            } else{
                // An empty path sends null; content paths are parsed into a Uri for UriUtils.uri2File, other
                // paths go to FileUtils.getFileByPath.
                if(PictureMimeType.isContent(imageData.path)){
                    UriUtils.uri2File(imageData.path?.let { Uri.parse(it) })
                }else{
                    FileUtils.getFileByPath(imageData.path)
                }
            }
        )

        if (result.isSuccess) {
            val url = result.getOrNull()
            XLog.d("Text2ImgViewModel, 图片上传成功: $url")
            uploadStates[imageData] = Text2ImgViewModel.UploadState.SUCCESS
            imageData.url = url
        }

        result.exceptionOrNull()?.let {
            XLog.e("Text2ImgViewModel, 图片上传失败: ${it.message}")
            uploadStates[imageData] = Text2ImgViewModel.UploadState.FAILED
        }
        result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Thrown exceptions other than cancellation become a failed Result, so callers only need
        // to check the return value.
        uploadStates[imageData] = Text2ImgViewModel.UploadState.FAILED
        XLog.e("Text2ImgViewModel, 上传异常: ${e.message}", e)
        Result.failure(e)
    }
}
