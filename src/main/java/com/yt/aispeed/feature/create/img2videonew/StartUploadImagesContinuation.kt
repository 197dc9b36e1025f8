/*
 * Uploads every reference image whose title appears in imageTitles, across all works in
 * myEditProjData. All matching images are marked FETCHING first. They are then uploaded one after
 * another, and each suspending uploadImage call completes before the next starts.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewViewModel.UploadState

/**
 * 上传图片的协程逻辑
 */
internal suspend fun Img2VideoNewViewModel.startUploadImages(imageTitles: List<String>) {
    if (myEditProjData.list.isNullOrEmpty()) return
    val rawWorkList = myEditProjData.list!!

    // 标记fetching
    rawWorkList.forEach { work ->
        val uploadImageDataList = work.gallaVelList.filter { imageTitles.contains(it.path) }
        uploadImageDataList.forEach { uploadImageData ->
            _uploadStates[uploadImageData] = UploadState.FETCHING
        }
    }

    // 执行上传
    rawWorkList.forEach { work ->
        val uploadImageDataList = work.gallaVelList.filter { imageTitles.contains(it.path) }
        // The Result of each upload is not used here. Each image's outcome is kept only in
        // _uploadStates and its url field.
        uploadImageDataList.forEach { uploadImageData ->
            uploadImage(uploadImageData = uploadImageData)
        }
    }
}
