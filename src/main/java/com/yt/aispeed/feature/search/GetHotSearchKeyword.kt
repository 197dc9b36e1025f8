/*
 * Fetches popular search keywords, sending isRandom as the is_random query, and publishes at most
 * six of them to mutableItems. Along the way, requestState moves through LOADING, then SUCCESS or
 * ERROR, and ends at COMPLETE. On a failure, mutableItems is set to an empty list and the error
 * message is logged.
 */
package com.yt.aispeed.feature.search

import com.yt.aispeed.rxhttp.toAwaitResponse
import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.rxhttp.RxHttp
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import errors.ErrorMessageUtils
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

internal suspend fun SearchExampleViewModel.fetchHotSearchKeyword(isRandom: Int) {
    var exception: Throwable? = null
    var response: List<SearchHotWord>? = null
    val request = RxHttp.get("/api/v1/user-search/get-popular-search")
                .addQuery("is_random", isRandom) // 0-普通， 1-随机
                .toAwaitResponse<List<SearchHotWord>>().flowOn(Dispatchers.IO).onStart {
        setRequestState(RequestStateEnum.LOADING)
    }
    try {
                response = request.await()

    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        exception = e
    }

    if (exception ==null) {
        setRequestState(RequestStateEnum.SUCCESS)
        // Caps the list at six: a response of 9 words yields the first 6, and a null response
        // stays null.
        mutableItems.value = if ((response?.count() ?: 0) > 6)
            response?.take(6) else response
    } else {
        setRequestState(RequestStateEnum.ERROR)
        mutableItems.value = emptyList()

        XLog.e("SearchExampleViewModel, getHotSearchKeyword,"+ErrorMessageUtils.errorMessage(exception))

    }
    setRequestState(RequestStateEnum.COMPLETE)
}
