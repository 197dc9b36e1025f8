/*
 * Runs one upload as an extension on the activity. It fetches upload credentials from the sts
 * endpoint on the IO dispatcher, passes them with the file to OssUploader, and reports the outcome
 * through activity callbacks on the main thread. The activity's uploading flag is set at the start
 * and cleared on every exit path, and finally resets uploadJob.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.yt.aispeed.feature.create.ai_broadcast_video

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.OssUploader
import errors.ErrorMessageUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import rxhttp.awaitResult
import rxhttp.flowOn

/**
 * 通过阿里云 OSS 上传文件：先获取 STS 凭证，再上传，结果切回主线程处理
 */
suspend fun AIOralBroadcastVideoNewActivity.uploadFileByAliOss(context: Context, uploadFile: File) {
    try {
        uploading = true
        // A failed credential request is logged, then turned into null by getOrNull, so it reaches
        // the null check below rather than the catch blocks.
        val aliOssEntity: AliOssEntity? = RxHttp.get("/api/v1/aispeed/sts").addQuery("type", "1").toAwait(BaseRxHttp.wrapResponseParser<AliOssEntity>(typeOf<AliOssEntity>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onFailure { throwable ->
                XLog.e("func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= ${ErrorMessageUtils.errorMsg(throwable)} ,errCode = ${ErrorMessageUtils.errorCode(throwable)}")
            }
            .getOrNull()

        // 未拿到 STS 凭证，结束上传
        if (aliOssEntity == null) {
            this.uploading = false
            withContext(Dispatchers.Main) {
                onFetchUploadInfoFailed()
            }
            return
        }

        // A null result from FileUtils.getFileExtension falls back to an empty path name for the uploader.
        val pathName = FileUtils.getFileExtension(uploadFile) ?: ""
        // On upload failure only handleError runs and onFileUploaded is skipped.
        OssUploader.uploadFile(
            context,
            pathName,
            uploadFile.path,
            aliOssEntity,
            // Upload progress as a 0..1 fraction of the bytes sent (capped at the total) on the progress ring.
            { sent: Long, total: Long -> mBinding.uploadProgress.post { mBinding.uploadProgress.setProgress(if (total > 0) sent.coerceAtMost(total).toFloat() / total else 0f, true) } }
        ).onSuccess { result ->
            c_2Log(result)
            this.uploading = false
            withContext(Dispatchers.Main) {
                onUploadUrlReady(result)
            }
        }.onFailure { throwable ->
            handleError2(throwable)
            this.uploading = false
            XLog.e("uploadFileByAliOss, UploadError, File upload failed: ${throwable.message}, errorMsg = ${ErrorMessageUtils.errorMsg(throwable)}", throwable)
        }
    } catch (cancellationException: CancellationException) {
        this.uploading = false
        XLog.w("uploadFileByAliOss, UploadCancelled")
    } catch (exception: Throwable) {
        handleError2(exception)
        this.uploading = false
        XLog.e("uploadFileByAliOss, UnexpectedError, errorMsg = ${exception.message}", exception)
    } finally {
        this.uploading = false
        this.uploadJob = null
    }
}

private fun c_2Log(result: String) {
    XLog.d("uploadFileByAliOss, UploadSuccess, File uploaded successfully: $result")
}
