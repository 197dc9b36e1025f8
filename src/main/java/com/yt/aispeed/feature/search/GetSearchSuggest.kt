/*
 * Fetches search hint words for a keyword and publishes at most ten of them to mutableSuggestions.
 * On a failure, the suggestions are set to an empty list and the error is logged. Unlike the hot
 * keyword load, no request state is tracked.
 */
package com.yt.aispeed.feature.search

import com.yt.aispeed.rxhttp.toAwaitResponse
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.rxhttp.RxHttp
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import errors.ErrorMessageUtils
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

internal suspend fun SearchExampleViewModel.fetchSearchSuggest(keyword: String) {
    var exception: Throwable? = null
    var response: List<SearchHotWord>? = null
    val request = RxHttp.get("/api/v1/user-search/get-search-hit")
                .addQuery("keyword", keyword)
                .toAwaitResponse<List<SearchHotWord>>().flowOn(Dispatchers.IO).onStart {
    }
    try {
                response = request.await()
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        exception = e
    }
    if (exception==null) {
        // A response of 15 words is cut to the first 10; a null response is published as null.
        mutableSuggestions.value = if ((response?.count() ?: 0) > 10)
            response?.take(10) else response
    } else {
        mutableSuggestions.value = emptyList()
        XLog.e("SearchExampleViewModel, getSearchSuggest,"+ErrorMessageUtils.errorMessage(exception))

    }

}
