/*
 * Asks the server to delete the DeepSeek history and reports the outcome in two ways: request
 * states for loading UI, and a Boolean in mutableData for observers.
 */
package com.yt.aispeed.feature.create.deepseek

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import rxhttp.toAwait

class DeepSeekAiViewModel : BaseViewModel() {

    /**
     * Receives true only when the call succeeds and the response body reports success; it receives
     * false both for a server-reported failure and for a thrown error.
     */
    val mutableData = MutableLiveData<Boolean>()
    fun deleteDeepSeekHistory() {
        viewModelScope.launch {
            RxHttp.get("/api/v1/deepseek-think/delete-history")
                .toAwait<ApiResponse<Any>>()
                .flowOn(Dispatchers.IO)
                .onStart { setRequestState(RequestStateEnum.LOADING) }
                .awaitResult()
                .onSuccess { resp ->
                    if (resp.isSuccess) {
                        setRequestState(RequestStateEnum.SUCCESS)
                        mutableData.postValue(true)
                    } else {
                        // A response whose body reports failure is treated like a thrown error,
                        // giving the ERROR state and false.
                        setRequestState(RequestStateEnum.ERROR)
                        mutableData.postValue(false)
                        if (resp.msg.orEmpty().isNotEmpty()) {
                            XLog.e("DeepSeekAiViewModel, clearDeepSeekData = ${resp.msg}")
                        }
                    }
                }
                .onFailure { e ->
                    setRequestState(RequestStateEnum.ERROR)
                    mutableData.postValue(false)
                    XLog.e("DeepSeekAiViewModel,clearDeepSeekHistory," + ErrorMessageUtils.getErrorMessage(e))
                }
            // Runs after either branch has finished, so COMPLETE follows SUCCESS or ERROR on every
            // path that reaches here.
            setRequestState(RequestStateEnum.COMPLETE)
        }
    }
}
