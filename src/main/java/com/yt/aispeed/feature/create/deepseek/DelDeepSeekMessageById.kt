/*
 * Deletes one history record by id with a GET request run on the IO dispatcher, returns the
 * Result, and on success handles the response on the main dispatcher.
 */
package com.yt.aispeed.feature.create.deepseek

import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

suspend fun DeepSeekAiActivity.delDeepSeekMessageById(id: Int): Result<ApiResponse<Any>> {
    return RxHttp.get("/api/v1/deepseek-think/delete-one-history")
        .addQuery("id", id.toString())
        .toAwait<ApiResponse<Any>>()
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { deleteResponse ->
            withContext(Dispatchers.Main) {
                // A failed request never reaches this step; its error stays inside the returned
                // Result.
                handleDeleteResponse(deleteResponse)
            }
        }
}
