/*
 * Sends the Alipay unsign request for one agreement inside viewModelScope. On success an Event is
 * handed to cancelResult. Failures, whether reported in the response or thrown, go to handleError.
 * The finally block then resets the cancelling state in every case.
 */
package com.yt.aispeed.feature.renewal

import androidx.lifecycle.viewModelScope
import app.coroutine.UnitValue
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import event.Event
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

/**
 * 支付宝取消订阅请求
 */
@OptIn(ExperimentalStdlibApi::class)
fun RenewalManagementViewModel.cancelAlipaySubscription(
    targetAgreementId: String
) {
    viewModelScope.launch {
        try {
            // The body is parsed as Any because only success or failure matters here, not the
            // response content.
            RxHttp.postJson("/api/v1/renewal-manage/alipay-unsign")
                .add("agreement_id", targetAgreementId)
                .toAwait<Any>(BaseRxHttp.wrapResponseParser(typeOf<Any>().javaType))
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { cancelResult.value = Event(UnitValue.INSTANCE) }
                .onFailure { handleCancelError(it) }
        } catch (e: CancellationException) {
            // cancelled: only the state reset below runs
        } catch (e: Throwable) {
            handleCancelError(e)
        } finally {
            // Runs after success, failure and cancellation alike, so the state that closes the
            // dialog is sent every time.
            isCancelling = false
            loadingData.value = Event(false)
        }
    }
}
