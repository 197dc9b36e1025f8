/*
 * Sends a request to create a sale video from the given parameters and awaits its result on the IO
 * dispatcher. The outcome is published through LiveData: the created work on success, or an error
 * message otherwise. A loading flag is raised before the call and cleared in the finally block, so
 * it always resets, even after cancellation.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import api.AIStarRequestBuilder
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import errors.errorMessage
import kotlin.coroutines.cancellation.CancellationException

suspend fun SaleVideoViewModel.createSaleVideoByVip(createParam: PelraVikSaleVideoCreateParam) {
    // Fallback text for whenever the failure carries a blank message.
    val errorMsg = "生成失败，请稍后重试"
    loadingLiveData.value = true
    try {
        val request = AIStarRequestBuilder.createSaleVideo(createParam)
        val result = request
            .flowOn(Dispatchers.IO)
            .awaitResult()
        // A successful response without a work is still reported as an error, so observers of
        // createWorkLiveData never receive null.
        result.onSuccess { resp ->
            val works: MyWorks? = resp?.aiMyWords
            if (works != null) {
                createWorkLiveData.value = works
            } else {
                errorLiveData.value = "获取数据失败"
            }
        }
        result.onFailure { e ->
            val message = e.errorMessage()
            errorLiveData.value = message.ifBlank { errorMsg }
        }
    } catch (e: CancellationException) {
        // a cancelled request ends quietly
    } catch (e: Throwable) {
        // Exceptions thrown while building or awaiting the request get the same blank-message
        // fallback as a failed Result.
        val message = e.errorMessage()
        val finalMessage = if (message.isNotBlank()) {
            message
        } else {
            errorMsg
        }
        errorLiveData.value = finalMessage
    } finally {
        loadingLiveData.value = false
    }
}
