/*
 * Loads the user's system messages page by page for SystemMessageActivity. The first load (DEFAULT
 * or REFRESH) replaces the held list and emits InitSystemMessagesEvent; LOAD_MORE appends the next
 * page and emits LoadMoreSystemMessagesEvent. Each event carries the whole list with the success
 * and has-more flags; a failed request keeps the list, emits the event with isSuccess false and
 * posts the error text to toast.
 */
package com.yt.aispeed.feature.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.net.entity.PageList
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import errors.errorMessage
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import state.UiEvent

/** One system message as the message list returns it. */
data class SystemMessage(
    val id: Int = 0,
    val title: String? = null,
    val content: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_read") val isRead: Int = 0
)

sealed class SystemMessageUiEvent(val messages: List<SystemMessage>, val isSuccess: Boolean, val containsMore: Boolean) {
    class InitSystemMessagesEvent(messages: List<SystemMessage>, isSuccess: Boolean, containsMore: Boolean) :
        SystemMessageUiEvent(messages, isSuccess, containsMore)

    class LoadMoreSystemMessagesEvent(messages: List<SystemMessage>, isSuccess: Boolean, containsMore: Boolean) :
        SystemMessageUiEvent(messages, isSuccess, containsMore)
}

class SystemMessageViewModel : BaseViewModel() {
    val messages = mutableListOf<SystemMessage>()
    /** The last page loaded; null before the first answer. */
    var pageState: UiEvent? = null
    val uiEvent = MutableLiveData<SystemMessageUiEvent>()
    val toast = MutableLiveData<String>()

    fun fetchSystemMessages(loadType: LoadType) {
        val more = loadType == LoadType.LOAD_MORE
        val page = if (more) (pageState?.pageIndex ?: 0) + 1 else 1
        viewModelScope.launch {
            RxHttp.get("/api/v1/message/get-message-list").addQuery("page", page).addQuery("page_size", PAGE_SIZE)
                .toAwaitResponse<PageList<SystemMessage>>()
                .awaitResult()
                .onSuccess { result ->
                    if (!more) messages.clear()
                    messages.addAll(result.list.orEmpty())
                    val hasMore = result.hasMore(PAGE_SIZE, page)
                    pageState = UiEvent(page, PAGE_SIZE, !hasMore)
                    uiEvent.value = event(more, true, hasMore)
                }
                .onFailure {
                    toast.value = it.errorMessage()
                    uiEvent.value = event(more, false, pageState?.isLastPage == false)
                }
        }
    }

    private fun event(more: Boolean, ok: Boolean, hasMore: Boolean) = if (more) {
        SystemMessageUiEvent.LoadMoreSystemMessagesEvent(messages.toList(), ok, hasMore)
    } else {
        SystemMessageUiEvent.InitSystemMessagesEvent(messages.toList(), ok, hasMore)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
