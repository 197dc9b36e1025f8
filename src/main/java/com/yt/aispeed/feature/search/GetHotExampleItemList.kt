/*
 * Loads one page of hot example items for an optional query and hands the outcome, with the target
 * page and load type, to the view model's onLoadSuccess or onLoadError. The finally block always
 * clears isLoading and loadJob, so a new load can start after this one ends, whether it succeeded,
 * failed or was cancelled.
 */
package com.yt.aispeed.feature.search

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

internal suspend fun SearchExampleViewModel.loadHotExampleItemPage(
    queryText: String?,
    targetPage: Int,
    loadType: LoadType
) {
    try {
        val request = AiServiceApi.searchHotList(targetPage, queryText ?: "").flowOn(Dispatchers.IO)
            .onStart {//子线程执行
                XLog.d( "SearchExampleViewModel, targetPage = $targetPage, pageSize = 20, loadType = $loadType ")
            }
        // A failed request becomes a Result failure here, so it reaches onLoadError through
        // onFailure and not through the outer catch.
        val responseResult = try {
            Result.success(request.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        isLoading = false
        responseResult
            .onSuccess { result ->
                onLoadSuccess(
                    pageList = result,
                    targetPage = targetPage,
                    loadType = loadType
                )
            }
            .onFailure { e ->
                onLoadError(
                    e = e,
                    targetPage = targetPage,
                    loadType = loadType
                )
            }
    } catch (e: CancellationException) {
        // 取消时不处理
    } catch (e: Throwable) {
        onLoadError(
            e = e,
            targetPage = targetPage,
            loadType = loadType
        )
    } finally {
        // 1. 重置状态
        isLoading = false
        // 2. 重置Job
        loadJob = null
    }
}
