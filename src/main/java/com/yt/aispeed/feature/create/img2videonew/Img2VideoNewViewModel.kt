/*
 * View model of the image-to-video screen. It loads the examples, the AI models and the user's
 * image-to-video works page by page (the pieces in the Img2VideoNewViewModel* files beside it),
 * and runs a creation: the prompt goes through the sensitive-word check, the panel's local
 * reference images are uploaded to OSS, one work per batch slot is submitted to
 * api/v1/image2video, the new works go first in the list and are polled until they leave the
 * creating state. Coin and trial refusals come back as coinEvent / vipEvent, messages as
 * messageEvent, the progress of a creation as createEvent.
 */
package com.yt.aispeed.feature.create.img2videonew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.MyWorksImageVideo
import com.yt.aispeed.data.request.CreateImg2VideoParam
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ErrorState
import state.LoadState
import state.LoadingState
import state.SuccessState

class Img2VideoNewViewModel : BaseViewModel() {

    /** Progress of one reference image of a creation, kept in _uploadStates. */
    enum class UploadState {
        FETCHING, UPLOADING, SUCCESS, FAILED
    }

    /** One work of a batch: the panel's choices and the reference image slots it sends. */
    data class WorkItem(
        val config: Img2VideoCreateConfig,
        val gallaVelList: List<Txt2ImageGallaVelConfig>
    )

    /** The works of the creation being submitted. */
    class EditProjData(var list: List<WorkItem>? = null)

    /** Set by the screen from its route before requestDefaultData. */
    var featureType: FeatureType = FeatureType.IMG2VIDEO
    /** 1 while the works list shown is the first page, 2 after a load-more. */
    var entryMode = 0
    var currentPage = 0
    var isLoading = false
    var myWorksJob: Job? = null
    var pollJob: Job? = null
    var pollVersion = 0
    /** Index into aiModelListLiveData of the model the panel chose. */
    var modelPosition = 0
        private set
    var myEditProjData = EditProjData()

    val myWorksLiveData = MutableLiveData<List<MyWorks>>()
    val uiStateLiveData = MutableLiveData<LoadState>()
    val loadingState = MutableLiveData<Boolean>()
    val exampleListLiveData = MutableLiveData<List<ExampleItem>>()
    val aiModelListLiveData = MutableLiveData<List<AIModelBean>>()
    val createEvent = MutableLiveData<LoadState>()
    val coinEvent = MutableLiveData<Boolean>()
    val vipEvent = MutableLiveData<Boolean>()
    val messageEvent = MutableLiveData<Event<String>>()
    internal val _uploadStates = mutableMapOf<Txt2ImageGallaVelConfig, UploadState>()

    fun requestDefaultData(featureType: FeatureType, acsId: Int?) {
        viewModelScope.launch { requestDefaultDataAction(featureType, acsId) }
    }

    /** Loads one page of works; page 1 with isRefresh replaces the list. */
    fun loadFeatureWorks(featureType: FeatureType, targetPage: Int, isRefresh: Boolean): Job? {
        if (isLoading && !isRefresh) return null
        isLoading = true
        entryMode = if (targetPage == 1) 1 else 2
        myWorksJob?.cancel()
        return viewModelScope.launch { loadMineWorks(isRefresh, featureType, targetPage) }
            .also { myWorksJob = it }
    }

    fun refreshUserInfo(): Job = viewModelScope.launch { AiServiceApi.fetchUserInfo() }

    fun setModelPosition(position: Int) {
        modelPosition = position
    }

    /** Polls the works of the list that are still being created. */
    fun pollCreatingWorks(list: List<MyWorks>) {
        val ids = list.filter { it.isCreating() }.mapNotNull { it.id }
        if (ids.isNotEmpty()) startPollPendingWorks(ids)
    }

    /** Replaces a running poll; pollPendingWorks clears pollJob only if it is still the latest. */
    fun startPollPendingWorks(ids: List<Int>) {
        pollJob?.cancel()
        val version = ++pollVersion
        pollJob = viewModelScope.launch { pollPendingWorks(ids, version) }
    }

    /** Creates from the panel's choices: check, upload, submit one work per batch slot. */
    fun startCreate(config: Img2VideoCreateConfig, isFromPop: Boolean) {
        viewModelScope.launch {
            createEvent.value = LoadingState(LoadType.DEFAULT, true)
            if (config.prompt.isNotBlank()) {
                val check = WorkCreateRequests.moderateText(config.prompt)
                if (check == null || !check.isSuccess) {
                    check?.msg?.takeIf { it.isNotEmpty() }?.let { messageEvent.value = Event(it) }
                    createEvent.value = ErrorState(check?.msg ?: if (check == null) "网络异常，请重试" else "含有违禁词")
                    return@launch
                }
            }
            val images = config.referImages.filter { !it.showAdd && !it.path.isNullOrEmpty() }
            val works = List(config.batchCount.coerceAtLeast(1)) { WorkItem(config, images) }
            myEditProjData = EditProjData(works)
            val toUpload = images.filter { it.url.isNullOrEmpty() }.mapNotNull { it.path }
            if (toUpload.isNotEmpty()) {
                createEvent.value = LoadingState(LoadType.DEFAULT, true, "上传图片中...")
                startUploadImages(toUpload)
                if (images.any { it.url.isNullOrEmpty() }) {
                    messageEvent.value = Event("图片上传失败，请重试")
                    createEvent.value = ErrorState("图片上传失败，请重试")
                    return@launch
                }
            }
            createEvent.value = LoadingState(LoadType.DEFAULT, true)
            try {
                requestGenerateVideo(works)
            } catch (e: Exception) {
                GenerateVideoErrorHandler(this@Img2VideoNewViewModel, if (isFromPop) 1 else 0).invoke(e)
                createEvent.value = ErrorState(errors.ErrorMessageUtils.getErrorMessage(e), e)
            }
        }
    }

    fun generateVideoFromWork(imageVideo: MyWorksImageVideo, myWorks: MyWorks): Job =
        viewModelScope.launch { Img2VideoNewViewModelGenerateVideoFromWork(this@Img2VideoNewViewModel, imageVideo, myWorks)() }

    /** Submits each work; the created works go first in the list, the ids still creating are returned. */
    internal suspend fun createWorks(workList: List<WorkItem>): List<Int> {
        val created = workList.mapNotNull { work ->
            val config = work.config
            WorkCreateRequests.createImg2Video(
                CreateImg2VideoParam(
                    aiModelId = config.aiModel.id,
                    text = config.prompt,
                    images = work.gallaVelList.mapNotNull { it.url?.takeIf { url -> url.isNotEmpty() } }.ifEmpty { null },
                    videoSize = config.videoSizeValue,
                    duration = config.durationValue?.toIntOrNull(),
                    clarity = config.clarityValue,
                    isSupportOutputSound = config.outputSoundValue?.toIntOrNull(),
                    isEnableWordSuggestion = if (config.promptExtendEnabled) "1" else "0",
                    relationWordsId = config.relationWordsId,
                    aiExampleDetailId = config.exampleId?.toString()
                )
            )
        }
        if (created.isEmpty()) {
            createEvent.value = ErrorState("生成失败")
            return emptyList()
        }
        myWorksLiveData.value = created.reversed() + (myWorksLiveData.value ?: emptyList())
        createEvent.value = SuccessState(created.first(), null)
        AiServiceApi.awaitRefresh()
        return created.filter { it.isCreating() }.mapNotNull { it.id }
    }

    override fun onCleared() {
        super.onCleared()
        pollJob?.cancel()
    }
}
