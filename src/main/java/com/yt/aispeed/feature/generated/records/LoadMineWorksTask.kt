/*
 * Fetches one page of the user's works for the view model's feature type on the IO dispatcher and
 * publishes the outcome through the view model's observable fields. A non-empty page advances
 * pageNumber and pushes the items to refreshTrigger. Every success then sets a SuccessState whose
 * UiEvent carries the current page and whether more pages remain. Failures post an ErrorState,
 * whether they come from the result or are thrown. The finally block resets loadingInProgress and
 * loadJob however the call ends.
 */
package com.yt.aispeed.feature.generated.records

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import errors.ErrorMessageUtils
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import state.ErrorState
import state.SuccessState
import state.UiEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.loadMineWorksTask(
    vm: GeneratedRecordsViewModel,
    targetPage: Int,
    loadType: LoadType
) {
    try {
        val pageResult = AiServiceApi.getMyWorksList(
            targetPage,
            vm.featureType.typeId,
        ).flowOn(Dispatchers.IO)
            .onStart {
                XLog.d("GeneratedRecordsViewModel, targetPage = $targetPage, pageSize = 20, loadType = ${loadType.name} ")
            }.awaitResult()
        vm.loadingInProgress = false
        pageResult.onSuccess { pageList ->
            if (pageList.list != null && (pageList.list?.size ?: 0) > 0) {
                vm.pageNumber = targetPage
                vm._works.setValue(pageList.list)
            }
            val loadState = UiEvent(
                pageIndex = vm.pageNumber,
                pageSize = 20,
                isLastPage = !(pageList.hasMore(
                    20,
                    targetPage
                )),
            )
            vm._loadState.setValue(
                SuccessState(
                    data = Unit,
                    pageInfo = loadState,
                )
            )
        }.onFailure { error ->
            val message = ErrorMessageUtils.getErrorMessage(error)
            vm._loadState.postValue(ErrorState(message, error))
            XLog.d(
                "GeneratedRecordsViewModel, targetPage = $targetPage, pageSize = 20, loadType = " +
                        "${loadType.name} ,errorMsg = $message"
            )
        }
    } catch (cause: CancellationException) {
        // A cancelled load reports nothing
    } catch (cause: Throwable) {
        // Any other exception thrown outside the result wrapper is reported the same way as a
        // failed result, but with setValue.
        val message = ErrorMessageUtils.getErrorMessage(cause)
        vm._loadState.setValue(ErrorState(message, cause))
        XLog.d(
            "GeneratedRecordsViewModel, targetPage = $targetPage, pageSize = 20, " +
                    " loadType = ${loadType.name},errorMsg = $message"
        )
    } finally {
        vm.loadingInProgress = false
        vm.loadJob = null
    }
}
