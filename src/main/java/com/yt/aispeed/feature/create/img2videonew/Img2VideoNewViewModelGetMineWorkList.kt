/*
 * Loads one page of the user's works for a feature type, merges it into myWorksLiveData (a
 * refresh replaces the list with it) and then publishes a SuccessState or ErrorState on
 * uiStateLiveData. Loading more sends the id of the last loaded work as a cursor, while a refresh
 * sends none. If newly added works are still being created, pollCreatingWorks gets the merged
 * list. The finally block clears isLoading and myWorksJob on every exit, cancellation included.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import event.Event
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onEach
import state.ErrorState
import state.SuccessState
import state.UiEvent
import errors.ErrorMessageUtils

internal suspend fun Img2VideoNewViewModel.loadMineWorks(isRefresh: Boolean, featureType: FeatureType, targetPage: Int) {
    try {
        // This snapshot is taken before the request and is only used to pick the cursor.
        val loadedWorks = this.myWorksLiveData.value?.toMutableList() ?: ArrayList<MyWorks>()
        // id of the last loaded work, only sent when loading more
        val maxId = if (isRefresh) null else loadedWorks.lastOrNull()?.id
        val responseResult = AiServiceApi.getMyWorksList(targetPage, templateType = featureType.typeId, id = maxId)
            .flowOn(Dispatchers.IO)
            .onEach {
                XLog.d("Img2VideoNewViewModel, getMineWorkList, targetPage = $targetPage, maxId = $maxId")
            }
            .awaitResult()
        // isLoading is cleared before the result is handled, and again in finally.
        this.isLoading = false
        responseResult.onSuccess { pages ->
            val list = pages.list
            // An empty page clears the list only on refresh; when loading more, the list and
            // currentPage stay as they are.
            if (list == null || list.isEmpty()) {
                if (isRefresh) {
                    this.myWorksLiveData.setValue(emptyList())
                }
            }
            else {
                this.currentPage = targetPage
                // A refresh starts from an empty list; loading more reads the list again after the
                // request returns rather than reusing the earlier snapshot.
                val currentList = if (isRefresh) ArrayList<MyWorks>() else this.myWorksLiveData.value?.toMutableList() ?: ArrayList<MyWorks>()
                val itemsToAdd = if (isRefresh) {
                    list
                } else {
                    // skip works that are already in the list
                    list.filter { item -> currentList.none { it.id == item.id } }
                }
                // For example, with [5, 4] loaded and a page of [4, 3], loading more appends only
                // 3, giving [5, 4, 3]; a refresh replaces the list with the whole page.
                currentList.addAll(itemsToAdd)
                this.myWorksLiveData.setValue(currentList)
                // Only the newly added items are checked, not works that were already loaded.
                val containsCreating = itemsToAdd.any { it.isCreating() }
                if (containsCreating) {
                    this.pollCreatingWorks(currentList)
                }
            }
            // The last flag is true when hasMore(20, targetPage) is false, and it is sent even for
            // an empty page.
            this.uiStateLiveData.setValue(
                    SuccessState(
                            Unit, UiEvent(this.currentPage, 20,
                            !pages.hasMore(
                                    20, targetPage
                            )
                    ))
            )
        }.onFailure { cause ->
            val errorMsg = ErrorMessageUtils.getErrorMessage(cause)
            // Only a failure on the first page sets a loading error state.
            if (targetPage == 1) {
                this.messageEvent.setValue(Event(errorMsg))
            }
            // This path uses postValue, while the catch below uses setValue.
            this.uiStateLiveData.postValue(ErrorState(errorMsg, cause, 4))
            XLog.e("Img2VideoNewViewModel, targetPage = $targetPage, pageSize = 20, isRefresh = $isRefresh ,errorMsg = $errorMsg")
        }
    }
    catch (cause: CancellationException) {
        // cancellation is not reported as an error
    }
    catch (cause: Throwable) {
        val errorMsg = ErrorMessageUtils.getErrorMessage(cause)
        this.uiStateLiveData.setValue(ErrorState(errorMsg, cause, 4))
        XLog.e("Img2VideoNewViewModel, targetPage = $targetPage, pageSize = 20, isRefresh = $isRefresh ,errorMsg = $errorMsg")
    }
    finally {
        this.isLoading = false
        myWorksJob = null
    }
}
