/*
 * The Mine tab's works requests that MineViewModel launches. getMineWorkListRequest loads one page
 * of the user's works (user/ai-my-words-list) of the tab's work type (the fragment's pageIndex:
 * 0 all, 1 videos, 2 images, sent as cate_id when not 0), 20 to a page, and publishes it the way
 * MyWorksFragment observes it: the items go to works, and loadState gets a SuccessState carrying the page info or an
 * ErrorState; a non-empty page becomes the view model's current page. deleteMyWorksRequest deletes
 * the chosen works (user/delete-ai-my-words) and, on success, puts true into selection, which the
 * fragment answers with a quiet reload. requestSystemMessageUnreadCountRequest reads the number of
 * unread system messages (message/get-unread-count) into the view model's unread count.
 */
package com.yt.aispeed.feature.mine

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.google.gson.JsonObject
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import errors.ErrorMessageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import state.ErrorState
import state.SuccessState
import state.UiEvent
import app.util.CommonUtils

/**
 * 加载我的作品列表（分页）。
 */
suspend fun getMineWorkListRequest(pageNum: Int, workType: Int, vm: MineViewModel, loadType: LoadType) {
    val pageSize = 20
    // loadState is exposed read-only but backed by the view model's MutableLiveData.
    @Suppress("UNCHECKED_CAST")
    val loadState = vm.loadState as MutableLiveData<Any>
    try {
        AiServiceApi.getMyWorksList(pageNum, cateId = workType.takeIf { it > 0 })
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { pageList ->
                val list = pageList.list
                if (!list.isNullOrEmpty()) {
                    vm.page = pageNum
                }
                // Page 1 always replaces the list, so an empty first page clears it.
                if (!list.isNullOrEmpty() || pageNum == 1) {
                    vm.works.value = list
                }
                loadState.value = SuccessState(list, UiEvent(vm.page, pageSize, !pageList.hasMore(pageSize, pageNum)))
            }.onFailure { error ->
                val message = ErrorMessageUtils.getErrorMessage(error)
                loadState.value = ErrorState(message, error)
                XLog.d("MineViewModel, page = $pageNum, loadType = ${loadType.name}, errorMsg = $message")
            }
    } catch (cause: CancellationException) {
        // A cancelled load (a newer one replaced it) reports nothing
    } finally {
        vm.isLoading = false
        vm.workJob = null
    }
}

/**
 * 批量删除我的作品。
 */
suspend fun deleteMyWorksRequest(workIds: ArrayList<Long>, vm: MineViewModel, isSelectAll: Boolean) {
    AiServiceApi.deleteAiMyWords(workIds.map { it.toString() })
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { response ->
            if (response.isSuccess) {
                CommonUtils.showToast("删除成功")
                vm.selection.value = true
            } else {
                CommonUtils.showToast("删除失败")
                XLog.e("deleteMyWorks, isSelectAll = $isSelectAll, msg = ${response.msg}")
            }
        }.onFailure { error ->
            CommonUtils.showToast("删除失败")
            XLog.e("deleteMyWorks, isSelectAll = $isSelectAll, ${ErrorMessageUtils.getErrorMessage(error)}")
        }
}

/**
 * 读取系统消息未读数；失败时保持原值。
 */
suspend fun requestSystemMessageUnreadCountRequest(vm: MineViewModel) {
    RxHttp.get("/api/v1/message/get-unread-count")
        .toAwaitResponse<JsonObject>()
        .awaitResult()
        .onSuccess { vm.setUnreadCount(it.get("count")?.asInt ?: 0) }
        .onFailure { XLog.d("MineViewModel, unread count failed: ${ErrorMessageUtils.getErrorMessage(it)}") }
}
