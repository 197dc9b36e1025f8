/*
 * View model of the sale video screen (general, story and singing variants). It holds the goods
 * image state, the prompt text, the AI models with their duration and size choices, the example
 * categories and goods, and the prompt stream bookkeeping that SaleVideoStreamCallback updates.
 * Loading work lives in the extension files beside it (refreshPageData, selectExampleCategory,
 * selectLocalGoodsImage, createSaleVideoByVip, requestRandomPrompt, requestUserInfo); this class
 * starts them in viewModelScope and keeps the jobs so a newer call replaces an older one. Several
 * LiveData carry two names because the screen and its listeners read them under both.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sale.SaleVideoFeatureConfig
import com.yt.aispeed.feature.salevideo.SingleImagePicker
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import event.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import java.io.File

class SaleVideoViewModel : BaseViewModel() {

    /** How the latest prompt stream ended; SaleVideoStreamCallback writes it. */
    enum class PromptRequestOutcome { IDLE, HAS_CONTENT, ERROR, CANCELED }

    var featureRouteParam: FeatureRouteParam? = null
    var featureType: FeatureType = FeatureType.SALE_VIDEO
    var featureConfig: SaleVideoFeatureConfig = SaleVideoFeatureConfig.fromFeatureType(FeatureType.SALE_VIDEO)

    // ========== 提示词流 ==========

    var promptRequestId = 0L
    var promptRequestOutcome = PromptRequestOutcome.IDLE
    var activeStreamRequest: Job? = null
    val resultText = MutableLiveData<String>()
    val _promptLoading = MutableLiveData(false)
    val promptLoading: LiveData<Boolean> get() = _promptLoading

    // ========== 一次性消息 ==========

    /** Toast texts as one-shot events; messageLive and toastEvent are the same LiveData. */
    val toastMessage = MutableLiveData<Event<String>>()
    val toastEvent: MutableLiveData<Event<String>> get() = toastMessage
    val messageLive: MutableLiveData<Event<String>> get() = toastMessage
    val requestPermissionEvent = MutableLiveData<Event<Unit>>()

    val loadingLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String>()
    val createWorkLiveData = MutableLiveData<MyWorks>()
    val isGenerating: LiveData<Boolean> get() = loadingLiveData

    // ========== 商品图 ==========

    /** Goods image state; goodsImage, goodsImageData, goodsImageLiveData and selectedSnapshotLive name it too. */
    val goodsImageState = MutableLiveData(GoodsImageUiStateSnapshot())
    val goodsImage: LiveData<GoodsImageUiStateSnapshot> get() = goodsImageState
    val goodsImageData: MutableLiveData<GoodsImageUiStateSnapshot> get() = goodsImageState
    val goodsImageLiveData: MutableLiveData<GoodsImageUiStateSnapshot> get() = goodsImageState
    val selectedSnapshotLive: LiveData<GoodsImageUiStateSnapshot> get() = goodsImageState

    /** Id of the newest upload; older uploads' progress and results are dropped. */
    var uploadRequestId = 0L
    val latestRequestId: Long get() = uploadRequestId
    private var uploadJob: Job? = null
    /** Set when the last upload failed, until a new image is chosen. */
    private var uploadFailed = false

    // ========== 提示词 ==========

    /** The prompt text; the screen posts into descriptionData and observes description. */
    val descriptionData = MutableLiveData("")
    val description: LiveData<String> get() = descriptionData

    // ========== 模型 ==========

    /** Models for this feature; modelList and aiModelsLiveData are the same LiveData. */
    val modelListData = MutableLiveData<List<AIModelBean>>(emptyList())
    val modelList: LiveData<List<AIModelBean>> get() = modelListData
    val aiModelsLiveData: MutableLiveData<List<AIModelBean>> get() = modelListData
    var cachedModelList: List<AIModelBean> = emptyList()
    /** The cost of one generation (getTotalCost), refreshed as the prompt is typed or a model chosen. */
    val coinCost = MediatorLiveData<Int?>().apply {
        addSource(descriptionData) { value = getTotalCost() }
        addSource(modelListData) { value = getTotalCost() }
    }

    // ========== 示例 ==========

    val exampleCategoriesLiveData = MutableLiveData<List<TemplateCategory>>(emptyList())
    val exampleCategories: LiveData<List<TemplateCategory>> get() = exampleCategoriesLiveData
    val exampleListData = MutableLiveData<List<ExampleItem>>(emptyList())
    val exampleList: LiveData<List<ExampleItem>> get() = exampleListData
    val exampleLoading = MutableLiveData<Event<Boolean>>()
    private var showWinProgress = true

    var refreshJob: Job? = null
    var selectJob: Job? = null
    val templateListJob: Job? get() = selectJob

    // ========== 页面数据 ==========

    /** Loads models, categories and goods; a refresh already running is kept. */
    fun initPageData(showLoading: Boolean) {
        if (refreshJob?.isActive == true) return
        if (featureConfig.enableExampleCategories) setExampleLoading(true)
        refreshJob = viewModelScope.launch { refreshPageData(showLoading) }
    }

    /**
     * The settings dialog asks again for models; only the model list is reloaded, keeping the
     * selected model.
     */
    fun requestModelList() {
        viewModelScope.launch {
            val models = loadAiModels(true).getOrNull() ?: return@launch
            modelListData.value = models
        }
    }

    suspend fun loadAiModels(keepSelection: Boolean): Result<List<AIModelBean>> =
        AiServiceApi.getAiModelList(featureType).awaitResult().map { list ->
            val previousId = if (keepSelection) getSelectedModel()?.id else null
            list.forEach { it.initializeSelections() }
            val selectedId = list.firstOrNull { it.id == previousId }?.id ?: list.firstOrNull()?.id
            list.forEach { it.isSelected = it.id == selectedId }
            cachedModelList = list
            list
        }

    suspend fun loadExampleCategories(): Result<List<TemplateCategory>> =
        AiServiceApi.getTemplateCategories(featureType.typeId, 0, null).awaitResult()

    suspend fun loadExampleGoods(categoryId: Int? = null): Result<List<ExampleItem>> =
        AiServiceApi.getExampleList(featureType, categoryId).awaitResult()

    /** A failed load keeps nothing and shows the error. */
    fun applyExampleGoods(result: Result<List<ExampleItem>>) {
        result.onSuccess { exampleListData.value = it }
            .onFailure {
                exampleListData.value = emptyList()
                toastMessage.value = Event(it.message ?: "获取示例失败，请稍后重试")
            }
    }

    fun setExampleLoading(loading: Boolean) {
        exampleLoading.postValue(Event(loading))
    }

    /** Loads the goods of the category named, or of all when none is selected. */
    fun loadExampleList(categoryName: String?) {
        val category = exampleCategoriesLiveData.value?.firstOrNull { it.name == categoryName }
        selectJob?.cancel()
        selectJob = viewModelScope.launch {
            setExampleLoading(true)
            try {
                applyExampleGoods(loadExampleGoods(category?.id))
            } finally {
                if (selectJob === coroutineContext[Job] || selectJob?.isActive != true) {
                    setExampleLoading(false)
                    selectJob = null
                }
            }
        }
    }

    /** Marks the category selected and loads its goods. */
    fun selectCategory(category: TemplateCategory) {
        val id = category.id ?: return
        exampleCategoriesLiveData.value = exampleCategoriesLiveData.value?.map { it.copy(isSelected = it.id == id) }
        selectJob?.cancel()
        selectJob = viewModelScope.launch { selectExampleCategory(id) }
    }

    fun selectShowWinProgress(show: Boolean) {
        showWinProgress = show
    }

    fun refreshDataCenter() {
        viewModelScope.launch { requestUserInfo() }
    }

    // ========== 商品图选择与上传 ==========

    /** Opens the picture selector on the top activity; the picked image is uploaded. */
    fun selectGoods() {
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        SingleImagePicker.launchPictureSelector(activity, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val path = result?.firstOrNull()?.availablePath ?: return
                onGoodsImagePicked(File(path))
            }

            override fun onCancel() = Unit
        })
    }

    /** Shows the local file at once and uploads it; a later pick supersedes this one. */
    fun onGoodsImagePicked(file: File) {
        val requestId = ++uploadRequestId
        uploadFailed = false
        goodsImageState.value = GoodsImageUiStateSnapshot(
            previewPath = file.absolutePath,
            isLocalSelection = true,
            isUploading = true,
            uploadProgressPercent = 0
        )
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch {
            selectLocalGoodsImage(file, requestId)
            if (requestId == uploadRequestId && goodsImageState.value?.selectedGoodsImageUrl.isNullOrBlank()) {
                uploadFailed = true
                toastMessage.value = Event("商品图上传失败，请重新上传")
            }
        }
    }

    /** Drops the current image and any upload of it. */
    fun clearGoodsSelection() {
        uploadRequestId++
        uploadJob?.cancel()
        uploadFailed = false
        goodsImageState.value = GoodsImageUiStateSnapshot()
    }

    fun isGoodsImageUploading(): Boolean = goodsImageState.value?.isUploading == true
    fun isGoodsUploading(): Boolean = isGoodsImageUploading()
    fun isGoodsUploadFailed(): Boolean = uploadFailed
    fun isGoodsImageMissing(): Boolean = getSelectedGoodsImageUrl().isNullOrBlank()
    fun getSelectedGoodsImageUrl(): String? = goodsImageState.value?.selectedGoodsImageUrl

    // ========== 提示词 ==========

    fun getDescriptionText(): String? = descriptionData.value

    fun promptContent(): String = getDescriptionText().orEmpty()

    /** The singing variant also sends the goods image, so the lyrics can name the product. */
    fun singingPromptContent(): String? = getSelectedGoodsImageUrl()

    // ========== 模型与参数 ==========

    fun getSelectedModel(): AIModelBean? = modelListData.value?.firstOrNull { it.isSelected }

    fun getSelectedSubTypeId(): Int? = getSelectedModel()?.id

    fun getSelectedModelName(): String = getSelectedModel()?.name.orEmpty()

    fun getSelectedDurationName(): String =
        getSelectedModel()?.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)?.lable.orEmpty()

    fun getSelectedSizeName(): String =
        getSelectedModel()?.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE)?.size.orEmpty()

    fun getModelText(): String = getSelectedModelName()
    fun getDurationText(): String = getSelectedDurationName()
    fun getSizeText(): String = getSelectedSizeName()

    fun getDurationValue(): String? =
        getSelectedModel()?.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)?.value?.takeIf { it.isNotBlank() }

    /**
     * Coins for one generation: the model's flat price, or its price per 10 seconds times the
     * started 10-second blocks of the selected duration. Null without a model.
     */
    fun getTotalCost(): Int? {
        val model = getSelectedModel() ?: return null
        if (model.consumeGoldNum > 0) return model.consumeGoldNum
        val seconds = getDurationValue()?.toIntOrNull() ?: return null
        return model.goldCostPer10Seconds * ((seconds + 9) / 10)
    }

    // ========== 生成 ==========

    /** Members create at once; the create result arrives through createWorkLiveData. */
    fun submitCreateParam(param: PelraVikSaleVideoCreateParam) {
        if (loadingLiveData.value == true) return
        viewModelScope.launch { createSaleVideoByVip(param) }
    }

    companion object {
        /** Puts the example's preset duration and size on the model (a copy made by the caller). */
        fun applyExampleSettings(model: AIModelBean, exampleItem: ExampleItem): AIModelBean {
            exampleItem.presetWordsVideoDuration?.let {
                model.updateVideoDurationSelection(AIModelVideoOptionMode.AI_ADAPTIVE, it)
            }
            val sizeId = model.getVideoSizeOptions(AIModelVideoOptionMode.AI_ADAPTIVE)
                .firstOrNull { it.size == exampleItem.presetWordsVideoSize }?.sizeId
            if (sizeId != null) {
                model.updateVideoSizeSelection(AIModelVideoOptionMode.AI_ADAPTIVE, sizeId)
            }
            return model
        }
    }
}
