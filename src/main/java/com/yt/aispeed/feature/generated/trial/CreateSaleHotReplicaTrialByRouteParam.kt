/*
 * Posts the route's hot-remake parameters as a JSON body and awaits the result on the IO
 * dispatcher, then refreshes user info and publishes the returned trial entity; failures go to
 * reportError and cancellation is dropped.
 */
package com.yt.aispeed.feature.generated.trial

import rxhttp.toAwait
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Required because typeOf(...).javaType is experimental.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun TrialDetailsViewModel.createSaleHotReplicaTrialByRouteParam(createParam: SaleHotReplicaCreateParam) {
    try {
        // Gson's asJsonObject throws if the parameter does not serialize to a JSON object; that
        // exception reaches the Throwable catch.
        val paramBody = GsonFactory.getSingletonGson().toJsonTree(createParam).asJsonObject

        // addAll copies each top-level field of paramBody into the posted body.
        val request = RxHttp.postJson("/api/v1/ai-create-star/generate-hot-remake-video-no-vip")
            .addAll(paramBody)
            .toAwait<CreateTrialRecordEntity>(BaseRxHttp.wrapResponseParser(typeOf<CreateTrialRecordEntity>().javaType))
            .onStart {
                // Nothing to do before the request starts
            }
            .flowOn(Dispatchers.IO)

        request.awaitResult()
            .onSuccess { trialEntity ->
                refreshUserInfo()
                postTrialEntity(trialEntity)
            }
            .onFailure { throwable ->
                reportError(throwable, "createSaleHotReplicaTrialByRouteParam()")
            }
    } catch (cancellation: CancellationException) {
        // Cancellation ends the request silently
    } catch (throwable: Throwable) {
        // Reached by exceptions raised outside awaitResult, such as the serialization step.
        reportError(throwable, "createSaleHotReplicaTrialByRouteParam()")
    }
}
