/*
 * Fetches whether an example item is favorited and writes each phase into the view model's state:
 * loading first, then a success state holding an API-synced FavoriteState, or an error state with
 * a readable message.
 */
package com.yt.aispeed.feature.example

import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import rxhttp.toAwait
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import state.ErrorState
import state.SuccessState

internal suspend fun ExampleStateViewModel.getFavoriteStateBlock(example: ExampleItem) {
    // The !! throws when example.id is null, before any request or state change; the data arrives
    // as an object whose is_collect flag is read below.
    RxHttp.get("/api/v1/user/user-favorites-status")
            .addQuery("relation_id", example.id!!).toAwait(BaseRxHttp.wrapResponseParser<Map<String, Any?>>())
        .flowOn(Dispatchers.IO)
        .onStart { showLoadingAfterStart() }
        .awaitResult()
        .onSuccess { job ->
            val isCollect = job?.get("is_collect")
            // parseBoolean yields true only for text equal to "true" ignoring case; a missing key
            // gives null, which it reads as false.
            val isFav = java.lang.Boolean.parseBoolean(isCollect?.toString())
            val favoriteState = FavoriteState(isFav, FavoriteState.FavoriteSourceType.SYNC_FROM_API)
            // 更新UI状态
            this.favoriteState.value = SuccessState(favoriteState, null)
        }
        .onFailure { throwable ->
            val That = ErrorMessageUtils.errorMessage(throwable)
            // 更新UI状态
            this.favoriteState.value = ErrorState(That, throwable)
        }
}
