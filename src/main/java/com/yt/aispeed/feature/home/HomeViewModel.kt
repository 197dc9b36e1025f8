/*
 * Loads the home screen's example list page by page and its menu and banner data, and reports
 * example clicks, all through RxHttp requests launched in viewModelScope. Each request's result is
 * turned into a ListResult state and assigned to LiveData. Upstream work runs on Dispatchers.IO
 * via flowOn, while the state assignments run in viewModelScope's main dispatcher, where
 * LiveData.value may be set.
 */
package com.yt.aispeed.feature.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.response.HomeV2ExamplePageResp
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.data.response.HomeV2MenuBannerResp
import com.yt.aispeed.rxhttp.RxHttp
import app.util2.PhoneUtils
import state.ErrorState
import state.LoadingState
import state.SuccessState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import errors.ErrorMessageUtils

class HomeViewModel : ViewModel() {

    private val mutableExampleState = MutableLiveData<ListResult<List<HomeV2ExampleResp>>>()

    val homeV2MenuBannerState = MutableLiveData<ListResult<HomeV2MenuBannerResp>>()

    private var requestJob: Job? = null


    private var isLoading = false
    /**
     * Last page loaded successfully; it changes only in onSuccess, so a failed request leaves the
     * previous page number in place.
     */
    private var page: Int = 0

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

    /**
     * 加载示例数据列表
     */
    fun requestExampleItemList(targetPage: Int, loadType: LoadType) {
        // The launched job is kept in requestJob until the finally block clears it.
        requestJob = viewModelScope.launch {
            try {
                val result = RxHttp.get("/api/v1/no-login/get-index-data")
                    .addQuery("page", targetPage)
                    .toAwaitResponse<HomeV2ExamplePageResp>()
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        XLog.d("HomeViewModel,  getExampleItemList, loadType = $loadType ")
                    }
                    .awaitResult()

                isLoading = false
                result.onSuccess { response ->
                    page = targetPage
                    // A null response counts as having no more data, so the page state is marked
                    // as the last page.
                    val hasLoadMore = response?.hasMoreData() ?: false
                    // Only on page 0 is the first item tagged with localItemViewType 1; items on
                    // later pages keep their own value.
                    if (page == 0) {
                        response?.list?.firstOrNull()?.localItemViewType = 1
                    }
                    // The third argument is the inverse of hasLoadMore, so it is true when no
                    // further page exists.
                    mutableExampleState.value = PhoneUtils.createPageState(
                        page,
                        response?.list ?: emptyList(),
                        !hasLoadMore
                    )
                }.onFailure { error ->
                    handleExampleItemListError(error, targetPage, loadType)
                }
            } catch (cancellation: CancellationException) {
                // cancelled requests are not reported as errors
            } catch (error: Throwable) {
                // Exceptions thrown outside awaitResult go to the same handler as a failed result,
                // so both paths report the error the same way.
                handleExampleItemListError(error, targetPage, loadType)
            } finally {
                // Runs on success, failure and cancellation alike, so the flag and job reference
                // never outlive the coroutine.
                isLoading = false
                requestJob = null
            }
        }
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

}
