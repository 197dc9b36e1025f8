/*
 * Sends a favorite or unfavorite operation for an example item. On success it publishes the
 * caller-supplied isCollect as a user-action FavoriteState, both to the view model's state and to
 * EventBus subscribers. On failure it sets an error state and may show a toast.
 */
package com.yt.aispeed.feature.example

import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.events.FavoritesEvent
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import rxhttp.toAwait
import org.greenrobot.eventbus.EventBus
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import app.util.CommonUtils.showToast
import state.ErrorState
import state.SuccessState

internal suspend fun ExampleStateViewModel.requestFavoriteBlock(
    example: ExampleItem,
    operateType: Int,
    isShowLoading: kotlin.Boolean,
    isCollect: kotlin.Boolean,
) {
    // Success depends only on the call completing; the list body plays no part in the new state.
    RxHttp.get("/api/v1/user/user-favorites")
            .addQuery("relation_id", example.id!!)
            .addQuery("operate_type", operateType).toAwait(BaseRxHttp.wrapResponseParser<List<Any>>())
        .flowOn(
            Dispatchers.IO
        )
        .onStart {
            // The caller's flag is passed through unchanged into the loading state.
            hideLoadingAfterStart(isShowLoading)
        }
        .awaitResult()
        .onSuccess {
            // 更新UI状态
            val favoriteState = FavoriteState(isCollect, FavoriteState.FavoriteSourceType.USER_ACTION)
            this.favoriteState.value = SuccessState(favoriteState, null)
            val exampleId = example.id ?: 0
            // Broadcasts the same id and state so other subscribers can mirror the change.
            EventBus.getDefault().post(FavoritesEvent(exampleId, favoriteState))
        }
        .onFailure { throwable ->
            val That: String = ErrorMessageUtils.errorMessage(throwable)
            // 更新UI状态
            this.favoriteState.value = ErrorState(That, throwable)
            // A blank message updates only the state; a toast appears only when the message has
            // visible text.
            if (!That.isBlank()) {
                showToast(That)
            }
        }
}
