/*
 * Deletes the given work ids through AiServiceApi.deleteAiMyWords and moves the view model's
 * request state to LOADING, then SUCCESS or ERROR, then COMPLETE. deleteResultState is passed
 * true only when the response reports success. It is passed false when the response reports
 * failure or the call throws.
 */
package com.yt.aispeed.feature.generated.trial

import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import errors.ErrorMessageUtils
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

internal suspend fun TrialDetailsViewModel.deleteMyWorks(ids: List<String>) {
    val request =
        AiServiceApi.deleteAiMyWords(ids).flowOn(Dispatchers.IO).onStart {
            setRequestState(RequestStateEnum.LOADING)
        }
    // Await the request; a failure is wrapped into the result instead of being thrown.
    val result =
        try {
            Result.success(request.await())
        } catch (t: Throwable) {
            currentCoroutineContext().ensureActive()
            Result.failure(t)
        }
    result.onSuccess { response ->
        if (response.isSuccess) {
            setRequestState(RequestStateEnum.SUCCESS)
            deleteResultState.value = true
        } else {
            setRequestState(RequestStateEnum.ERROR)
            deleteResultState.value = false
            XLog.e("GeneratedResultViewModel , deleteMyWorks = ${response.msg}")
        }
    }.onFailure { t ->
        setRequestState(RequestStateEnum.ERROR)
        deleteResultState.value = false
        XLog.e("GeneratedResultViewModel, deleteMyWorks,${ErrorMessageUtils.getErrorMessage(t)}")
    }
    // COMPLETE is set after both branches, so it follows SUCCESS or ERROR on every path that
    // returns normally.
    setRequestState(RequestStateEnum.COMPLETE)
}
