/*
 * Holds the paging state for the search results and publishes it as a LoadState through state.
 * getHotExampleItemList ignores calls while isLoading is set, cancels the previous job, resets
 * paging for DEFAULT and REFRESH, and posts a LoadingState. onLoadSuccess and onLoadError turn a
 * result or a failure into a success or ErrorState and update page and hasMore. page, isLoading,
 * isRequesting and _state are public, so the result screen's handler can reset them directly.
 */
package com.yt.aispeed.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.database.entry.SearchHistory
import com.yt.aispeed.net.entity.PageList
import errors.ErrorMessageUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import app.util2.PhoneUtils

public class SearchExampleViewModel : BaseViewModel() {

    val mutableItems = MutableLiveData<List<SearchHotWord>>(emptyList())

    val items: LiveData<List<SearchHotWord>>
        get() = mutableItems

    val mutableSuggestions = MutableLiveData<List<SearchHotWord>>(emptyList())

    val suggestions: LiveData<List<SearchHotWord>>
        get() = mutableSuggestions

    /**
     * Not private, because the result screen writes IdleListState to it directly when resetting.
     */
    val _state = MutableLiveData<LoadState>(IdleListState)

    val loadState: LiveData<LoadState>
        get() = _state

    var page = 1
    var hasMore: Boolean = true

    var isLoading = false
    var loadJob: Job? = null

    // Guards the first load issued after a reset
    var isRequesting = false

    /**
     * Set by the result screen once its first page was asked for, so a recreated screen keeps its
     * list instead of loading page 1 again.
     */
    var isRequested = false

    /** 热门搜索词, 0-普通， 1-随机 */
    fun getHotSearchKeyword(isRandom: Int = 0) {
        viewModelScope.launch { fetchHotSearchKeyword(isRandom) }
    }

    /** 联想词 */
    fun getSearchSuggest(keyword: String) {
        viewModelScope.launch { fetchSearchSuggest(keyword) }
    }

    /** Saves the search text in the history, keeping at most maxSize entries. */
    fun onUserSearch(queryText: String, maxSize: Int) {
        viewModelScope.launch { saveUserSearch(queryText, maxSize) }
    }

    fun deleteHistory(item: SearchHistory) {
        viewModelScope.launch { removeHistory(item) }
    }

    fun clearAllHistory() {
        viewModelScope.launch { removeAllHistory() }
    }

    fun getHotExampleItemList(text: String, length: Int, type: LoadType) {
        // While isLoading is true every call is ignored, whatever the type. The result screen's
        // reset clears it.
        if (isLoading) {
            return
        }
        isLoading = true
        loadJob?.cancel(null)
        when (type) {
            LoadType.DEFAULT, LoadType.INITIAL -> {
                // DEFAULT and REFRESH restart at page 1, while LOAD_MORE leaves page as it is.
                // Only DEFAULT posts a LoadingState with true.
                page = 1
                hasMore = true
                _state.value = LoadingState(LoadType.DEFAULT, true)
            }
            LoadType.REFRESH -> {
                page = 1
                hasMore = true
                _state.value = LoadingState(LoadType.REFRESH, false)
            }
            LoadType.LOAD_MORE -> {
                _state.value = LoadingState(LoadType.LOAD_MORE, false)
            }
        }
        loadJob = viewModelScope.launch {
            loadHotExampleItemPage(text, length, type)
        }
    }

    internal fun onLoadError(e: Throwable, targetPage: Int, loadType: LoadType) {
        val message = ErrorMessageUtils.getErrorMessage(e)
        _state.value = ErrorState(message, e)
        XLog.e("SearchExampleViewModel, targetPage = " + targetPage + ", loadType = " + loadType + ", error = " + message)
    }

    internal fun onLoadSuccess(pageList: PageList<*>?, targetPage: Int, loadType: LoadType) {
        val stateData = _state
        val list = pageList?.list ?: emptyList()
        // A short page (fewer than 20 items) only has more when the total says so
        hasMore = if (list.size < 20) {
            // With 20 per page, targetPage 2 returning 5 items with a total of 45 gives 40 < 45,
            // so hasMore is true. A total of 40 gives false, and a null pageList counts as a total
            // of 0.
            targetPage * 20 < (pageList?.total ?: 0)
        } else {
            true
        }
        when (loadType) {
            LoadType.DEFAULT, LoadType.INITIAL, LoadType.REFRESH -> {
                page = targetPage
                // Both branches store targetPage and pass !hasMore to createSuccessState, so that
                // flag is true when no further page is expected.
                stateData.value = PhoneUtils.createSuccessState(targetPage, list, !hasMore)
            }
            LoadType.LOAD_MORE -> {
                page = targetPage
                stateData.value = PhoneUtils.createSuccessState(targetPage, list, !hasMore)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
