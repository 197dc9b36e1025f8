/*
 * Loads one page of discover items for a classify id and writes either a PageState success or an
 * ErrorState into mutableLoadState. Cancellation is swallowed, so a cancelled job leaves the state
 * untouched. The finally block always clears isLoading and loadJob, so the next load can start.
 */
package com.yt.aispeed.feature.discover

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import rxhttp.awaitResult
import rxhttp.onStart
import rxhttp.flowOn
import app.util2.PhoneUtils
import state.ErrorState
import errors.errorMessage

internal suspend fun DiscoverViewModel.loadDiscoverItemsPage(aiClassifyId: Int, targetPage: Int, loadType: LoadType) {
    try {
        val responseResult = AiServiceApi.requestDiscoverItems(aiClassifyId, targetPage)
            .flowOn(Dispatchers.IO)
            .onStart { logDiscoverItemListResponse(targetPage, loadType) }
            .awaitResult()
        loading = false
        responseResult.onSuccess { result ->
            if ((result?.list?.size ?: 0) > 0) {
                // pageIndex only advances on a non-empty page, so an empty page 4 after page 3
                // still reports pageIndex 3.
                pageIndex = targetPage
            }
            val list = result?.list ?: emptyList()
            // 列表项不足 20、已达 total 且 hasMore 为 false 时视为最后一页
            val hasMore = list.size >= 20 ||
                targetPage * 20 < (result?.total ?: 0) ||
                result?.hasMore() == true
            // The third argument is the last-page flag. For example, page 3 with 12 items, total
            // 60 and hasMore false gives 3*20 = 60, which is not below 60, so this is the last
            // page.
            mutableLoadState.value = PhoneUtils.createPageState(pageIndex, list, !hasMore)
        }.onFailure { error ->
            val errorMsg = error.errorMessage()
            mutableLoadState.postValue(ErrorState(errorMsg, error))
            XLog.d("DiscoverViewModel, targetPage = $targetPage, pageSize = 20, loadType = ${loadType.name} ,errorMsg = $errorMsg")
        }
    } catch (e: CancellationException) {
        // 协程取消时不更新状态
    } catch (e: Throwable) {
        val errorMsg = e.errorMessage()
        mutableLoadState.value = ErrorState(errorMsg, e)
        XLog.d("DiscoverViewModel, targetPage = $targetPage, pageSize = 20,loadType = ${loadType.name},errorMsg = $errorMsg")
    } finally {
        loading = false
        loadJob = null
    }
}
