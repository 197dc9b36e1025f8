/*
 * Uploads the chosen local image to OSS, reporting progress through a callback tied to requestId.
 * If a newer selection has replaced latestRequestId in the meantime, the result is dropped.
 * Otherwise the goods-image state is updated: the uploaded URL on success, or a cleared URL on
 * failure, and isUploading ends either way.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import java.io.File
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.feature.pelravik.viewmodel.ProgressCallback
import errors.errorMessage

suspend fun SaleVideoViewModel.selectLocalGoodsImage(uploadFile: File, requestId: Long) {
    val uploadResult = PelraVikRepository.uploadSingleFileByAliOss(
        uploadFile,
        ProgressCallback(requestId, this, 2),
    )
    // a newer selection replaced this upload
    if (requestId != latestRequestId) {
        return
    }
    // Falls back to a default snapshot when no state has been posted yet.
    val currentState = goodsImageLiveData.value ?: GoodsImageUiStateSnapshot()
    uploadResult
        .onSuccess { url ->
            goodsImageLiveData.value = currentState.copy(
                selectedGoodsImageUrl = url,
                isUploading = false,
            )
        }
        .onFailure { throwable ->
            goodsImageLiveData.value = currentState.copy(
                selectedGoodsImageUrl = null,
                isUploading = false,
            )
            val message = throwable.errorMessage()
            message.isBlank()
        }
}
