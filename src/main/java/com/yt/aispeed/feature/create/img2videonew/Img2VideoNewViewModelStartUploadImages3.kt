/*
 * Turns a batch of concurrent image uploads into one pass/fail answer and logs the tally; every
 * upload receives the same uploadStates map.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Uploads all images in parallel on the IO dispatcher and returns whether every upload succeeded.
 */
private suspend fun Img2VideoNewViewModel.startUploadImagesResult(
    imageList: List<Txt2ImageGallaVelConfig>,
    uploadStates: MutableMap<Txt2ImageGallaVelConfig, Img2VideoNewViewModel.UploadState>
): Boolean = coroutineScope {
    // All uploads start before awaitAll, which returns results in imageList order; an exception
    // thrown by one cancels the rest.
    val uploadResults = imageList.map { item ->
        async(Dispatchers.IO) {
            uploadImage(item)
        }
    }.awaitAll()
    // An empty imageList gives true.
    val allSuccess = uploadResults.all { it.isSuccess }
    if (!allSuccess) {
        // Five results with two failures log 3 and 2.
        val successCount = uploadResults.count { it.isSuccess }
        val failCount = uploadResults.count { it.isFailure }
        XLog.e("Img2VideoNewViewModel, 上传结果: 成功 $successCount 张, 失败 $failCount 张")
    } else {
        XLog.d("Img2VideoNewViewModel, 全部图片上传成功: ${uploadResults.size} 张")
    }
    allSuccess
}
