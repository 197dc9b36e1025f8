/*
 * Uploads each reference image config in parallel on the IO dispatcher, waits for all of them,
 * then logs the success and failure counts and returns whether every upload succeeded.
 */
package com.yt.aispeed.feature.create.text2img

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class Text2ImgViewModel  {

    suspend fun startUploadImages(
        imageList: List<Txt2ImageGallaVelConfig>,
        uploadStates: Map<Txt2ImageGallaVelConfig, UploadState>
    ): Boolean {
        // 并行执行所有上传任务
        val results = coroutineScope {
            val deferred = imageList.map { config ->
                async(Dispatchers.IO) {
                    uploadConfigImage(uploadStates, config)
                }
            }
            deferred.awaitAll()
        }

        // 检查结果
        val failCount = results.count { it.isFailure }
        // An empty image list gives zero failures and returns true.
        val allSuccess = failCount == 0
        if (!allSuccess) {
            // For example, 5 images with 2 failures logs 3 successes.
            XLog.e("${TAG}, 上传结果: 成功 ${results.size - failCount} 张, 失败 $failCount 张")
        } else {
            XLog.d("${TAG}, 全部图片上传成功: ${results.size} 张")
        }

        return allSuccess
    }

    companion object {
        private const val TAG = "Text2ImgViewModel"
    }
}
