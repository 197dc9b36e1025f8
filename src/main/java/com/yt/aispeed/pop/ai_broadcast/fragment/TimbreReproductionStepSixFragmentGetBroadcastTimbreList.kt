/*
 * Fetches the timbre list on the IO dispatcher, tags each entry with the fragment's current
 * showDel flag, preselects the first entry and submits the list to mAdapter. Loading is dismissed
 * on both outcomes, and failures also show the error as a toast.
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

/**
 * 音色列表
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun TimbreReproductionStepSixFragment.loadTimbreList() {
    RxHttp.get("/api/v1/broadcast/timbre")
        .toAwait(BaseRxHttp.wrapResponseParser<MyToneBeans>(typeOf<MyToneBeans>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { kv ->
            dismissLoading()
            // A null list skips submitList, so the adapter keeps the items it already shows; an
            // empty one (the last voice deleted) clears them.
            if(kv.list != null){
                kv.list?.forEachIndexed { index, broadcastTimbreInfo ->
                    broadcastTimbreInfo.isShowDel = isViewInitialized
                    // Only index 0 is forced selected; the other entries keep the selected value
                    // they were parsed with.
                    if(index==0){
                        broadcastTimbreInfo.isSelected = true
                    }
                }
                // The same list object updated above is submitted, so its items carry the new
                // showDel and selected values.
                adapter.submitList(kv.list)
            }
        }.onFailure {
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
            dismissLoading()
        }
}
