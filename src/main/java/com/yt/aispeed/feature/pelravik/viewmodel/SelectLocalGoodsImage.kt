/*
 * Uploads a chosen local goods image and writes the resulting URL into goodsImageState. Upload
 * progress goes through a ProgressCallback bound to the same request id.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import android.os.Looper
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import errors.errorMessage
import java.io.File

internal suspend fun PelraVikSaleAnchorViewModel.selectLocalGoodsImage(
    uploadFile: File,
    requestId: Long,
) {
    val uploadResult = PelraVikRepository.uploadSingleFileByAliOss(
        file = uploadFile,
        progressCallback = ProgressCallback(requestId, this, 0),
    )
    // If goodsImageRequestId has changed since this upload began, for example from 3 to 4, this
    // result is dropped so an older upload cannot overwrite a newer selection.
    if (requestId != goodsImageRequestId) {
        return
    }

    val targetLiveData = goodsImageState
    val current = targetLiveData.value
    // On the main thread the value is set directly so it applies at once; from other threads
    // postValue is required.
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()

    if (uploadResult.isFailure) {
        // A failure clears only the selected URL, keeping the other fields, and starts from a
        // default state when none exists.
        val failedState = (current ?: GoodsImageUiState())
            .copy(
                selectedGoodsImageUrl = null,
            )
        if (isMainThread) {
            targetLiveData.value = failedState
        } else {
            targetLiveData.postValue(failedState)
        }
        val errorMessage = uploadResult.exceptionOrNull()?.errorMessage().orEmpty()
        (errorMessage).trim()
        return
    }

    val nextState = (current ?: GoodsImageUiState()).copy(
        selectedGoodsImageUrl = uploadResult.getOrNull(),
    )
    if (isMainThread) {
        targetLiveData.value = nextState
    } else {
        targetLiveData.postValue(nextState)
    }
}
