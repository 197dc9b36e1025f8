/*
 * Holds LiveData for the hot screen's banners, search words, example items and tabs. Each load
 * method starts a coroutine in `viewModelScope`, so work still running is cancelled when the view
 * model is cleared.
 */
package com.yt.aispeed.feature.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.data.response.BannerResp
import kotlinx.coroutines.launch

class HotViewModel : BaseViewModel() {
    val banners = MutableLiveData<BannerResp>()
    val hotSearchWords = MutableLiveData<List<SearchHotWord>>()
    val exampleItems = MutableLiveData<List<ExampleItem>>()

    /**
     * Starts as an empty list rather than null.
     */
    val tabList = MutableLiveData<List<TabItemEntity>>(emptyList())

    fun loadFavoritesList(id: Int) {
        viewModelScope.launch {
            getFavoritesList(id)
        }
    }

    fun loadHotItem(tabId: Int, page: Int) {
        viewModelScope.launch {
            getHotItem(tabId, page)
        }
    }

    fun reportExampleClick(tabId: Int) {
        viewModelScope.launch {
            sendExampleClickReport(tabId)
        }
    }

    /**
     * The same LiveData object as `tabList`, not a copy.
     */
    val tabs = tabList
}
