/*
 * Loads the discover tab list from the no-login home endpoint on the IO dispatcher and stores it
 * in mutableTabs on success. A failure is only logged, so any earlier tab list stays in place.
 */
package com.yt.aispeed.feature.discover

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import errors.errorMessage

/**
 * typeOf keeps the List element type for the response parser, which a plain class token would
 * erase. Reading javaType needs the experimental opt-in.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.requestTabItemList(viewModel: DiscoverViewModel) {
    RxHttp
        .get("/api/v1/no-login/get-found-home")
        .toAwait(BaseRxHttp.wrapResponseParser<List<TabItemEntity>>(typeOf<List<TabItemEntity>>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
            .onSuccess { viewModel.mutableTabs.value = it }
            .onFailure { XLog.d("${this@requestTabItemList::class.java.simpleName}, func: requestTabItemList, error=${it.errorMessage()}") }
}
