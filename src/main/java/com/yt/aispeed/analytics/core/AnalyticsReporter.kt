/*
 * Sends analytics events to a remote endpoint in the background. report unwraps an event into
 * reportEvent, which launches a coroutine on an IO scope. That coroutine makes sure a persistent
 * device identifier exists in MMKV, builds the request body and posts it as JSON to the upload
 * address the build settings give (BuildConfig.ANALYTICS_URL). Calls return at once.
 */
package com.yt.aispeed.analytics.core

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.BuildConfig
import com.tencent.mmkv.MMKV
import com.yt.aispeed.analytics.request.SubmitEventParam
import com.yt.aispeed.analytics.response.SubmitEventResp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.toAwait
import java.util.UUID

object AnalyticsReporter {
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope for later reports.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val EVEN_PATH = BuildConfig.ANALYTICS_URL


    fun report(event: AnalyticsEvent) {
         reportEvent(event.eventCode, event.extraParams)
    }


    fun reportEvent(
        eventName: String,
        extraParams: AnalyticsParams? = null
    ){
        coroutineScope.launch {
            // Any exception from storage, serialization or the network is caught here and dropped,
            // so callers never see failures.
            runCatching {
                // Persistent device identifier, generated once and stored in MMKV
                var uuid = MMKV.defaultMMKV().decodeString("uuid", "").takeIf { !it.isNullOrEmpty() }
                if(uuid == null){
                    uuid = UUID.randomUUID().toString()
                    MMKV.defaultMMKV().encode("uuid",uuid)
                }
                val param = SubmitEventParam(
                    device_identifier = uuid,
                    event_code = eventName,
                    extra_params = extraParams
                )
                RxHttp.postJson(EVEN_PATH)
                    .addAll(GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject)
                    .toAwait<SubmitEventResp>().awaitResult()
            }
        }
    }
}
