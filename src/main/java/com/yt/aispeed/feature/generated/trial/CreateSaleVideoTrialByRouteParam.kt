/*
 * Requests a sale-video trial through AIStarRequests.createSaleVideo on the IO dispatcher, then
 * refreshes user info and publishes the returned trial entity; failures go to reportError, while
 * cancellation is dropped without a report.
 */
package com.yt.aispeed.feature.generated.trial

import api.AIStarRequests
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun TrialDetailsViewModel.createSaleVideoTrialByRouteParam(createParam: PelraVikSaleVideoCreateParam) {
    try {
        val request = AIStarRequests.createSaleVideo(createParam)
            .onStart {
                // Nothing to do before the request starts
            }
            .flowOn(Dispatchers.IO)

        // awaitResult wraps the outcome in a Result, so request failures arrive in onFailure
        // rather than as thrown exceptions.
        request.awaitResult()
            .onSuccess { trialEntity ->
                refreshUserInfo()
                postTrialEntity(trialEntity)
            }
            .onFailure { throwable ->
                reportError(throwable, "createSaleVideoTrialByRouteParam()")
            }
    } catch (cancellation: CancellationException) {
        // Cancellation ends the request silently
    } catch (throwable: Throwable) {
        // CancellationException is caught first, so it never reaches this report.
        reportError(throwable, "createSaleVideoTrialByRouteParam()")
    }
}
