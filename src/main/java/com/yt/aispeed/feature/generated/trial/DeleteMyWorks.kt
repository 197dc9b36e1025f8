/*
 * Deletes the given work ids through AiServiceApi.deleteAiMyWords and moves the view model's
 * request state to LOADING, then SUCCESS or ERROR, then COMPLETE. failureMessageState is passed
 * true only when the response reports success. It is passed false when the response reports
 * failure or the call throws.
 */
package com.yt.aispeed.feature.generated.trial

import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import rxhttp.a_2
import errors.ErrorMessageUtils

internal suspend fun TrialDetailsViewModel.deleteMyWorks(ids: List<String>) {
    val request =
        a_2.b(a_2.a(AiServiceApi.deleteAiMyWords(ids), Dispatchers.IO)) {
            setRequestState(RequestStateEnum.LOADING)
        }
    // Await the request; a failure is wrapped into the result instead of being thrown.
    val result =
        try {
            Result.success(request.a())
        } catch (t: Throwable) {
            a_2.d(currentCoroutineContext(), t)
            Result.failure(t)
        }
    result.onSuccess { response ->
        if (response.isSuccess) {
            setRequestState(RequestStateEnum.SUCCESS)
            failureMessageState.k(true)
        } else {
            setRequestState(RequestStateEnum.ERROR)
            failureMessageState.k(false)
            XLog.e("GeneratedResultViewModel , deleteMyWorks = $response.msg)")
        }
    }.onFailure { t ->
        setRequestState(RequestStateEnum.ERROR)
        failureMessageState.k(false)
        XLog.e("GeneratedResultViewModel, deleteMyWorks,${ErrorMessageUtils.getErrorMessage(t)}")
    }
    // COMPLETE is set after both branches, so it follows SUCCESS or ERROR on every path that
    // returns normally.
    setRequestState(RequestStateEnum.COMPLETE)
}
