/*
 * Loads the refund order list with a GET awaited on Dispatchers.IO, caches it in refunds and posts
 * it as a SuccessState. Failures go to onRefundListError. The caller passes a reference to the Job
 * it launched, so the finally block can tell whether this run is still the current loadJob.
 */
package com.yt.aispeed.feature.refund

import com.yt.aispeed.data.entity.refund.RefundOrder
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlin.jvm.internal.Ref
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import state.SuccessState
import rxhttp.toAwait
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun RefundApplyViewModel.fetchRefundOrderList(requestJob: Ref.ObjectRef<Job?>) {
    try {
        val awaitCall = RxHttp.get("/api/v1/renewal-manage/refund-list").toAwait(BaseRxHttp.wrapResponseParser<List<RefundOrder>?>(typeOf<List<RefundOrder>>().javaType)).flowOn(Dispatchers.IO)
        // 请求异常包装为失败结果
        val result: Result<List<RefundOrder>?> = try {
            Result.success(awaitCall.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        result
            .onSuccess { resp ->
                val data = resp ?: emptyList()
                refunds = data
                refundListState.postValue(SuccessState(data, null))
            }
            .onFailure { onRefundListError(it) }
    } catch (e: CancellationException) {
        // 协程取消时不做错误处理
    } catch (e: Throwable) {
        onRefundListError(e)
    } finally {
        // 仅当前请求仍是最新请求时才重置状态
        if (listJob === requestJob.element) {
            // For example, if a refresh has replaced loadJob with job B while job A is finishing,
            // A fails the identity check and leaves B's fetchingList and loadJob untouched.
            loadingList = false
            listJob = null
        }
    }
}
