/*
 * The example detail screen's view model. It loads further pages of examples for the pager from
 * the location of the example that opened the screen, reports example clicks, and runs the
 * text-to-image "make the same" request, whose loading, success and error states go to
 * currentUserInfoResult (the screen opens the text-to-image page on success). The Boolean events
 * and result holders are set by the screen's handlers and observed by the hosting screens.
 */
package com.yt.aispeed.feature.example

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import state.UiEvent
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import event.CreateFromIpEvent
import event.ErrorEvent
import event.SameIpTipEvent

class SharedExampleViewModel : BaseViewModel() {

    /** Pages of examples for the pager; BaseViewModel's `state` is the request state. */
    val exampleListState = MutableLiveData<LoadState>(IdleListState)

    /** Load states of the text-to-image request started by generateImage. */
    val currentUserInfoResult = MutableLiveData<LoadState>()

    val subscribeInfo = MutableLiveData<Boolean>()
    val diamondHomeShow = MutableLiveData<Boolean>()
    val vipProductPopupShow = MutableLiveData<Any>()
    val showBannedDialogEvent = MutableLiveData<Boolean>()
    val showInsufficientBalanceDialogEvent = MutableLiveData<Boolean>()
    val collectResult = MutableLiveData<Any?>()
    val unlockResult = MutableLiveData<Any?>()
    val likeResult = MutableLiveData<Any?>()

    /** The user's own avatar named by the last same-avatar tip. */
    var sameIpImage: UserIpImage? = null

    /** Last page loaded; overlapping loads are dropped while isLoading is set. */
    var page = 1
    private var isLoading = false

    fun loadExampleList(example: ExampleItem, targetPage: Int, loadType: LoadType) {
        if (isLoading) return
        isLoading = true
        exampleListState.value = LoadingState(loadType, loadType == LoadType.DEFAULT)
        viewModelScope.launch {
            AiServiceApi.getExampleDetailList(example.locationId ?: 0, targetPage)
                .awaitResult()
                .onSuccess { pageList ->
                    page = targetPage
                    val list = pageList?.list ?: emptyList()
                    exampleListState.value =
                        SuccessState(list, UiEvent(targetPage, list.size, pageList?.hasMore() != true))
                }
                .onFailure { e ->
                    exampleListState.value = ErrorState(ErrorMessageUtils.getErrorMessage(e), e)
                }
            isLoading = false
        }
    }

    /**
     * 上报点击事件; the result is not needed, so a failed report is dropped.
     */
    fun reportExampleClick(example: Any?, pageName: String) {
        val id = (example as? ExampleItem)?.id ?: return
        viewModelScope.launch {
            RxHttp.postForm("/api/v1/index/report-ai-example-click")
                .add("ai_example_details_id", id)
                .toAwaitResponse<Any>()
                .awaitResult()
            XLog.d("SharedExampleViewModel, reportExampleClick, id = $id, page = $pageName")
        }
    }

    /**
     * 文生图 "做同款": prompt, extra option, model id, ratio and reference image urls.
     */
    fun generateImage(prompt: String, option: String?, modelId: Int?, ratio: Int?, images: List<*>?) {
        currentUserInfoResult.value = LoadingState()
        viewModelScope.launch {
            AiServiceApi.generateImage(prompt, option, modelId, ratio, images?.map { it.toString() })
                .awaitResult()
                .onSuccess { currentUserInfoResult.value = SuccessState(it, null) }
                .onFailure { e ->
                    currentUserInfoResult.value = ErrorState(ErrorMessageUtils.getErrorMessage(e), e)
                }
        }
    }

    /**
     * "做同款" of an AI-star example made from avatar pelraVikUserImagesId: loads the user's
     * avatars; when the user has a default avatar of their own that is not the example's, asks
     * (SameIpTipEvent) whether to create with it, otherwise goes ahead (CreateFromIpEvent with the
     * example's avatar when the user owns it). The answer goes to vipProductPopupShow.
     */
    suspend fun checkPelraVikGenerateOther(pelraVikUserImagesId: Int) {
        PelraVikRepository.requestUserIpImages()
            .onSuccess { list ->
                val own = list.firstOrNull { it.id == pelraVikUserImagesId }
                val selected = PelraVikRepository.findSelectedUserIpImage(list)
                if (own == null && selected != null) {
                    sameIpImage = selected
                    vipProductPopupShow.value = SameIpTipEvent(selected)
                } else {
                    vipProductPopupShow.value = CreateFromIpEvent(own)
                }
            }
            .onFailure { e -> vipProductPopupShow.value = ErrorEvent(ErrorMessageUtils.getErrorMessage(e)) }
    }
}
