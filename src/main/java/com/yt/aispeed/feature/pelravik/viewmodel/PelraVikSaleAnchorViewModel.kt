/*
 * View model of the avatar sale-anchor video screen. It extends PelraVikSkinViewModel for the
 * user's avatars and their skins, and holds the goods type the current avatar supports, the goods
 * image and its upload, the example goods, the AI models, the action (clothing) templates with the
 * user's uploaded ones, and the prompt stream state that PelraVikSaleAnchorStreamCallback writes.
 * The work lives in the extension files beside it (refreshPageData, loadPageData,
 * selectLocalGoodsImage, requestRandomPrompt, updateSkinRequest,
 * uploadActionVideoAndCreateTemplateRequest, requestUserIpImagesSilently); this class starts them
 * in viewModelScope and keeps their jobs so a newer call replaces an older one.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.stream.StreamConfig
import com.yt.aispeed.net.stream.StreamProcessor
import com.yt.aispeed.router.FeatureType
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import java.io.File

class PelraVikSaleAnchorViewModel : PelraVikSkinViewModel() {

    /** How the latest prompt stream ended; PelraVikSaleAnchorStreamCallback writes it. */
    enum class PromptRequestOutcome { IDLE, HAS_CONTENT, ERROR, CANCELED }

    /** Which clothing templates a refresh loads: all, only the one the user made, or the presets. */
    enum class ClothingTemplateSelectionMode {
        ALL, CUSTOM_ONLY, PRESET_ONLY;

        companion object {
            @JvmField
            val DEFAULT = ALL
        }
    }

    companion object {
        /** [bean] with [item]'s preset duration, size and sound chosen, where the example names them. */
        @JvmStatic
        fun applyExampleConfig(bean: AIModelBean, goodsType: PelraVikSaleGoodsType, item: ExampleItem): AIModelBean {
            val mode = AIModelVideoOptionMode.DEFAULT
            item.presetWordsVideoDuration?.takeIf { it.isNotBlank() }?.let { bean.updateVideoDurationSelection(mode, it) }
            item.presetWordsVideoSize?.toIntOrNull()?.let { bean.updateVideoSizeSelection(mode, it) }
            item.presetWordsOutputSoundValue?.let { bean.updateOutputSoundSelection(mode, it) }
            return bean
        }

        /** The script an example carries: its preset words, else its description. */
        @JvmStatic
        fun getExamplePrompt(item: ExampleItem): String =
            item.presetWords?.description?.takeIf { it.isNotBlank() } ?: item.description.orEmpty()
    }

    var param: FeatureRouteParam? = null
    val featureType = FeatureType.AI_STAR_SALE_ANCHOR

    // ========== 状态 ==========

    val loadingState = MutableLiveData(false)
    val loadingLiveData: MutableLiveData<Boolean> get() = loadingState
    /** Toast texts as one-shot events; the pieces name it context and toastLiveData. */
    val context = MutableLiveData<Event<String>>()
    val toastLiveData: MutableLiveData<Event<String>> get() = context
    val uploadFailedEvent = MutableLiveData<Event<Unit>>()
    /** True while a create request runs; the created work arrives in worksLiveData. */
    val videoGenerating = MutableLiveData(false)
    val worksLiveData = MutableLiveData<MyWorks>()

    var pendingRefresh: Job? = null
    var pageDataLoaded = false
    var updateSkinJob: Job? = null
    var uploadActionVideoJob: Job? = null
    val uploadJob: Job? get() = uploadActionVideoJob
    private var goodsUploadJob: Job? = null

    // ========== 商品类型 ==========

    var selectedGoodsType = PelraVikSaleGoodsType.GENERAL
    val goodsType: PelraVikSaleGoodsType get() = selectedGoodsType
    val goodsTypeSwitchVisible = MutableLiveData(false)

    /** Keeps the current type while the avatar supports it, unless a role change asks for a reset. */
    fun resolveGoodsType(
        supportedGoodsTypes: List<PelraVikSaleGoodsType>,
        resetOnRoleChanged: Boolean,
    ): PelraVikSaleGoodsType =
        if (!resetOnRoleChanged && selectedGoodsType in supportedGoodsTypes) selectedGoodsType
        else supportedGoodsTypes.firstOrNull() ?: PelraVikSaleGoodsType.GENERAL

    /** The selected goods type as the screen observes it (SaleAnchorStateObserver 8). */
    val goodsTypeLiveData = MutableLiveData(PelraVikSaleGoodsType.GENERAL)

    fun selectGoodsType(type: PelraVikSaleGoodsType) {
        selectedGoodsType = type
        if (Looper.myLooper() == Looper.getMainLooper()) goodsTypeLiveData.value = type else goodsTypeLiveData.postValue(type)
    }

    // ========== 列表 ==========

    val exampleItems = MutableLiveData<List<ExampleItem>>(emptyList())
    val modelList = MutableLiveData<List<AIModelBean>>(emptyList())
    /** Clothing / action templates; an item with showLoading is an upload in progress. */
    val templatesLiveData = MutableLiveData<List<ActionVideoTemplate>>(emptyList())
    var selectedTemplateId = 0

    // ========== 商品图 ==========

    val goodsImageState = MutableLiveData(GoodsImageUiState())
    /** Id of the newest goods image upload; older uploads are dropped. */
    var uploadRequestId = 0L
    val goodsImageRequestId: Long get() = uploadRequestId

    // ========== 提示词流 ==========

    var promptRequestId = 0L
    var promptRequestOutcome = PromptRequestOutcome.IDLE
    var promptJob: Job? = null
    val promptResult = MutableLiveData<String>()
    val submittingState = MutableLiveData(false)
    /** What the user typed as the requirement for the anchor's script. */
    var requirementText: String? = null

    fun currentIpImage(): UserIpImage? = getCurrentImage()
    fun currentUserIpImage(): UserIpImage? = getCurrentImage()

    // ========== 页面数据 ==========

    /** Reloads examples, models and (for a female avatar selling clothes) the clothing templates. */
    fun refresh(showLoading: Boolean, resetGoodsTypeOnRoleChanged: Boolean) {
        pendingRefresh?.cancel()
        pendingRefresh = viewModelScope.launch {
            refreshPageData(
                showLoading,
                currentIpImage(),
                resetGoodsTypeOnRoleChanged,
                selectedTemplateId,
                ClothingTemplateSelectionMode.DEFAULT
            )
        }
    }

    internal suspend fun refreshPageDataBlock(
        shouldRefreshClothingTemplates: Boolean,
        currentUserIpImage: UserIpImage?,
        resolvedGoodsType: PelraVikSaleGoodsType,
        currentSelectedTemplateId: Int,
        clothingTemplateSelectionMode: ClothingTemplateSelectionMode,
    ) {
        val image = currentUserIpImage ?: return
        loadPageData(this, shouldRefreshClothingTemplates, image, resolvedGoodsType, currentSelectedTemplateId, clothingTemplateSelectionMode)
    }

    suspend fun loadExampleItems(image: UserIpImage, goodsType: PelraVikSaleGoodsType): Result<List<ExampleItem>> =
        AiServiceApi.getExampleList(featureType).awaitResult()

    /** templateId null loads every template, 0 the presets, a positive id that one as well. */
    suspend fun loadClothingTemplates(image: UserIpImage, showLoading: Boolean, templateId: Int?): Result<List<ActionVideoTemplate>> =
        AiServiceApi.getVideoMaterialList(featureType.typeId, videoMaterialId = templateId).awaitResult().map { it.list.orEmpty() }

    fun handleClothingTemplatesResult(result: Result<List<ActionVideoTemplate>>) {
        result.onSuccess { templatesLiveData.postValue(it) }
            .onFailure { context.postValue(Event(it.message ?: "获取服装模板失败，请稍后重试")) }
    }

    suspend fun loadModelList(keepSelection: Boolean, goodsType: PelraVikSaleGoodsType): Result<List<AIModelBean>> =
        AiServiceApi.getAiModelList(featureType).awaitResult().map { list ->
            val previousId = if (keepSelection) getSelectedModelBean()?.id else null
            list.forEach { it.initializeSelections() }
            val selectedId = list.firstOrNull { it.id == previousId }?.id ?: list.firstOrNull()?.id
            list.forEach { it.isSelected = it.id == selectedId }
            list
        }

    fun getSelectedModelBean(): AIModelBean? = modelList.value?.firstOrNull { it.isSelected }

    /** Puts a changed model list (selection, example settings) in place. */
    fun updateAiModelList(list: List<AIModelBean>) {
        modelList.value = list
    }

    /** The models' option mode for [template]: a template the user uploaded (type 3) lets the model adapt duration and size. */
    fun getVideoOptionMode(template: ActionVideoTemplate?): AIModelVideoOptionMode =
        if (template?.type == 3) AIModelVideoOptionMode.AI_ADAPTIVE else AIModelVideoOptionMode.DEFAULT

    /** The selected model's name, as the save event reports it. */
    fun getSourceType(): String = getSelectedModelBean()?.name.orEmpty()

    /** The selected model's video size for [template]'s option mode, as the save event reports it. */
    fun getSkinCategory(template: ActionVideoTemplate?): String =
        getSelectedModelBean()?.getSelectedVideoSize(getVideoOptionMode(template))?.size.orEmpty()

    fun selectActionTemplate(templateId: Int, position: Int) {
        selectedTemplateId = templateId
    }

    /** Refreshes the avatar list and the account in the background, e.g. on return to the screen. */
    fun refreshSilently() {
        viewModelScope.launch {
            requestUserIpImagesSilently()
            requestUserInfo()
        }
    }

    // ========== 商品图上传 ==========

    fun selectGoodsImage(file: File) {
        val requestId = ++uploadRequestId
        goodsImageState.value = GoodsImageUiState(previewPath = file.absolutePath, isLocalSelection = true, isUploading = true, uploadProgressPercent = 0)
        goodsUploadJob?.cancel()
        goodsUploadJob = viewModelScope.launch {
            selectLocalGoodsImage(file, requestId)
            val state = goodsImageState.value ?: GoodsImageUiState()
            if (requestId == uploadRequestId) goodsImageState.value = state.copy(isUploading = false)
        }
    }

    /** Replaces the goods image state, e.g. with an example's image. */
    fun updateGoodsImage(state: GoodsImageUiState) {
        goodsImageState.value = state
    }

    /** Drops a goods image upload still running, so its result does not replace a newer image. */
    fun resetGeneration() {
        ++uploadRequestId
        goodsUploadJob?.cancel()
    }

    // ========== 提示词 ==========

    /** Clears what the user typed or had written for the script, and stops a script being written. */
    fun resetInput() {
        promptJob?.cancel()
        submittingState.value = false
        requirementText = null
        promptResult.value = ""
    }

    fun userRequirement(): String? = requirementText?.trim()?.takeIf { it.isNotEmpty() }

    /** The anchor type the prompt service expects: 1 for clothing, 2 for general goods. */
    fun anchorType(): Int = selectedGoodsType.ordinal + 1

    /** Streams an anchor script for the current avatar into promptResult. */
    fun generatePrompt() {
        promptJob?.cancel()
        val requestId = ++promptRequestId
        promptRequestOutcome = PromptRequestOutcome.IDLE
        submittingState.value = true
        val image = currentIpImage()
        promptJob = StreamProcessor.launchStreamProcessing(
            scope = viewModelScope,
            call = { requestRandomPrompt(image) },
            config = StreamConfig(25L),
            callback = PelraVikSaleAnchorStreamCallback(requestId, this)
        )
    }

    // ========== 皮肤 ==========

    fun selectSkin(skin: PelraVikUserIpSkin) {
        val id = currentIpImage()?.id ?: return
        updateSkinJob?.cancel()
        updateSkinJob = viewModelScope.launch { updateSkinRequest(skin, id) }
    }

    /** Marks the chosen skin in use on the current avatar and shows its image. */
    fun refreshSkinAfterUpdate(skin: PelraVikUserIpSkin, updated: PelraVikUserIpSkin?) = applySkin(skin, updated)

    // ========== 动作模板上传 ==========

    /** Uploads an action video and makes a template of it; a running upload is kept. */
    fun uploadTemplate(file: File, selectedTemplateId: Int) {
        if (uploadActionVideoJob?.isActive == true) return
        val id = currentIpImage()?.id ?: return
        uploadActionVideoJob = viewModelScope.launch {
            uploadActionVideoAndCreateTemplateRequest(file, id, selectedTemplateId)
        }
    }

    /** Reloads the templates with the new one selected. */
    suspend fun createTemplate(selectImage: UserIpImage?, fromMode: Boolean, templateId: Int?): Result<List<ActionVideoTemplate>> {
        val image = selectImage ?: return Result.failure(IllegalStateException("当前暂无形象"))
        templateId?.let { selectedTemplateId = it }
        return loadClothingTemplates(image, fromMode, null)
    }

    fun onUploadSucceeded(templates: List<ActionVideoTemplate>?) {
        templatesLiveData.value = templates.orEmpty()
    }

    // ========== 生成 ==========

    /** Asks the server for the sale-anchor video (member path); a running request is kept. */
    fun createTask(param: PelraVikSaleAnchorCreateParam) {
        if (videoGenerating.value == true) return
        viewModelScope.launch { createByVip(param) }
    }
}
