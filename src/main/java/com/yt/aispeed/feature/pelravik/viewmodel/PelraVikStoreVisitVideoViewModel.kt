/*
 * View model of the avatar store-visit video screen. It extends PelraVikSkinViewModel for the
 * user's avatars and their skins, and holds the shop image and its upload, the AI models, the
 * examples of the current avatar, the prompt stream state that PelraVikStoreVisitStreamCallback
 * writes, and the create result. The loading work lives in the extension files beside it
 * (refreshPageData, loadRefreshData, loadExampleList, selectLocalShopImage, requestRandomPrompt,
 * updateSkin, createByVip, requestUserInfo, requestUserIpImagesSilently); this class starts them
 * in viewModelScope and keeps their jobs so a newer call replaces an older one.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.stream.StreamConfig
import com.yt.aispeed.net.stream.StreamProcessor
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import java.io.File

class PelraVikStoreVisitVideoViewModel : PelraVikSkinViewModel() {

    /** How the latest prompt stream ended; PelraVikStoreVisitStreamCallback writes it. */
    enum class PromptRequestOutcome { IDLE, HAS_CONTENT, ERROR, CANCELED }

    // ========== 状态 ==========

    val loadingLiveData = MutableLiveData(false)
    /** True while a create request runs. */
    val isGenerating: LiveData<Boolean> get() = loadingLiveData
    /** Failure texts as one-shot events. */
    val errorLiveData = MutableLiveData<Event<String>>()
    val toastMessage: MutableLiveData<Event<String>> get() = errorLiveData
    val worksLiveData = MutableLiveData<MyWorks>()

    val aiModelListLiveData = MutableLiveData<List<AIModelBean>>(emptyList())
    val exampleListLiveData = MutableLiveData<List<ExampleItem>>(emptyList())

    var refreshJob: Job? = null
    var exampleJob: Job? = null
    var skinJob: Job? = null
    var uploadJob: Job? = null

    // ========== 店铺图 ==========

    val shopImageState = MutableLiveData(ShopImageUiState())
    /** Id of the newest shop image upload; older uploads are dropped. */
    var uploadRequestId = 0L
    val latestUploadRequestId: Long get() = uploadRequestId

    fun updateShopImageState(state: ShopImageUiState) {
        shopImageState.postValue(state)
    }

    // ========== 提示词流 ==========

    var promptRequestId = 0L
    var promptRequestOutcome = PromptRequestOutcome.IDLE
    var promptJob: Job? = null
    val promptResult = MutableLiveData<String>()
    /** True while a prompt is being written. */
    val submittingState = MutableLiveData(false)

    // ========== 形象 ==========

    fun currentUserIpImage(): UserIpImage? = getCurrentImage()
    fun getCurrentUserIpImage(): UserIpImage? = getCurrentImage()

    /** Reloads models and the current avatar's examples; a refresh running is kept. */
    fun refresh(showLoading: Boolean) {
        if (refreshJob?.isActive == true) return
        val id = currentUserIpImage()?.id ?: 0
        refreshJob = viewModelScope.launch { refreshPageData(showLoading, id) }
    }

    /** Reloads the examples of the current avatar only. */
    fun reloadExamples() {
        exampleJob?.cancel()
        val id = currentUserIpImage()?.id ?: 0
        exampleJob = viewModelScope.launch { loadExampleList(id) }
    }

    /** Refreshes the avatar list and the account in the background, e.g. on return to the screen. */
    fun refreshSilently() {
        viewModelScope.launch {
            requestUserIpImagesSilently()
            requestUserInfo()
        }
    }

    suspend fun getAiModelListInternal(): Result<List<AIModelBean>> =
        AiServiceApi.getAiModelList(FeatureType.AI_STAR_STORE_VISIT_VIDEO).awaitResult()

    suspend fun getExampleListInternal(userIpImageId: Int): Result<List<ExampleItem>> =
        AiServiceApi.getExampleList(FeatureType.AI_STAR_STORE_VISIT_VIDEO, userIpImageId.takeIf { it > 0 }).awaitResult()

    /** Keeps the selected model when it is still offered, else selects the first. */
    fun setAiModelList(list: List<AIModelBean>) {
        val previousId = getSelectedModel()?.id
        list.forEach { it.initializeSelections() }
        val selectedId = list.firstOrNull { it.id == previousId }?.id ?: list.firstOrNull()?.id
        list.forEach { it.isSelected = it.id == selectedId }
        aiModelListLiveData.value = list
    }

    fun handleExampleResult(result: Result<List<ExampleItem>>) {
        result.onSuccess { exampleListLiveData.value = it }
            .onFailure {
                exampleListLiveData.value = emptyList()
                errorLiveData.value = Event(it.message ?: "获取示例失败，请稍后重试")
            }
    }

    fun getSelectedModel(): AIModelBean? = aiModelListLiveData.value?.firstOrNull { it.isSelected }

    /** The store-visit prompt asks for one script per generation. */
    fun getPromptCount(): Int = 1

    // ========== 店铺图上传 ==========

    /** Shows the picked file and uploads it; a later pick supersedes this one. */
    fun selectShopImage(file: File) {
        val requestId = ++uploadRequestId
        shopImageState.value = ShopImageUiState(
            previewPath = file.absolutePath,
            isLocalSelection = true,
            isUploading = true,
            uploadProgressPercent = 0
        )
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch { selectLocalShopImage(file, requestId) }
    }

    fun clearShopImage() {
        uploadRequestId++
        uploadJob?.cancel()
        shopImageState.value = ShopImageUiState()
    }

    // ========== 提示词 ==========

    /** Streams a store-visit script for the goods image into promptResult. */
    fun generatePrompt(goodsImageUrl: String) {
        promptJob?.cancel()
        val requestId = ++promptRequestId
        promptRequestOutcome = PromptRequestOutcome.IDLE
        submittingState.value = true
        val image = currentUserIpImage()
        promptJob = StreamProcessor.launchStreamProcessing(
            scope = viewModelScope,
            call = { requestRandomPrompt(image, goodsImageUrl) },
            config = StreamConfig(25L),
            callback = PelraVikStoreVisitStreamCallback(requestId, this)
        )
    }

    // ========== 皮肤 ==========

    fun selectSkin(skin: PelraVikUserIpSkin) {
        val id = currentUserIpImage()?.id ?: return
        skinJob?.cancel()
        skinJob = viewModelScope.launch { updateSkin(skin, id) }
    }

    /** Reloads the skins of [image] from the server and puts them on the current avatar; a failure keeps the old ones. */
    fun loadUserIpSkins(image: UserIpImage) {
        val id = image.id ?: return
        skinJob?.cancel()
        skinJob = viewModelScope.launch {
            RxHttp.get("/api/v1/ai-create-star/get-skin-list")
                .addQuery("user_ip_images_id", id)
                .toAwaitResponse<List<PelraVikUserIpSkin>>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onSuccess { if (getCurrentImage()?.id == id) updateSkinList(it.orEmpty()) }
        }
    }

    // ========== 生成 ==========

    fun createTask(param: PelraVikStoreVisitVideoCreateParam) {
        if (loadingLiveData.value == true) return
        viewModelScope.launch { createByVip(param) }
    }
}
