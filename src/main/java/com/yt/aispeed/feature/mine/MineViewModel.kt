/*
 * Holds the state behind the My page: the paged works list, its load state, the current selection
 * and the system-message unread count, each exposed as LiveData. Requests run in viewModelScope
 * through top-level request functions that receive this ViewModel, so they can write results back
 * into it. loadWorkList drops calls while isLoading is set and cancels the previous list job.
 * Without a token, list and unread count are reset instead of requested.
 */
package com.yt.aispeed.feature.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.session.AccountManager
import com.yt.aispeed.net.AiServiceApi
import state.IdleListState
import state.LoadingState

/**
 * 文件说明：我的页面 ViewModel，封装作品列表加载 / 删除 / 系统消息未读数查询等能力。
 */
class MineViewModel : BaseViewModel() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private val mutableWorks: MutableLiveData<List<Any?>?> = MutableLiveData()
    val works = mutableWorks

    private val mutableLoadState: MutableLiveData<Any> = MutableLiveData(IdleListState)
    val loadState: LiveData<Any> = mutableLoadState
    /**
     * Page of the last full or refresh load; ordinals 0 and 1 set it to pageNum, while ordinal 2
     * leaves it unchanged.
     */
    var page = 1
    var isLoading = false
    var workJob: Job? = null

    private val mutableSelection: MutableLiveData<Any?> = MutableLiveData()
    val selection = mutableSelection

    private val mutableUnreadCount = MutableLiveData(0)
    val unreadCount = mutableUnreadCount

    /** 批量删除我的作品。 */
    fun deleteMyWorks(workIds: ArrayList<Long>?, isSelectAll: Boolean) {
        // Null or empty id lists return without launching any request.
        if (workIds.isNullOrEmpty()) return
        viewModelScope.launch {
            deleteMyWorksRequest(workIds, this@MineViewModel, isSelectAll)
        }
    }


    /**
     * 加载我的作品列表。
     *
     * @param pageNum  起始页码
     * @param workType 作品类型（0 全部、1 视频、2 图片）
     * @param loadType 加载类型
     */
    fun loadWorkList(pageNum: Int, workType: Int, loadType: LoadType) {
        // Logged out: the loading flag, page and list are reset to idle, so the next login starts
        // from a clean state.
        if (!AccountManager.hasToken()) {
            isLoading = false
            page = 1
            mutableWorks.value = null
            mutableLoadState.value = IdleListState
            return
        }
        // A second call while a load is in flight is ignored, even when it asks for a different
        // work type.
        if (isLoading) return
        isLoading = true
        // Cancelling the earlier job means at most one list request started here is active at a
        // time.
        workJob?.cancel(null)
        // 按加载类型的序号更新页码与加载状态
        when (loadType.ordinal) {
            // Ordinal 0 is a full reload: clearing a non-empty list first makes observers drop old
            // items, and it alone passes true to LoadingState.
            0 -> {
                page = pageNum
                if (!mutableWorks.value.isNullOrEmpty()) {
                    mutableWorks.value = null
                }
                mutableLoadState.value = LoadingState(loadType, true)
            }

            1 -> {
                page = pageNum
                mutableLoadState.value = LoadingState(loadType, false)
            }

            // Ordinal 2 keeps page as it is; the caller's pageNum is only forwarded to the
            // request.
            2 -> {
                mutableLoadState.value = LoadingState(loadType, false)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        workJob = viewModelScope.launch {
            getMineWorkListRequest(pageNum, workType, this@MineViewModel, loadType)
        }
    }

    /** 刷新用户信息（账号、金币、VIP），结果经 AccountManager 通知页面。 */
    fun refreshUser() {
        viewModelScope.launch {
            AiServiceApi.refreshUserInfo(null, javaClass.simpleName)
        }
    }

    /** 刷新系统消息未读数；未登录时直接置 0。 */
    fun refreshUnreadCount() {
        // Logged out, no request is made and the count is set straight to 0.
        if (!AccountManager.hasToken()) {
            setUnreadCount(unreadCount = 0)
            return
        }
        viewModelScope.launch { requestSystemMessageUnreadCountRequest(this@MineViewModel) }
    }

    /** 设置未读数，小于 0 时归零。 */
    fun setUnreadCount(unreadCount: Int) {
        // Negative counts are clamped, for example -3 becomes 0 and 5 stays 5.
        val safeUnreadCount = if (unreadCount < 0) 0 else unreadCount
        mutableUnreadCount.value = safeUnreadCount
    }


}
