/*
 * Uploads a local shop image and reports progress under a request id. The outcome goes into the
 * shop image state only if that id is still the latest upload. A failure clears the preview and
 * posts an error message.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import errors.ErrorMessageUtils
import java.io.File

suspend fun PelraVikStoreVisitVideoViewModel.selectLocalShopImage(uploadFile: File, requestId: Long) {
    val uploadResult = PelraVikRepository.uploadSingleFileByAliOss(
        uploadFile,
        ProgressCallback(requestId, this, 1)
    )
    // A newer upload has started; this result is stale
    if (requestId != latestUploadRequestId) {
        return
    }

    // A missing state value starts from a default ShopImageUiState, and both branches clear the
    // progress percent.
    val currentState = shopImageState.value ?: ShopImageUiState()
    if (uploadResult.isSuccess) {
        updateShopImageState(
            currentState.copy(
                selectedShopImageUrl = uploadResult.getOrNull(),
                isUploading = false,
                uploadProgressPercent = null
            )
        )
    } else {
        updateShopImageState(
            currentState.copy(
                selectedShopImageUrl = null,
                isUploading = false,
                uploadProgressPercent = null
            )
        )
        val message = uploadResult.exceptionOrNull()?.let { ErrorMessageUtils.getErrorMessage(it) }
        a_2.u(
            message?.ifBlank { "图片上传失败，请重新上传" } ?: "图片上传失败，请重新上传",
            errorLiveData
        )
    }
    // A stale result returns early and never reaches this line, so an older upload cannot clear a
    // newer upload's job reference.
    uploadJob = null
}
