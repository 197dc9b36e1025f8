/*
 * Posts the order id to the refund-check-list endpoint, awaiting on Dispatchers.IO and parsing a
 * nullable RefundCheckResult from the wrapped response. A result goes into applyResultState,
 * failures go to onCheckError, and cancellation is ignored. On every exit the finally block clears
 * checking and sets checkResultState to Event(false).
 */
package com.yt.aispeed.feature.refund

import com.yt.aispeed.data.entity.refund.RefundCheckResult
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.toAwait
import event.Event
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

/** Runs [checkRefundOrder] in viewModelScope; the caller has already raised the busy flag. */
fun RefundApplyViewModel.launchCheckRefundOrder(orderId: Int): Job = viewModelScope.launch { checkRefundOrder(orderId) }

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun RefundApplyViewModel.checkRefundOrder(orderId: Int) {
    try {
        val awaitCall = RxHttp.postJson("/api/v1/renewal-manage/refund-check-list")
                    .add("order_id", orderId).toAwait(BaseRxHttp.wrapResponseParser<RefundCheckResult?>(typeOf<RefundCheckResult?>().javaType)).flowOn(Dispatchers.IO)
        // 请求异常包装为失败结果
        val result: Result<RefundCheckResult?> = try {
            Result.success(awaitCall.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        // A null body is replaced by a default RefundCheckResult, so applyResultState never
        // receives a null payload.
        result
            .onSuccess { applyResultState.value = Event(it ?: RefundCheckResult()) }
            .onFailure { onRefundCheckError(it) }
    } catch (e: CancellationException) {
        // 协程取消时不做错误处理
    } catch (e: Throwable) {
        onRefundCheckError(e)
    } finally {
        checking = false
        checkResultState.value = Event(false)
    }
}
