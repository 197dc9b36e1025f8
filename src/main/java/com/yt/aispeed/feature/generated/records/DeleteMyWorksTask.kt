/*
 * Deletes the given works through the API on the IO dispatcher and uses the outcome to set the
 * view model's request state and delete event. LOADING is set when the flow starts. A successful
 * response sets SUCCESS, fires deleteEvent true and shows a toast. An unsuccessful response or a
 * thrown error sets ERROR, fires false, shows a toast and logs.
 */
package com.yt.aispeed.feature.generated.records

import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import errors.ErrorMessageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import app.util.CommonUtils

suspend fun CoroutineScope.deleteMyWorksTask(
    vm: GeneratedRecordsViewModel,
    ids: List<String>,
    hasFailWorks: Boolean
) {
    AiServiceApi
        .deleteAiMyWords(ids)
        .flowOn(Dispatchers.IO)
        .onStart {
            vm.setRequestState(RequestStateEnum.LOADING)
        }
        .awaitResult()
        .onSuccess { response ->
            if (response.isSuccess) {
                vm.setRequestState(RequestStateEnum.SUCCESS)
                vm.deleteEvent.setValue(true)
                // When hasFailWorks is true, the toast says coins were returned instead of giving
                // the plain deletion message.
                if (hasFailWorks) {
                    CommonUtils.showToast("金币已返还")
                } else {
                    CommonUtils.showToast("删除成功")
                }
            } else {
                CommonUtils.showToast("删除失败")
                vm.setRequestState(RequestStateEnum.ERROR)
                vm.deleteEvent.setValue(false)
                XLog.e(" deleteMyWorks = ${response.msg}")
            }
        }.onFailure { error ->
            vm.setRequestState(RequestStateEnum.ERROR)
            vm.deleteEvent.setValue(false)
            CommonUtils.showToast("删除失败")
            XLog.e("deleteMyWorks,${ErrorMessageUtils.getErrorMessage(error)}")
        }.also {
            // This runs after whichever branch handled the result, so COMPLETE replaces SUCCESS or
            // ERROR as the final state.
            vm.setRequestState(RequestStateEnum.COMPLETE)
        }
}
