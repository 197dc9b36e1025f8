/*
 * Generates a sale-anchor video for a member from the given parameters and routes the outcome into
 * worksLiveData or the toast events; videoGenerating is true while the request runs, and is reset
 * on success, failure and cancellation alike.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import errors.ErrorMessageUtils
import event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal suspend fun PelraVikSaleAnchorViewModel.createByVip(param: PelraVikSaleAnchorCreateParam) {
    val defaultErrMsg = "生成失败，请稍后重试"
    videoGenerating.value = true
    try {
        val result = try {
            Result.success(PelraVikRepository.generateSaleAnchorVideo(param).flowOn(Dispatchers.IO).await())
        } catch (t: Throwable) {
            currentCoroutineContext().ensureActive()
            Result.failure(t)
        }
        result.onSuccess { response ->
            response?.aiMyWords?.let { worksLiveData.value = it }
                ?: run { context.value = Event("获取数据失败") }
        }.onFailure { t ->
            val msg = ErrorMessageUtils.getErrorMessage(t)
            context.value = Event(if (msg.isBlank()) defaultErrMsg else msg)
        }
    } catch (e: CancellationException) {
        // Cancellation ends the request quietly; the flag is reset below
    } finally {
        videoGenerating.value = false
    }
}
