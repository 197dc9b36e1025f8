/*
 * Posts the order id to the apply-to-refund endpoint, with the request awaited on Dispatchers.IO
 * and the wrapped body parsed as an untyped value. Success sets submitState to Event(Unit),
 * and any failure goes to onApplyError. Cancellation skips error handling, but the finally block
 * still runs.
 */
package com.yt.aispeed.feature.refund

import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.toAwait
import app.coroutine.UnitValue
import event.Event
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

/** Runs [applyToRefund] in viewModelScope; the caller has already raised the busy flag. */
fun RefundApplyViewModel.launchApplyToRefund(orderId: Int): Job = viewModelScope.launch { applyToRefund(orderId) }

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun RefundApplyViewModel.applyToRefund(orderId: Int) {
    try {
        val awaitCall = RxHttp.postJson("/api/v1/renewal-manage/apply-to-refund")
                    .add("order_id", orderId).toAwait(BaseRxHttp.wrapResponseParser<Any?>(typeOf<Any?>().javaType)).flowOn(Dispatchers.IO)
        // 请求异常包装为失败结果
        val result: Result<Any?> = try {
            Result.success(awaitCall.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        result
            .onSuccess { submitState.value = Event(UnitValue.INSTANCE) }
            .onFailure { onApplyRefundError(it) }
    } catch (e: CancellationException) {
        // 协程取消时不做错误处理
    } catch (e: Throwable) {
        onApplyRefundError(e)
    } finally {
        // This reset runs on every exit, so a new apply can start and dialogState always ends at
        // Event(false).
        submitting = false
        dialogState.value = Event(false)
    }
}
