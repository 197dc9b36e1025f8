/*
 * Holds banner items, tabs and load state in MutableLiveData holders, each exposed through a public property
 * that refers to the same holder. getDiscoverItemList is guarded by the loading flag. It records
 * the page and a LoadingState, then launches the actual work in viewModelScope.
 */
package com.yt.aispeed.feature.discover

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.IdleListState
import state.LoadingState

class DiscoverViewModel :BaseViewModel() {

    /**
     * Set to true on each accepted call and never cleared in this class, so the launched work must
     * reset it or later calls return at once.
     */
    var loading: Boolean = false
    var loadJob: Job? = null

    var pageIndex: Int = 1

    private val mutableItems = MutableLiveData<Any?>()

    val items: MutableLiveData<Any?> = mutableItems

    internal val mutableTabs = MutableLiveData<Any?>()

    val tabs: MutableLiveData<Any?> = mutableTabs

    internal val mutableBanners = MutableLiveData<Any?>()

    val banners: MutableLiveData<Any?> = mutableBanners

    internal val mutableLoadState = MutableLiveData<Any?>(IdleListState)

     /**
     * 加载数据
     * @param category 发现分类ID
     * @param page 页码
     * @param loadType 加载类型
     */
    fun getDiscoverItemList(category: Int, page: Int, loadType: LoadType){
        // 防止使用该方法时重复调用
        if (loading) return
        loading = true
        loadJob?.cancel()
        // the first two load types take over the page index
        when(loadType) {
            // First loads and refreshes replace pageIndex, and only DEFAULT gets true as the second
            // LoadingState argument; LOAD_MORE keeps the current page.
            LoadType.DEFAULT, LoadType.INITIAL, LoadType.REFRESH -> {
                this.pageIndex = page
                this.mutableLoadState.postValue(LoadingState(loadType, loadType == LoadType.DEFAULT))
            }
            LoadType.LOAD_MORE -> {
                this.mutableLoadState.postValue(LoadingState(loadType, false))
            }
        }
        loadJob = viewModelScope.launch {
            loadDiscoverItemsPage(category, page, loadType)
        }
    }

    /** Loads the discover banner carousel into banners. */
    fun requestBannerList() {
        viewModelScope.launch { requestBannerList(this@DiscoverViewModel) }
    }

    /** Loads the discover channel tabs into tabs. */
    fun requestTabItemList() {
        viewModelScope.launch { requestTabItemList(this@DiscoverViewModel) }
    }

    val loadState: MutableLiveData<Any?> = mutableLoadState

    /** Refreshes the signed-in user's info (coins, VIP state) in the background. */
    fun refreshUser() {
        viewModelScope.launch { this.refreshUser() }
    }

    companion object
}
