/*
 * Loads the user's text-to-image works page by page, plus a list of examples, and publishes the
 * results through LiveData. getMineWorkList takes the id of the last item in the current list as a
 * cursor when appending. It calls the works API, merges the returned page into that list (a
 * refresh replaces the list with the page), then emits a SuccessState or an ErrorState on
 * uiStateLiveData. requestDefaultData runs the example request alongside a user-info refresh
 * inside viewModelScope. If the example request fails, an empty example list is published.
 */
package com.yt.aispeed.feature.create.text2img

import androidx.lifecycle.MutableLiveData
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import state.ErrorState
import state.SuccessState
import state.UiEvent
import state.LoadState
import state.LoadingState
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import rxhttp.async
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart

class Text2ImgViewModel : BaseViewModel() {

    /**
     * Holds the list built up across pages; its current value supplies both the cursor id and the
     * base that each load-more page is merged into. A refresh replaces it with the first page.
     */
    val myWorksLiveData = MutableLiveData<List<MyWorks>>()
    val uiStateLiveData = MutableLiveData<Any>()          // ViewModel → UI 关键状态（成功/失败）
    val loadStateLiveData = MutableLiveData<Any>()        // ViewModel → UI 加载状态
    val exampleListLiveData = MutableLiveData<List<ExampleItem>>()
    /** Progress of a video generation: Loading, then Success with the new work or Error. */
    val loadState = MutableLiveData<Event<LoadState>>()
    val toastMessage = MutableLiveData<Event<String>>()
    /** Set when a generation is refused for coins (coinErrorData) or a used-up trial (vipErrorData). */
    val coinErrorData = MutableLiveData<Boolean>()
    val vipErrorData = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    /** Bumped for each poll started, so only the latest poll clears pollJob when it ends. */
    var version = 0
    var pollJob: Job? = null

    internal var currentPage = 0
    private var isLoadingMore = false
    private var loadJob: Job? = null

    fun getMineWorkList(isRefresh: Boolean, targetPage: Int) {
        loadJob = viewModelScope.launch {
            try {
                // ===== 获取 lastId =====
                val list = myWorksLiveData.value?.toMutableList() ?: mutableListOf()
                // Only a load-more uses the last item's id as lastId; a refresh sends null.
                val works = if (isRefresh.not()) {
                    list.lastOrNull()
                } else null
                val lastId = works?.id

                val request = AiServiceApi.getMyWorksList(
                    targetPage,
                    templateType = FeatureType.TEXT2IMG.typeId,
                    id = lastId,
                )

                val result = request
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        XLog.d("Text2ImgViewModel, targetPage = $targetPage, pageSize = $DEFAULT_PAGE_SIZE, lastId = $lastId")
                    }
                    .awaitResult()

                // Reset here before the result is handled, and again in finally, so every exit
                // path clears it.
                isLoadingMore = false

                result.onSuccess { page ->
                    val pageList = page.list
                    // For an empty page, a refresh publishes an empty list; a load-more leaves the
                    // list and currentPage unchanged.
                    if (pageList.isNullOrEmpty()) {
                        if (isRefresh) {
                            myWorksLiveData.value = listOf()
                        }
                    } else {
                        val worksList = if (isRefresh) mutableListOf() else myWorksLiveData.value?.toMutableList() ?: mutableListOf()
                        // A refresh starts from an empty list and takes the whole page unfiltered;
                        // a load-more drops items whose id is already present. For example, a page
                        // of 20 that shares 3 ids with the list appends 17.
                        val list = if (isRefresh) {
                            pageList
                        } else {
                            pageList.filter { works ->
                                !worksList.any { it.id == works.id } // 根据 id 过滤重复
                            }
                        }
                        worksList.addAll(list)

                        // ✅ 本次请求成功才推进 page
                        currentPage = targetPage
                        myWorksLiveData.value = worksList
                        // Checks only the newly added items, not the whole list.
                        if (list.any { it.isCreating() }) {
                            watchCreatingWorks(worksList)
                        }
                    }
                    // ===== 计算是否有下一页 =====
                    val hasMore = page.hasMore(DEFAULT_PAGE_SIZE, targetPage)
                    // page reports currentPage, which advances to targetPage only when the page
                    // had items; after an empty load-more it still holds the previous page.
                    uiStateLiveData.value = SuccessState(
                        Unit,
                        UiEvent(
                            pageIndex = currentPage,
                            pageSize = DEFAULT_PAGE_SIZE,
                            isLastPage = !hasMore
                        )
                    )
                }
                result.onFailure { e ->
                    val errorMsg = ErrorMessageUtils.getErrorMessage(e)
                    // Only a first-page failure also sets an Event carrying the message;
                    // failures on later pages emit just the ErrorState.
                    if (targetPage == 1) {
                        loadStateLiveData.value = Event(errorMsg)
                    }
                    // postValue delivers later on the main thread, so observers see this after the
                    // Event set above.
                    uiStateLiveData.postValue(ErrorState(errorMsg, e))
                    XLog.e("Text2ImgViewModel, targetPage = $targetPage, pageSize = $DEFAULT_PAGE_SIZE, isRefresh = $isRefresh ,errorMsg = $errorMsg")
                }

            } catch (e: CancellationException) {
                // ✅ 关键：超时 / 取消不能当成错误
            } catch (e: Throwable) {
                // Exceptions thrown outside the Result, other than cancellation, become an
                // ErrorState without touching loadStateLiveData.
                val errorMsg = ErrorMessageUtils.getErrorMessage(e)
                uiStateLiveData.value = ErrorState(errorMsg, e)
                XLog.e("Text2ImgViewModel, targetPage = $targetPage, pageSize = $DEFAULT_PAGE_SIZE, isRefresh = $isRefresh ,errorMsg = $errorMsg")
            } finally {
                isLoadingMore = false
                loadJob = null
            }
        }
    }

    private fun startLoadingJob(targetPage: Int, isRefresh: Boolean): Job? {
        if (isLoadingMore) return null
        isLoadingMore = true
        getMineWorkList(isRefresh, targetPage)
        return loadJob
    }

    /** Loads the page after the last one loaded; ignored while a page is loading. */
    fun loadMore() {
        startLoadingJob(targetPage = currentPage + 1, isRefresh = false)
    }

    /** Text for the bottom input button (set from a work's prompt for copying). */
    val preCopy = MutableLiveData<String>()
    /** A prompt to open the creation panel with. */
    val referPose = MutableLiveData<String>()
    /** Asks the host to pick media of the given type for the panel. */
    val videoImagePick = MutableLiveData<Event<Int>>()

    /** Opens the panel with the prompt of a tapped work. */
    fun requestReferPose(work: MyWorks) {
        referPose.value = work.text.orEmpty()
    }

    /**
     * Sends a text-to-image request: uploads the reference images that have no URL yet, asks the
     * server to create the images, then reloads the first page of works, whose new work is polled
     * until it is done. Progress goes to loadState; failures become toasts.
     */
    fun generateText2Img(
        text: String,
        referImgs: List<Txt2ImageGallaVelConfig>,
        size: String?,
        style: Int,
        acs: Int?,
        refImage: String?,
        refType: Int?,
        aiModelConfigId: Int?,
    ) {
        viewModelScope.launch {
            loadState.value = Event(LoadingState(LoadType.DEFAULT, true))
            val images = referImgs.filter { !it.showAdd }
            val toUpload = images.filter { !it.path.isNullOrEmpty() && it.url.isNullOrEmpty() }
            if (toUpload.isNotEmpty() && !startUploadImages(toUpload, mutableMapOf())) {
                toastMessage.value = Event("图片上传失败，请重试")
                loadState.value = Event(ErrorState("图片上传失败，请重试"))
                return@launch
            }
            val urls = images.mapNotNull { it.url?.takeIf { url -> url.isNotEmpty() } } + listOfNotNull(refImage)
            AiServiceApi.generateImage(text, size, aiModelConfigId, refType, urls.ifEmpty { null })
                .awaitResult()
                .onSuccess {
                    AiServiceApi.refreshUserInfo() // the gold spent, which the panel's balance shows
                    loadState.value = Event(SuccessState(it, null))
                    getMineWorkList(true, FIRST_PAGE)
                }
                .onFailure { e ->
                    // Coin and VIP refusals raise coinErrorData / vipErrorData, others a toast.
                    Text2ImgErrorHandler(this@Text2ImgViewModel, 2).invoke(e)
                    loadState.value = Event(ErrorState(ErrorMessageUtils.getErrorMessage(e)))
                }
        }
    }

    /** Polls the works of the list still being created, replacing a poll already running. */
    fun watchCreatingWorks(list: List<MyWorks>?) {
        val ids = list.orEmpty().filter { it.isCreating() }.map { it.id }
        if (ids.isEmpty()) return
        pollJob?.cancel()
        val myVersion = ++version
        pollJob = viewModelScope.launch { pollPendingWorks(this@Text2ImgViewModel, ids, myVersion) }
    }

    /**
     * Launched as its own child job so requestDefaultData can join it after handling the examples.
     */
    internal fun refreshUserInfo(): Job = viewModelScope.launch {
        AiServiceApi.refreshUserInfo()
    }

    fun requestDefaultData(featureType: FeatureType, acsId: Int?) {
        viewModelScope.launch { requestDefaultDataWithLoading(featureType, acsId) }
    }

    internal suspend fun loadDefaultData(featureType: FeatureType, acsId: Int?) {
        coroutineScope {
            // async(this) starts the example request at once, so it runs at the same time as the
            // jobs started on the next two lines; awaitResult then suspends and hands back a
            // Result.
            val result = AiServiceApi.getExampleList(featureType, acsId).flowOn(Dispatchers.Default).async(this)
            val deferred = startLoadingJob(targetPage = FIRST_PAGE, isRefresh = true)
            val deferred2 = refreshUserInfo()
            val newLoadResult = result.awaitResult()
            newLoadResult.onSuccess {
                exampleListLiveData.value = it
            }
            newLoadResult.onFailure { exception ->
                exampleListLiveData.value = emptyList()
                XLog.e("Text2ImgViewModel, getExampleList," + ErrorMessageUtils.getErrorMessage(exception))
            }
            // Both joins keep this coroutine open until the side jobs finish; the safe call covers
            // startLoadingJob returning no job.
            deferred?.join()
            deferred2.join()
        }
    }

    /** Upload progress of one reference image, kept in the uploadStates map. */
    enum class UploadState {
        UPLOADING, SUCCESS, FAILED
    }

    /**
     * Uploads each reference image config in parallel on the IO dispatcher, waits for all of them,
     * then logs the success and failure counts and returns whether every upload succeeded.
     */
    suspend fun startUploadImages(
        imageList: List<Txt2ImageGallaVelConfig>,
        uploadStates: MutableMap<Txt2ImageGallaVelConfig, UploadState>
    ): Boolean {
        // 并行执行所有上传任务
        val results = coroutineScope {
            val deferred = imageList.map { config ->
                async(Dispatchers.IO) {
                    uploadImageResult(uploadStates, config)
                }
            }
            deferred.awaitAll()
        }

        // 检查结果
        val failCount = results.count { it.isFailure }
        // An empty image list gives zero failures and returns true.
        val allSuccess = failCount == 0
        if (!allSuccess) {
            // For example, 5 images with 2 failures logs 3 successes.
            XLog.e("${TAG}, 上传结果: 成功 ${results.size - failCount} 张, 失败 $failCount 张")
        } else {
            XLog.d("${TAG}, 全部图片上传成功: ${results.size} 张")
        }

        return allSuccess
    }

    companion object {
        private const val TAG = "Text2ImgViewModel"
        private const val FIRST_PAGE = 1
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
