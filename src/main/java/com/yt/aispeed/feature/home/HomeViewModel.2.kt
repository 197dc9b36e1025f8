/*
 * Holds LiveData load states for the home screen and loads pages of the example list.
 * requestExampleItemList first sets a loading state that matches the load type. It then fetches
 * the page in viewModelScope and sets either the result or an ErrorState. The page field moves to
 * targetPage only on success, and isLoading turns overlapping requests into no-ops until the
 * current one finishes.
 */
package com.yt.aispeed.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import errors.ErrorMessageUtils

class HomeViewModel : BaseViewModel() {

    private val _homeState = MutableLiveData<LoadState>(IdleListState)
    val homeState: LiveData<LoadState> = _homeState

    //示例列表
    private val _exampleState = MutableLiveData<LoadState>(IdleListState)
    val exampleState: LiveData<LoadState> = _exampleState

    /**
     * 最后请求的页码
     */
    var page = 0

    /**
     * 是否正在加载
     */
    private var isLoading = false

    /**
     * 协程
     */
    private var requestJob: Job? = null

    private fun handleExampleItemListErrorResponse(e: Throwable, targetPage: Int, loadType: LoadType) {
        val errorMessage = ErrorMessageUtils.getErrorMessage(e)
        // postValue lets the error state be set from any thread.
        _exampleState.postValue(ErrorState(errorMessage, e))
        XLog.e("HomeViewModel,  handleExampleItemListErrorResponse , targetPage = $targetPage, loadType = $loadType, error = $errorMessage")
    }

    fun requestExampleItemList(targetPage: Int, loadType: LoadType) {
        // Any call made while a load is running is dropped, including a REFRESH that arrives
        // during a LOAD_MORE.
        if (isLoading) {
            return
        }
        isLoading = true
        requestJob?.cancel()
        when (loadType) {
            LoadType.DEFAULT -> _exampleState.value = LoadingState(LoadType.DEFAULT, true)
            LoadType.REFRESH -> _exampleState.value = LoadingState(LoadType.REFRESH, false)
            LoadType.LOAD_MORE -> _exampleState.value = LoadingState(LoadType.LOAD_MORE, false)
        }
        requestJob = viewModelScope.launch {
            try {
                _exampleState.value = loadExampleItemPage(targetPage, loadType)
                // The page is updated only after loadExampleItemPage returns, so a failed load
                // keeps the last successful page.
                page = targetPage
            } catch (e: Exception) {
                handleExampleItemListErrorResponse(e, targetPage, loadType)
            } finally {
                // The finally block clears the flag on success, error or cancellation, so the next
                // request is able to run.
                isLoading = false
            }
        }
    }

    companion object
}
