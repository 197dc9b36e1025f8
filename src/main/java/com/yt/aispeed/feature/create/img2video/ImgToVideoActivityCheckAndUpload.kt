/*
 * Runs the submit flow. It first checks the input text for sensitive content, then either
 * generates the video directly from an example or remote URL, or uploads the local image first.
 * Submitting is set at the start and reset on every failure path, while successful paths leave it
 * set.
 */
package com.yt.aispeed.feature.create.img2video

import com.elvishew.xlog.XLog
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import rxhttp.toAwait
import rxhttp.tryAwait

suspend fun ImgToVideoActivity.checkTextAndUpload() {
    setSubmitting(true)
    //文本安全检测
    val content = mBinding.contentEdit.text?.toString().orEmpty()
    // Empty input skips the check entirely.
    if (content.isNotEmpty()) {
        // A failed request yields null, which is handled below
        val res = RxHttp.get("/api/v1/index/check-sensitive")
            .add("text", content)
            .toAwait<ApiResponse<Any>>()
            .tryAwait { }
        if (res == null) {
            setSubmitting(false)
            return
        } else if (!res.isSuccess) {
            setSubmitting(false)
            val msg = res.msg
            if (!msg.isNullOrEmpty()) {
                CommonUtils.showToast(msg)
            }
            return
        }
    }

    if (hasExampleItem) {
        ImgToVideoActivity.generateVideo(this, imagePath)
        return
    }
    // Paths starting with http are treated as remote and used without an upload.
    if (imagePath?.startsWith("http") == true) {
        ImgToVideoActivity.generateVideo(this, imagePath)
    } else {
        isRequesting = true
        val uploadResult = uploadImageResult()
        uploadResult.getOrNull()?.let {
            isRequesting = false
            ImgToVideoActivity.generateVideo(this@checkTextAndUpload, it)
            XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $it")
        }
        // On failure the flow toasts the error message and resets submitting through the main
        // dispatcher.
        uploadResult.exceptionOrNull()?.let {
            CommonUtils.showToast("上传失败(${it.message})")
            setSubmittingOnMain()
            isRequesting = false
            XLog.e("uploadSingleImageByAliOss, UploadError, File upload failed: ${it.message}")
        }
    }
}
