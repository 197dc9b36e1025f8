/*
 * Loads the user's cloned timbres for the dub-text page: fetches the timbre list on the IO
 * dispatcher, copies every entry into the page's list (which resolves the voice id of the chosen
 * name) and hands the first, newest entry to the callback. A failure shows the error as a toast
 * and leaves the list as it was.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.yt.aispeed.data.entity.MyToneBeans
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import errors.ErrorMessageUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal object TimbreListLoader {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun loadBroadcastTimbreList(
        target: MutableList<MyToneBeans.MyToneBeansData>?,
        onFirst: (MyToneBeans.MyToneBeansData) -> Unit
    ) {
        RxHttp.get("/api/v1/broadcast/timbre")
            .toAwait(BaseRxHttp.wrapResponseParser<MyToneBeans>(typeOf<MyToneBeans>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { beans ->
                val list = beans.list.orEmpty()
                target?.addAll(list)
                list.firstOrNull()?.let(onFirst)
            }.onFailure {
                CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
            }
    }
}
