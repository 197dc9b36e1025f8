/*
 * Loads the home screen's example list page by page and its menu and banner data, and reports
 * example clicks, all through RxHttp requests launched in viewModelScope. Each request's result is
 * turned into a LoadState and assigned to LiveData. requestExampleItemList first sets a loading
 * state that matches the load type, then fetches the page and sets either the result or an
 * ErrorState. The page field moves to targetPage only on success, and isLoading turns overlapping
 * requests into no-ops until the current one finishes. Upstream work runs on Dispatchers.IO via
 * flowOn, while the state assignments run in viewModelScope's main dispatcher, where
 * LiveData.value may be set.
 */
package com.yt.aispeed.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.response.HomeV2ExamplePageResp
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.data.response.HomeV2MenuBannerResp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import app.util2.PhoneUtils
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import errors.ErrorMessageUtils

class HomeViewModel : BaseViewModel() {

    private val _homeState = MutableLiveData<LoadState>(IdleListState)
    val homeState: LiveData<LoadState> = _homeState

    //示例列表
    val mExampleState = MutableLiveData<LoadState>(IdleListState)
    val exampleState: LiveData<LoadState> = mExampleState

    val homeV2MenuBannerState = MutableLiveData<LoadState>()

    /**
     * 最后请求的页码; it changes only on success, so a failed request leaves the previous page
     * number in place.
     */
    var page = 0

    /**
     * 是否正在加载
     */
    var isLoading = false

    /**
     * 协程
     */
    var requestJob: Job? = null

    /**
     * 上报点击事件
     */
    fun reportExampleClick(id: Int) {
        // The request is fire-and-forget: awaitResult wraps any failure in the result, which is
        // discarded, so a failed report is silently dropped.
        viewModelScope.launch {
            RxHttp.postForm("/api/v1/index/report-ai-example-click")
                .add("ai_example_details_id", id)
                .toAwaitResponse<Any>()
                .awaitResult()
        }
    }

    private fun handleExampleItemListErrorResponse(e: Throwable, targetPage: Int, loadType: LoadType) {
        val errorMessage = ErrorMessageUtils.getErrorMessage(e)
        // The error state is set directly on the main thread, before any newer request can start.
        mExampleState.value = ErrorState(errorMessage, e)
        XLog.e("HomeViewModel,  handleExampleItemListErrorResponse , targetPage = $targetPage, loadType = $loadType, error = $errorMessage")
    }

    /**
     * Fetches one page of examples and turns it into the page state; a failure is thrown.
     */
    private suspend fun loadExampleItemPage(targetPage: Int, loadType: LoadType): LoadState {
        val response = RxHttp.get("/api/v1/no-login/get-index-data")
            .addQuery("page", targetPage)
            .toAwaitResponse<HomeV2ExamplePageResp>()
            .flowOn(Dispatchers.IO)
            .onStart {
                XLog.d("HomeViewModel,  getExampleItemList, loadType = $loadType ")
            }
            .awaitResult()
            .getOrThrow()
        // A null response counts as having no more data, so the page state is marked as the last
        // page.
        val hasLoadMore = response?.hasMoreData() ?: false
        // Only on page 0 is the first item tagged with localItemViewType 1; items on later pages
        // keep their own value.
        if (targetPage == 0) {
            response?.list?.firstOrNull()?.localItemViewType = 1
        }
        // The third argument is the inverse of hasLoadMore, so it is true when no further page
        // exists.
        return PhoneUtils.createPageState(targetPage, response?.list ?: emptyList<HomeV2ExampleResp>(), !hasLoadMore)
    }

    /**
     * 加载示例数据列表
     */
    fun requestExampleItemList(targetPage: Int, loadType: LoadType) {
        // Any call made while a load is running is dropped, including a REFRESH that arrives
        // during a LOAD_MORE.
        if (isLoading) {
            return
        }
        isLoading = true
        requestJob?.cancel()
        when (loadType) {
            LoadType.DEFAULT, LoadType.INITIAL -> mExampleState.value = LoadingState(LoadType.DEFAULT, true)
            LoadType.REFRESH -> mExampleState.value = LoadingState(LoadType.REFRESH, false)
            LoadType.LOAD_MORE -> mExampleState.value = LoadingState(LoadType.LOAD_MORE, false)
        }
        requestJob = viewModelScope.launch {
            try {
                mExampleState.value = loadExampleItemPage(targetPage, loadType)
                // The page is updated only after loadExampleItemPage returns, so a failed load
                // keeps the last successful page.
                page = targetPage
            } catch (e: kotlinx.coroutines.CancellationException) {
                // cancelled requests are not reported as errors
            } catch (e: Exception) {
                handleExampleItemListErrorResponse(e, targetPage, loadType)
            } finally {
                // The finally block clears the flag on success, error or cancellation, so the next
                // request is able to run.
                isLoading = false
            }
        }
    }

    /**
     * Asks for the page after the last one loaded; the footer calls it.
     */
    fun loadMoreExampleItemList() {
        requestExampleItemList(page + 1, LoadType.LOAD_MORE)
    }

    /**
     * 加载首页菜单和轮播图
     */
    fun requestHomeV2MenuAndBanner() {
        viewModelScope.launch {
            RxHttp.get("/api/v1/no-login/get-carousel-list-v2")
                .toAwaitResponse<HomeV2MenuBannerResp>()
                .flowOn(Dispatchers.IO)
                .onStart {
                    // Publishes LoadingState before the request starts, so observers see loading
                    // before any success or error.
                    homeV2MenuBannerState.value = LoadingState()
                }
                .awaitResult()
                .onSuccess { resp ->
                    homeV2MenuBannerState.value = SuccessState(resp, null)
                }
                .onFailure { error ->
                    val errorMessage = ErrorMessageUtils.getErrorMessage(error)
                    homeV2MenuBannerState.value = ErrorState(errorMessage, error)
                    XLog.e("HomeViewModel, requestHomeV2MenuAndBanner,$errorMessage")
                }
        }
    }

    companion object
}
