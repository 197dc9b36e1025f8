/*
 * Deletes the given works through a network request and reports the outcome two ways: through the
 * request state, and through messageLiveData, which is set to true on success and false otherwise.
 */
package com.yt.aispeed.feature.generated.works

import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import errors.toErrorMessage
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart

/**
 * 删除我的作品
 *
 * @receiver MyWorksDetailsViewModel
 * @param ids List<String>
 */
suspend fun MyWorksDetailsViewModel.deleteMyWorks(ids: List<String>) {
    // 直接使用扩展函数
    val request = AiServiceApi.deleteAiMyWords(ids)

    // The loading state is set when the flow starts, and the request runs on the IO dispatcher.
    request.flowOn(Dispatchers.IO)
        .onStart { setLoadingForDeleteMyWorks() }
        .awaitResult()
        .onSuccess { response ->
            if (response.isSuccess) {
                setRequestState(RequestStateEnum.SUCCESS)
                messageLiveData.value = true
            } else {
                setRequestState(RequestStateEnum.ERROR)
                messageLiveData.value = false
                XLog.e("MyWorksDetailsViewModel , deleteMyWorks = ${response.msg}")
            }
        }
        .onFailure { e ->
            setRequestState(RequestStateEnum.ERROR)
            messageLiveData.value = false
            XLog.e("MyWorksDetailsViewModel, deleteMyWorks,".plus(e.toErrorMessage()))
        }
    // COMPLETE is set after either the success or the failure branch has run, so observers see it
    // after SUCCESS or ERROR.
    setRequestState(RequestStateEnum.COMPLETE)
}
