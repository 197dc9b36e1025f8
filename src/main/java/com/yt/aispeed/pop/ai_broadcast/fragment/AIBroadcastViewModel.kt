/*
 * View model of the voice-cloning steps: broadcastTimbreGen asks the server to make a cloned
 * timbre from an uploaded voice sample (its url) and returns the server's answer, or the error
 * that the caller turns into a message (400002 = no trials left).
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import androidx.lifecycle.ViewModel
import com.yt.aispeed.data.entity.BroadcastTimbreGenBean
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

class AIBroadcastViewModel : ViewModel() {

    suspend fun broadcastTimbreGen(audioUrl: String): Result<BroadcastTimbreGenBean> =
        RxHttp.postForm("/api/v1/broadcast/timbre/gen")
            .add("text", audioUrl)
            .toAwait<BroadcastTimbreGenBean>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
}
