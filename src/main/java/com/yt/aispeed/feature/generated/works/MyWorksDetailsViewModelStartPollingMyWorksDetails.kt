/*
 * Polls the works details endpoint for one id at a fixed interval and publishes the parsed works
 * to resultLiveData. Each round fetches the details as a raw string, extracts the ai_my_words
 * object with kotlinx.serialization, and converts it to MyWorks with the shared Gson instance. A
 * new value is dispatched only when it differs in a way that observers care about. An empty
 * response, a missing object or a failed request clears resultLiveData and calls cancelJob.
 */
package com.yt.aispeed.feature.generated.works

import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.toErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import app.util.CommonUtils
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import kotlin.coroutines.coroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 作品详情查询
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun MyWorksDetailsViewModel.startPollingMyWorksDetails(id: Int, intervalMs: Long) {
    // The loop ends when the running coroutine is no longer active, and this is checked before
    // each request.
    while (coroutineContext.isActive) {
        RxHttp.get("/api/v1/user/get-details")
            .addQuery("id", id)
            .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { result ->
                if (result.isNullOrEmpty() || result.isNullOrBlank()) {
                    resultLiveData.value = null
                    // 取消
                    cancelJob()
                } else {
                    val jsonObject = Json
                        .parseToJsonElement(result)
                        .jsonObject
                    // toString on the element gives its JSON text. A missing key yields an empty
                    // string, which takes the clearing branch below.
                    val aiMyWorksJson = jsonObject["ai_my_words"]?.toString().orEmpty()
                    if (aiMyWorksJson.isNotEmpty() && aiMyWorksJson.isNotBlank()) {
                        val myWorks = GsonFactory.getSingletonGson()
                            .fromJson(aiMyWorksJson, MyWorks::class.java)
                        //  顺利获取到详情
                        val currentMyWorks = resultLiveData.value
                        val shouldDispatch = when {
                            // If either side is null, the value is dispatched only when the two
                            // differ. For example, a stored null and a JSON null under ai_my_words
                            // both give null, so nothing is dispatched.
                            currentMyWorks == null || myWorks == null -> currentMyWorks != myWorks
                            currentMyWorks.id != myWorks.id -> true
                            currentMyWorks.createStatusSupport.getStatusEnum() != myWorks.createStatusSupport.getStatusEnum() -> true
                            else -> when (myWorks.createStatusSupport.getStatusEnum()) {
                                // While the works is still being created, only a change in
                                // worksCreateTimeText triggers a dispatch. Other field changes
                                // with the same id and status are skipped.
                                CreationStatus.CREATING -> {
                                    currentMyWorks.worksCreateTimeText != myWorks.worksCreateTimeText
                                }

                                // For finished works, any difference by equals triggers a
                                // dispatch.
                                CreationStatus.FAILED, CreationStatus.SUCCESS -> {
                                    currentMyWorks != myWorks
                                }
                            }
                        }
                        if (shouldDispatch) {
                            XLog.d(
                                "MyWorksDetailsViewModel , " +
                                    "postMyWorksIfNeeded dispatch myWorks," +
                                    " previousStatus=${currentMyWorks?.createStatus}," +
                                    " currentStatus=${myWorks?.createStatus}," +
                                    " id=${myWorks?.id}"
                            )
                            resultLiveData.value = myWorks
                        } else {
                            XLog.d(
                                "MyWorksDetailsViewModel , " +
                                    "postMyWorksIfNeeded skip duplicate myWorks," +
                                    " status=${myWorks?.createStatus}," +
                                    " id=${myWorks?.id}"
                            )
                        }
                    } else {
                        resultLiveData.value = null
                        // 取消
                        cancelJob()
                    }
                }
            }
            .onFailure { e ->
                resultLiveData.value = null
                CommonUtils.showToast(e.toErrorMessage())
                // 取消
                cancelJob()
            }
        // The delay runs after every round, including rounds that called cancelJob. Because delay
        // is cancellable, it returns early with cancellation if this coroutine is cancelled.
        delay(intervalMs)
    }
}
