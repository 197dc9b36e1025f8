/*
 * Loads the whole renewal subscription list and publishes loading and success states on the view
 * model. A new call cancels any earlier request, marks isLoading, and stores its own Job in
 * fetchJob so its cleanup can tell whether it is still the current request. On success the list,
 * or an empty list when the body is null, is stored in renewalList and wrapped in a SuccessState.
 * Errors go to handleFetchError.
 */
package com.yt.aispeed.feature.renewal

import androidx.lifecycle.viewModelScope
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.data.entity.renewal.RenewalSubscription
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import state.LoadingState
import state.SuccessState

/**
 * 获取订阅列表
 */
@OptIn(ExperimentalStdlibApi::class)
fun RenewalManagementViewModel.fetchRenewalList(type: LoadType, clearCache: Boolean) {
    // Cancelling first keeps a slower, older response from overwriting the list after a newer
    // request has started.
    fetchJob?.cancel()
    isLoading = true
    listStateData.value = LoadingState(type, clearCache)
    // Declared before launch so the coroutine can compare itself with fetchJob in its finally
    // block.
    var requestJob: Job? = null
    requestJob = viewModelScope.launch {
        try {
            RxHttp.get("/api/v1/renewal-manage/sub-list")
                .toAwait<List<RenewalSubscription>>(
                    BaseRxHttp.wrapResponseParser(typeOf<List<RenewalSubscription>>().javaType)
                )
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { list ->
                    renewalList = list ?: emptyList()
                    // renewalList is set before the state because the activity reads renewalList,
                    // not the state's payload, when it sees SuccessState.
                    listStateData.value = SuccessState(renewalList, null)
                }
                .onFailure { handleLoadError(it) }
        } catch (e: CancellationException) {
            // cancelled: only the request release below runs
        } catch (e: Throwable) {
            handleLoadError(e)
        } finally {
            // only the latest request clears the loading flag
            if (fetchJob == requestJob) {
                // Example: request A is cancelled when B starts; A's finally then sees fetchJob ==
                // B and leaves isLoading true, and B clears it when B finishes.
                isLoading = false
                fetchJob = null
            }
        }
    }
    fetchJob = requestJob
}
