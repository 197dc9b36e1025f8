/*
 * Fetches the model list and the examples concurrently inside one coroutineScope, so an exception
 * escaping either async cancels the other and reaches the caller.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import errors.ErrorMessageUtils

suspend fun PelraVikStoreVisitVideoViewModel.loadRefreshData(userIpImageId: Int) {
    coroutineScope {
        val modelDeferred = async { getAiModelListInternal() }
        val exampleDeferred = async { getExampleListInternal(userIpImageId) }

        val modelResult = modelDeferred.await()
        // A failed model fetch still replaces the list with an empty one, and its message falls
        // back to the fixed text when null or blank.
        if (modelResult.isSuccess) {
            setAiModelList(modelResult.getOrNull().orEmpty())
        } else {
            val msg = modelResult.exceptionOrNull()?.let { ErrorMessageUtils.getErrorMessage(it) }
            a_2.u(
                msg?.ifBlank { "获取模型配置失败，请稍后重试" } ?: "获取模型配置失败，请稍后重试",
                errorLiveData
            )
            setAiModelList(emptyList())
        }

        // Awaited after the models are applied, so models are always set first even if the
        // examples finished earlier.
        handleExampleResult(exampleDeferred.await())
    }
}
