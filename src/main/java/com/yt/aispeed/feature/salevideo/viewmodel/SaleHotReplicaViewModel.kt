/*
 * View model of the hot-product replica screen: the goods image, the reference video (a local file
 * uploaded to OSS or a pasted short link), region and language, the AI model with its duration and
 * size, the example goods, and the VIP and coin state the screen shows. Uploads carry a request id
 * (currentSaleRequestId for the goods image, currentHotRequestId for the video), so a newer pick
 * drops an older upload's progress and result. buildGenerateRequest checks the inputs and builds
 * the create parameter that the screen submits; submitCreateParam creates a member's video and
 * publishes the work (or the error) for the screen.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AIStarRequestBuilder
import com.yt.aispeed.data.entity.works.MyWorks
import errors.errorMessage
import event.Event
import kotlin.coroutines.cancellation.CancellationException
import app.session.AccountManager
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.AIModelVideoDuration
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.SaleVideoRegionAndLang
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.pelravik.SaleHotReplicaCreateParam
import com.yt.aispeed.data.response.AdditionalConfigResp
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.feature.salevideo.GenerateCheckResult
import com.yt.aispeed.feature.salevideo.SaleVideoOwnerType
import com.yt.aispeed.feature.salevideo.SaleVideoReferenceMode
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import java.io.File
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.toAwait

@OptIn(ExperimentalStdlibApi::class)
class SaleHotReplicaViewModel : BaseViewModel() {

    /** Where the reference video comes from: a local file or a pasted short link. */
    enum class ReferenceInputMode { LOCAL, SHORT_URL }

    var routeParam: FeatureRouteParam? = null
    val featureType = FeatureType.SALE_HOT_REPLICA

    /** Toast texts as one-shot events. */
    val messageLive = MutableLiveData<Event<String>>()
    val loadingLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String>()
    val createWorkLiveData = MutableLiveData<MyWorks>()

    // ========== 商品图 ==========

    /** ReplicaProgressCallback (Java) reads and writes these under their plain names. */
    @get:JvmName("getGoodsImageState")
    internal val goodsImageState = MutableLiveData(GoodsImageUiState())
    internal val goodsImageLiveData: LiveData<GoodsImageUiState> get() = goodsImageState
    internal val goodsUploadLive: LiveData<GoodsImageUiState> get() = goodsImageState
    var currentSaleRequestId = 0L
    private var goodsUploadJob: Job? = null

    // ========== 参考视频 ==========

    @get:JvmName("getReferenceVideoState")
    internal val referenceVideoState = MutableLiveData(ReferenceVideoUiState())
    internal val referenceVideoLive: LiveData<ReferenceVideoUiState> get() = referenceVideoState
    internal val referenceStateLive: LiveData<ReferenceVideoUiState> get() = referenceVideoState
    var currentHotRequestId = 0L
    private var referenceUploadJob: Job? = null
    private var referenceUploadFailed = false
    /** Who the reference video belongs to: an example's video (COURSE) or the user's own. */
    private var referenceOwnerType = SaleVideoOwnerType.USER
    private var exampleVideoUrl: String? = null

    // ========== 地区 / 语言 ==========

    var regionAndLangOption: SaleVideoRegionAndLang? = null
    /** The chosen region and language labels; the codes are what the request sends. */
    val regionLangLive = MutableLiveData<Pair<String, String>>("" to "")
    private var regionCode = ""
    private var langCode = ""
    /** The option lists and the chosen codes, as the submit reads them. */
    val regionLangState = MutableLiveData(RegionLangUiState())
    /** Set once the user picks a region or language in the picker (SaleHotReplicaCallback). */
    var hasUserSelectedRegionLang = false

    // ========== 模型 / 示例 / 会员 ==========

    val aiModelListLive = MutableLiveData<List<AIModelBean>>(emptyList())
    val aiModelLive = MutableLiveData<AIModelBean?>()
    val exampleLive = MutableLiveData<List<ExampleItem>?>()
    val vipLive = MutableLiveData(AccountManager.isVip())
    val coinBalanceLive = MutableLiveData(AccountManager.getAccount()?.totalGoldCoin ?: 0)
    /** Set when the VIP popup was opened from this screen, so its purchase refreshes the account. */
    private var vipBuyPending = false
    private var refreshJob: Job? = null

    /** Loads models, examples and region/language options; a refresh already running is kept. */
    fun refresh(showLoading: Boolean) {
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            if (showLoading) setRequestState(RequestStateEnum.LOADING)
            fetchAIModelList()
            exampleLive.value = AiServiceApi.getExampleList(featureType).awaitResult().getOrNull().orEmpty()
            if (regionAndLangOption == null) fetchRegionAndLang()
            if (showLoading) setRequestState(RequestStateEnum.COMPLETE)
        }
    }

    /** Reloads the account so the coin balance and VIP state are current. */
    fun refreshCoins() {
        viewModelScope.launch {
            val account = AiServiceApi.getUserInfo("SaleHotReplicaViewModel") ?: return@launch
            coinBalanceLive.value = account.totalGoldCoin ?: 0
            vipLive.value = account.isVip()
        }
    }

    fun markVipBuy() {
        vipBuyPending = true
    }

    /** Takes a known VIP state, or reloads the account after a purchase started here. */
    fun refreshVipState(isVip: Boolean? = null) {
        if (isVip != null) {
            vipLive.value = isVip
        } else if (vipBuyPending) {
            vipBuyPending = false
            refreshCoins()
        }
    }

    // ========== 模型 ==========

    /** Loads the models, keeping the selected one when it is still offered. */
    suspend fun fetchAIModelList(): List<AIModelBean> {
        val previousId = getSelectedModel()?.id
        val models = AiServiceApi.getAiModelList(featureType).awaitResult().getOrNull() ?: return aiModelListLive.value.orEmpty()
        models.forEach { it.initializeSelections() }
        val selected = models.firstOrNull { it.id == previousId } ?: models.firstOrNull()
        models.forEach { it.isSelected = it === selected }
        aiModelListLive.value = models
        aiModelLive.value = selected
        return models
    }

    fun getSelectedModel(): AIModelBean? = aiModelLive.value

    /** The paywall's sub type: the selected model's id. */
    fun getSelectedSubTypeId(): Int? = getSelectedModel()?.id

    fun updateSelectedModel(model: AIModelBean) {
        aiModelListLive.value?.forEach { it.isSelected = it.id == model.id }
        aiModelLive.value = model
    }

    fun updateVideoDuration(duration: AIModelVideoDuration) {
        val model = getSelectedModel() ?: return
        aiModelLive.value = model.updateVideoDurationSelection(AIModelVideoOptionMode.AI_ADAPTIVE, duration.value.orEmpty())
    }

    fun updateVideoSize(size: SizeConfig) {
        val model = getSelectedModel() ?: return
        aiModelLive.value = model.updateVideoSizeSelection(AIModelVideoOptionMode.AI_ADAPTIVE, size.sizeId)
    }

    fun getModelName(): String = getSelectedModel()?.name.orEmpty()

    fun getSizeName(): String =
        getSelectedModel()?.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE)?.size.orEmpty()

    /**
     * Coins for one generation: the model's flat price, or its price per 10 seconds times the
     * started 10-second blocks of the selected duration. Null without a model.
     */
    fun getCoinCost(): Int? {
        val model = getSelectedModel() ?: return null
        if (model.consumeGoldNum > 0) return model.consumeGoldNum
        val seconds = model.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)?.value?.toIntOrNull() ?: return null
        return model.goldCostPer10Seconds * ((seconds + 9) / 10)
    }

    // ========== 地区 / 语言 ==========

    /** Loads the region and language options from the additional config. */
    suspend fun fetchRegionAndLang(): SaleVideoRegionAndLang? {
        val conf = RxHttp.get("/api/v1/no-login/get-additional-conf")
            .toAwait(BaseRxHttp.wrapResponseParser<AdditionalConfigResp>(typeOf<AdditionalConfigResp>().javaType))
            .awaitResult().getOrNull()
        applyRegionAndLang(conf?.saleVideoRegionAndLang)
        return regionAndLangOption
    }

    /** Keeps the options; the first region and language are chosen when none is yet. */
    fun applyRegionAndLang(option: SaleVideoRegionAndLang?) {
        option ?: return
        regionAndLangOption = option
        regionLangState.value = (regionLangState.value ?: RegionLangUiState()).copy(regions = option.region.orEmpty(), langs = option.lang.orEmpty())
        if (regionCode.isBlank()) option.region?.firstOrNull()?.let { updateRegionCode(it); updateRegion(it) }
        if (langCode.isBlank()) option.lang?.firstOrNull()?.let { updateLangCode(it); updateLanguage(it) }
    }

    fun updateRegionCode(code: String) {
        regionCode = code
        regionLangState.value = (regionLangState.value ?: RegionLangUiState()).copy(selectedRegion = code)
    }

    fun updateRegion(region: String) {
        regionLangLive.value = region to regionLangLive.value?.second.orEmpty()
    }

    fun updateLangCode(code: String) {
        langCode = code
        regionLangState.value = (regionLangState.value ?: RegionLangUiState()).copy(selectedLang = code)
    }

    fun updateLanguage(language: String) {
        regionLangLive.value = regionLangLive.value?.first.orEmpty() to language
    }

    // ========== 商品图 ==========

    @JvmName("updateGoodsImageState")
    internal fun updateGoodsImageState(state: GoodsImageUiState) {
        goodsImageState.value = state
    }

    /** Sets an image that needs no upload (a remote URL); an upload running is dropped. */
    internal fun setGoodsImage(state: GoodsImageUiState) {
        currentSaleRequestId++
        goodsUploadJob?.cancel()
        goodsImageState.value = state
    }

    fun clearGoodsImage() = setGoodsImage(GoodsImageUiState())

    /** Shows the local file at once and uploads it; a later pick supersedes this one. */
    fun selectGoodsImage(file: File) {
        val requestId = ++currentSaleRequestId
        goodsImageState.value = GoodsImageUiState(previewPath = file.absolutePath, isLocalSelection = true, isUploading = true, uploadProgressPercent = 0)
        goodsUploadJob?.cancel()
        goodsUploadJob = viewModelScope.launch {
            val result = PelraVikRepository.uploadSingleFileByAliOss(file, { done, total -> onMain { ReplicaProgressCallback(requestId, this@SaleHotReplicaViewModel, 0).invoke(done, total) } })
            if (requestId != currentSaleRequestId) return@launch
            val state = goodsImageState.value ?: GoodsImageUiState()
            goodsImageState.value = state.copy(selectedGoodsImageUrl = result.getOrNull(), isUploading = false)
        }
    }

    fun hasGoodsImage(): Boolean = !goodsImageState.value?.previewPath.isNullOrBlank()
    fun isGoodsUploading(): Boolean = goodsImageState.value?.isUploading == true
    fun isGoodsReady(): Boolean = !getSelectedGoodsImageUrl().isNullOrBlank()
    fun getSelectedGoodsImageUrl(): String? = goodsImageState.value?.selectedGoodsImageUrl

    // ========== 参考视频 ==========

    @JvmName("updateReferenceVideoState")
    internal fun updateReferenceVideoState(state: ReferenceVideoUiState) {
        referenceVideoState.value = state
    }

    val isReferenceUploading: Boolean get() = referenceVideoState.value?.isUploading == true

    /** The last upload of the local video ended without an address. */
    fun isReferenceUploadFailed(): Boolean = referenceUploadFailed

    /** True when the current mode has something to send: an uploaded or local video, or a link. */
    fun hasReferenceVideo(): Boolean {
        val state = referenceVideoState.value ?: return false
        return when (state.inputMode) {
            ReferenceInputMode.LOCAL -> !state.selectedRefVideoUrl.isNullOrBlank() || !state.previewPath.isNullOrBlank()
            ReferenceInputMode.SHORT_URL -> !state.shortUrl.isNullOrBlank()
        }
    }

    /** Drops a running upload of the previous local video, so its result is not applied. */
    fun clearPreviousSelectionIfAny() {
        currentHotRequestId++
        referenceUploadJob?.cancel()
        referenceUploadFailed = false
    }

    /** A remote video (an example's or the route's) is used as is, without upload. */
    fun setReferenceVideo(videoUrl: String) {
        currentHotRequestId++
        referenceUploadJob?.cancel()
        referenceOwnerType = SaleVideoOwnerType.COURSE
        exampleVideoUrl = videoUrl
        referenceVideoState.value = ReferenceVideoUiState(previewPath = videoUrl, selectedRefVideoUrl = videoUrl)
    }

    /** A local video is shown at once; it is uploaded when the user generates. */
    fun selectReferenceVideo(file: File) {
        currentHotRequestId++
        referenceUploadJob?.cancel()
        referenceOwnerType = SaleVideoOwnerType.USER
        referenceUploadFailed = false
        referenceVideoState.value = ReferenceVideoUiState(previewPath = file.absolutePath, isLocalSelection = true)
    }

    /** The link field's text is the short link of the SHORT_URL mode. */
    fun updateReferenceText(text: String?) {
        val state = referenceVideoState.value ?: ReferenceVideoUiState()
        referenceVideoState.value = state.copy(shortUrl = text?.trim())
    }

    fun clearReferenceVideo() {
        currentHotRequestId++
        referenceUploadJob?.cancel()
        referenceOwnerType = SaleVideoOwnerType.USER
        exampleVideoUrl = null
        referenceVideoState.value = ReferenceVideoUiState(inputMode = referenceVideoState.value?.inputMode ?: ReferenceInputMode.LOCAL)
    }

    fun setReferenceInputMode(mode: ReferenceInputMode) {
        val state = referenceVideoState.value ?: ReferenceVideoUiState()
        if (state.inputMode != mode) referenceVideoState.value = state.copy(inputMode = mode)
    }

    fun selectReferenceMode(mode: SaleVideoReferenceMode) = setReferenceInputMode(
        if (mode == SaleVideoReferenceMode.URL) ReferenceInputMode.SHORT_URL else ReferenceInputMode.LOCAL
    )

    /** The state when a video or link is set, else null. */
    internal fun getReferenceVideo(): ReferenceVideoUiState? = referenceVideoState.value?.takeIf { !getReferenceVideoPath().isNullOrBlank() }

    /** What the player shows: the local file, or the uploaded or pasted address. */
    fun getReferenceVideoPath(): String? = referenceVideoState.value?.let {
        it.previewPath?.takeIf { path -> path.isNotBlank() } ?: it.selectedRefVideoUrl ?: it.shortUrl
    }

    fun getReferenceVideoOwnerType(): SaleVideoOwnerType = referenceOwnerType

    fun hasReferenceVideoOwnerChanged(inputText: String): Boolean = inputText.trim() != exampleVideoUrl

    /** The user edited an example's link, so the video is now the user's own. */
    fun markReferenceInputEdited() {
        referenceOwnerType = SaleVideoOwnerType.USER
        exampleVideoUrl = null
    }

    /** An edited link no longer is the example's video, so the example is no longer chosen. */
    fun clearExampleSelectionForEditedVideoUrl() {
        markReferenceInputEdited()
        val goods = goodsImageState.value ?: return
        if (goods.selectedAiExampleDetailId != null) goodsImageState.value = goods.copy(selectedAiExampleDetailId = null)
    }

    /**
     * True when the reference can be sent. A local file not yet uploaded starts its upload here
     * and gives false; the screen asks again when the upload has finished.
     */
    fun ensureReferenceVideoReadyForProcessing(): Boolean {
        val state = referenceVideoState.value ?: return false
        if (state.isUploading) return false
        if (!state.isReadyToUpload) return true
        val path = state.previewPath ?: return false
        val requestId = ++currentHotRequestId
        referenceVideoState.value = state.copy(isUploading = true, uploadProgressPercent = 0)
        referenceUploadJob = viewModelScope.launch {
            val result = PelraVikRepository.uploadSingleFileByAliOss(File(path), { done, total -> onMain { ReplicaProgressCallback(requestId, this@SaleHotReplicaViewModel, 1).invoke(done, total) } })
            if (requestId != currentHotRequestId) return@launch
            val current = referenceVideoState.value ?: ReferenceVideoUiState()
            referenceUploadFailed = result.getOrNull().isNullOrBlank()
            referenceVideoState.value = current.copy(selectedRefVideoUrl = result.getOrNull(), isUploading = false)
        }
        return false
    }

    /** Members create at once; the created work arrives through createWorkLiveData. */
    fun submitCreateParam(param: SaleHotReplicaCreateParam) {
        if (loadingLiveData.value == true) return
        viewModelScope.launch {
            val fallback = "生成失败，请稍后重试"
            loadingLiveData.value = true
            try {
                AIStarRequestBuilder.createHotReplicaVideo(param).awaitResult()
                    .onSuccess { resp ->
                        val works = resp?.aiMyWords
                        if (works != null) createWorkLiveData.value = works else errorLiveData.value = "获取数据失败"
                    }
                    .onFailure { e -> errorLiveData.value = e.errorMessage().ifBlank { fallback } }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                errorLiveData.value = e.errorMessage().ifBlank { fallback }
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    /** Checks the inputs in the order the screen shows them and builds the create parameter. */
    fun buildGenerateRequest(): GenerateCheckResult {
        val goodsUrl = getSelectedGoodsImageUrl() ?: return GenerateCheckResult.Error("请先上传商品图")
        val reference = referenceVideoState.value ?: ReferenceVideoUiState()
        val values = buildRequestValues(reference)
        if (values.refVideoUrl.isNullOrBlank() && values.shortUrl.isNullOrBlank()) {
            return GenerateCheckResult.Error(
                if (reference.inputMode == ReferenceInputMode.SHORT_URL) "填写对标视频链接" else "请先上传参考视频"
            )
        }
        val model = getSelectedModel() ?: return GenerateCheckResult.Error("请选择模型")
        val duration = model.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)
        val size = model.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE)
        return GenerateCheckResult.Success(
            SaleHotReplicaCreateParam(
                prompt = "",
                featureTypeId = featureType.typeId,
                aiModelConfigId = model.id,
                goodsImageUrls = listOf(goodsUrl),
                aiExampleDetailId = goodsImageState.value?.selectedAiExampleDetailId,
                videoSize = size?.size,
                videoSizeId = size?.sizeId,
                duration = duration?.value,
                region = regionCode.ifBlank { null },
                lang = langCode.ifBlank { null },
                refVideoUrl = values.refVideoUrl,
                shortUrl = values.shortUrl,
            )
        )
    }

    /** Upload progress arrives on the uploader's thread; the states are LiveData set on the main thread. */
    private fun onMain(block: () -> Unit) {
        viewModelScope.launch { block() }
    }

    companion object {
        /** The uploaded video's address in LOCAL mode, the pasted link in SHORT_URL mode. */
        internal fun buildRequestValues(state: ReferenceVideoUiState): ReferenceVideoRequestValues = when (state.inputMode) {
            ReferenceInputMode.LOCAL -> ReferenceVideoRequestValues(refVideoUrl = state.selectedRefVideoUrl?.takeIf { it.isNotBlank() })
            ReferenceInputMode.SHORT_URL -> ReferenceVideoRequestValues(shortUrl = state.shortUrl?.takeIf { it.isNotBlank() })
        }
    }
}
