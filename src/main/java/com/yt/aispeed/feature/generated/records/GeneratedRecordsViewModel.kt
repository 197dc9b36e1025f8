/*
 * Holds the paged works list and its load state for the records screen, and starts the requests
 * that fill them. getMineWorkList first checks the token and drops calls while loadingInProgress
 * is set. It then cancels any earlier job, publishes a LoadingState for the load type and launches
 * loadMineWorksTask in viewModelScope. pageNumber records the page for DEFAULT and REFRESH loads.
 * The event handler reads it to decide between replacing the list and appending to it.
 */
package com.yt.aispeed.feature.generated.records

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.session.AccountManager
import state.IdleListState
import state.LoadState
import state.LoadingState

class GeneratedRecordsViewModel : BaseViewModel() {

    // 并发控制
    var loadingInProgress = false
    var loadJob: Job? = null

    /**
     * 作品数据流
     */
    val _works = MutableLiveData<List<MyWorks>?>()
    val works = _works

    /**
     * 加载状态管理
     */
    val _loadState = MutableLiveData<LoadState>(IdleListState)
    val loadState = _loadState

    /**
     * 当前页码
     */
    var pageNumber = 1

    val _deleteEvent = MutableLiveData<Any?>()
    val deleteEvent = _deleteEvent

    /**
     * 当前功能类型。
     */
    var featureType: FeatureType = FeatureType.UNKNOWN

    /**
     * 请求作品列表
     *
     * 参数说明：
     * - page：页码
     * - loadType：加载类型
     */
    fun getMineWorkList(page: Int, loadType: LoadType) {
        // With no token, everything resets to an empty first page and the idle state.
        if (!AccountManager.hasToken()) {
            loadingInProgress = false
            pageNumber = 1
            _works.value = null
            _loadState.value = IdleListState
            return
        }
        // A call made while another load is in flight is ignored, not queued.
        if (loadingInProgress) return

        loadingInProgress = true
        loadJob?.cancel(null)

        // 根据加载类型更新状态
        when (loadType) {
            // DEFAULT clears the works and passes true as the second LoadingState argument, while
            // the other types pass false. REFRESH keeps the current works visible. LOAD_MORE
            // leaves pageNumber unchanged.
            LoadType.DEFAULT, LoadType.INITIAL -> {
                pageNumber = page
                _works.value = null
                _loadState.value = LoadingState(loadType, true)
            }
            LoadType.REFRESH -> {
                pageNumber = page
                _loadState.value = LoadingState(loadType, false)
            }
            LoadType.LOAD_MORE -> {
                _loadState.value = LoadingState(loadType, false)
            }
        }

        loadJob = viewModelScope.launch {
            loadMineWorksTask(this@GeneratedRecordsViewModel, page, loadType)
        }
    }

    /** 刷新用户信息 */
    fun refreshUser() {
        viewModelScope.launch { refreshUserTask() }
    }

    /** 删除作品；hasFailWorks 为 true 时提示金币已返还 */
    fun deleteMyWorks(ids: List<String>, hasFailWorks: Boolean) {
        viewModelScope.launch { deleteMyWorksTask(this@GeneratedRecordsViewModel, ids, hasFailWorks) }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
