/*
 * Generates a shop-visit video from the given parameters and routes every outcome into either
 * worksLiveData or errorLiveData. a_2.s is called with true before the request and with false in
 * the finally block, so the pair runs on success, failure and cancellation alike.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import rxhttp.flowOn
import event.Event
import errors.ErrorMessageUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ensureActive

suspend fun PelraVikStoreVisitVideoViewModel.createByVip(param: PelraVikStoreVisitVideoCreateParam) {
    val defaultErrMsg = "生成失败，请稍后重试"
    a_2.s(true, loadingLiveData)
    try {
        // The inner try turns any throw from the request into Result.failure, so the outer catches
        // see only what the reporting call or the handlers below throw.
        val result = try {
            Result.success(PelraVikRepository.generateShopHoppingVideo(param).flowOn(Dispatchers.IO).await())
        } catch (t: Throwable) {
            currentCoroutineContext().ensureActive()
            Result.failure(t)
        }
        // A success with a null response or no aiMyWords still counts as an error and posts a
        // fixed message instead of a works value.
        result.onSuccess { response ->
            response?.aiMyWords?.let { worksLiveData.value = it }
                ?: run { errorLiveData.value = Event("获取数据失败") }
        }.onFailure { t ->
            val msg = ErrorMessageUtils.getErrorMessage(t)
            // A blank message from ErrorMessageUtils falls back to defaultErrMsg, so an empty
            // string becomes the generic failure text.
            errorLiveData.value = Event(if (msg.isBlank()) defaultErrMsg else msg)
        }
    } catch (e: CancellationException) {
        // Cancellation ends the request quietly; loading is reset below
    } catch (t: Throwable) {
        val msg = ErrorMessageUtils.getErrorMessage(t)
        errorLiveData.value = Event(if (msg.isBlank()) defaultErrMsg else msg)
    } finally {
        a_2.s(false, loadingLiveData)
    }
}
