/*
 * Sends a form DELETE for one timbre id, awaiting the wrapped String response on the IO
 * dispatcher, then refreshes the list or reports the error.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import errors.ErrorMessageUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 删除音色
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun TimbreReproductionStepSixFragment.delet(
    id: String
){
    // The id is appended as the last path segment as given.
    RxHttp.deleteForm("/api/v1/broadcast/timbre/$id")
        .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onFailure {
            // The failure branch shows the error message as a toast and then hides loading.
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
            dismissLoading()
        }.onSuccess {
            // Only the failure branch calls dismissLoading here; success goes straight to
            // loadTimbreList.
            loadTimbreList()
        }
}
