/*
 * The image-to-video creation panel: a full-screen popup with the prompt field, the reference
 * images (first frame, last frame or references, by count), the gold cost and balance, and a
 * config panel (opened from the model and ratio entries) with the AI model versions, ratios,
 * durations, clarities, output sound and the prompt-extension switch. Models come from
 * AiServiceApi.getAiModelList(IMG2VIDEO, acsId); the one with aiModelConfigId is selected first
 * and the preset aspect, duration, quality and sound are picked where the model offers them.
 * Create (CreateVideoClickListener) checks login, prompt, model, mobile binding and gold or trial,
 * then hands an Img2VideoCreateConfig to the host through PanelCallback.onVideoConfigChanged;
 * the host fills the PanelCallback through setImg2VideoPanelListener. A host reuses one panel and
 * passes new values through updateData.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.Img2VideoPanelBinding
import app.databinding.Img2videoPanelConfigBinding
import app.gallavel.GallaVelAdapter
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.LoginGuardImpl
import app.util.CommonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.effective.android.panel.interfaces.OnPanelChangeListener
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.PanelView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.launch
import rxhttp.awaitResult

class Img2VideoPanelDialog @JvmOverloads constructor(
    context: Context,
    var acsId: Int = 0,
    var aiModelConfigId: Int = 0,
    var aspect: String? = null,
    var duration: String? = null,
    var quality: String? = null,
    var soundSwitch: Int? = null,
    var prompt: String = "",
    var prerenderResult: List<String>? = null,
    var displayDemoPage: Boolean = false,
    var workList: Any? = null,
    var exampleId: Int? = null,
    var relationWordsId: Int? = null,
    var createSource: Img2VideoCreateSource? = Img2VideoCreateSource.FUNCTION,
    var vipPriority: Int? = null,
    var audioLinkageMode: Int? = null,
) : FullScreenPopupView(context) {

    /** NORMAL while the panel itself is in front; the others while the album or a preview is. */
    enum class VideoPanelState { NORMAL, PICKING, PREVIEW }

    /** What the create button can end in besides creating; see CreateVideoClickListener. */
    interface CreateCallback {
        fun onNeedBindMobile()
        fun onCoinNotEnough()
        fun onTrialExhausted()
        fun onCreateVideo(config: Img2VideoCreateConfig)
    }

    lateinit var binding: Img2VideoPanelBinding
    var configBinding: Img2videoPanelConfigBinding? = null
    var modelAdapter: AiModelAdapter? = AiModelAdapter()
    val ratioAdapter = ImgSizeAdapter()
    val durationAdapter = VideoDurationAdapter()
    val clarityAdapter = VideoClarityAdapter()
    val outputSoundAdapter = OutputSoundAdapter()
    val gallaVelAdapter = GallaVelAdapter(GallaVelAdapter.DisplayMode.IMG_TO_VIDEO)
    @JvmField
    var panelSwitchConfigurator: PanelSwitchLayout? = null
    var videoPanelState = VideoPanelState.NORMAL
    val featureType = FeatureType.IMG2VIDEO
    var seed: Int? = null
    var batchCount = 1
    var panelCallback: PanelCallback? = null
    private var pendingAlbum: ArrayList<Txt2ImageGallaVelConfig>? = null

    val source: Img2VideoCreateSource
        get() = createSource ?: Img2VideoCreateSource.FUNCTION

    /** The host's configuration of the panel callback; set it through setImg2VideoPanelListener. */
    @set:JvmName("assignImg2VideoPanelListener")
    var img2VideoPanelListener: ((PanelCallbackImpl) -> Any?)? = null
        set(value) {
            field = value
            panelCallback = value?.let { block -> PanelCallbackImpl().also { block(it) } }
        }

    fun setImg2VideoPanelListener(block: (PanelCallbackImpl) -> Any?) {
        img2VideoPanelListener = block
    }

    /** Creation goes to the host; binding, gold and trial stops go to the login and the host. */
    var createCallback: CreateCallback? = object : CreateCallback {
        override fun onNeedBindMobile() = LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
        override fun onCoinNotEnough() = CommonUtils.showToast("金币不足")
        override fun onTrialExhausted() = CommonUtils.showToast("试用次数已用完")
        override fun onCreateVideo(config: Img2VideoCreateConfig) {
            config.exampleId = exampleId
            config.relationWordsId = relationWordsId
            panelCallback?.onVideoConfigChanged(config)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_img2video_panel

    override fun onCreate() {
        super.onCreate()
        binding = Img2VideoPanelBinding.bind(popupImplView)
        val config = Img2videoPanelConfigBinding.inflate(LayoutInflater.from(context), binding.configPanel, true)
        configBinding = config
        binding.configPanel.triggerViewId = R.id.img2videoPanelTvAIModelVersion
        fun horizontal() = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        config.rvVersion.layoutManager = horizontal()
        config.rvVersion.adapter = modelAdapter
        config.rvRatio.layoutManager = horizontal()
        config.rvRatio.adapter = ratioAdapter
        config.rvDuration.layoutManager = horizontal()
        config.rvDuration.adapter = durationAdapter
        config.rvClarity.layoutManager = horizontal()
        config.rvClarity.adapter = clarityAdapter
        config.rvOutputSound.layoutManager = horizontal()
        config.rvOutputSound.adapter = outputSoundAdapter
        binding.referenceList.layoutManager = horizontal()
        binding.referenceList.adapter = gallaVelAdapter

        modelAdapter?.setOnItemClickListener { _, _, position -> selectModel(position) }
        ratioAdapter.setOnItemClickListener { a, v, p -> PanelItemChildClickListener(this, 2).onItemClick(a, v, p) }
        durationAdapter.setOnItemClickListener { a, v, p -> PanelItemChildClickListener(this, 3).onItemClick(a, v, p) }
        clarityAdapter.setOnItemClickListener { a, v, p -> PanelItemChildClickListener(this, 4).onItemClick(a, v, p) }
        outputSoundAdapter.setOnItemClickListener { a, v, p -> PanelItemChildClickListener(this, 5).onItemClick(a, v, p) }
        gallaVelAdapter.setOnItemClickListener { a, v, p -> PanelItemChildClickListener(this, 0).onItemClick(a, v, p) }
        gallaVelAdapter.addOnItemChildClickListener(R.id.ivDelete, PanelItemChildClickListener(this, 1))

        val guards = arrayOf<LoginGuard>(LoginGuardImpl)
        binding.generateContainer.setOnClickListener(CreateVideoClickListener(binding.generateContainer, guards, this, 1))
        binding.emptyMaskView.setOnClickListener(CreateVideoClickListener(binding.emptyMaskView, guards, this, 0))
        val openConfig = View.OnClickListener { toggleConfig() }
        binding.aiModelVersionText.setOnClickListener(openConfig)
        binding.ratioText.setOnClickListener(openConfig)

        panelSwitchConfigurator = findViewById<PanelSwitchLayout>(R.id.img2videoPanelSwitchLayout)?.also {
            it.panelChangeListeners.add(object : OnPanelChangeListener {
                override fun onKeyboard() = hideConfig()
                override fun onNone() {
                    hideConfig()
                    HidePanelAction(this@Img2VideoPanelDialog, 0).invoke()
                }
                override fun onPanel(panel: PanelView?) {
                    PanelCallbackHandler(this@Img2VideoPanelDialog, 0).invoke(panel)
                }
            })
        }
        hideConfig()
        applyData()
    }

    private fun toggleConfig() {
        if (binding.configPanel.visibility == View.VISIBLE) {
            hideConfig()
        } else {
            binding.configPanel.visibility = View.VISIBLE
            PanelCallbackHandler(this, 0).invoke(binding.configPanel)
        }
    }

    private fun hideConfig() {
        binding.configPanel.visibility = View.GONE
        binding.aiModelVersionText.isSelected = false
        binding.ratioText.isSelected = false
    }

    /** Passes new values to a panel built before; they show at once when it is already created. */
    fun updateData(
        acsId: Int,
        aiModelConfigId: Int,
        aspect: String?,
        duration: String?,
        quality: String?,
        soundSwitch: Int?,
        prompt: String,
        prerenderResult: List<String>?,
        displayDemoPage: Boolean,
    ) {
        this.acsId = acsId
        this.aiModelConfigId = aiModelConfigId
        this.aspect = aspect
        this.duration = duration
        this.quality = quality
        this.soundSwitch = soundSwitch
        this.prompt = prompt
        this.prerenderResult = prerenderResult
        this.displayDemoPage = displayDemoPage
        if (::binding.isInitialized) applyData()
    }

    private fun applyData() {
        binding.promptEdit.setText(prompt)
        gallaVelAdapter.submitList(prerenderResult.orEmpty().map { Txt2ImageGallaVelConfig(showAdd = false, url = it) })
        lifecycleScope.launch {
            AiServiceApi.getAiModelList(featureType, acsId).awaitResult().onSuccess { models ->
                models.forEach { it.initializeSelections() }
                // The adapter diffs off the main thread, so the model is selected once the list is in.
                modelAdapter?.submitList(models) {
                    val index = models.indexOfFirst { it.id == aiModelConfigId }
                    selectModel(if (index >= 0) index else 0)
                }
            }.onFailure {
                CommonUtils.showToast(it.message ?: "获取AI模型失败")
            }
        }
    }

    /** Selects the model at position and lays out its options, keeping the preset values it offers. */
    private fun selectModel(position: Int) {
        val model = modelAdapter?.select(position) ?: return
        aiModelConfigId = model.id
        binding.aiModelVersionText.text = model.name
        configBinding?.tvVersionDesc?.text = model.description
        configBinding?.wordSuggestionSwitch?.isChecked = model.promptExtend == 1

        val sizes = model.getVideoSizeOptions().map { it.copy(isSelected = false) }
        val sizeIndex = sizes.indexOfFirst { it.size == aspect }.takeIf { it >= 0 } ?: sizes.indexOfFirst { it.isDefault }
        // The adapters diff off the main thread, so each option is selected once its list is in.
        ratioAdapter.submitList(sizes) {
            ratioAdapter.selectSize(binding.ratioText, sizeIndex.coerceAtLeast(0))
            updateSelections()
        }

        val durations = model.getVideoDurationOptions().map { it.copy(isSelected = false) }
        val durationIndex = durations.indexOfFirst { it.value == duration }.takeIf { it >= 0 } ?: durations.indexOfFirst { it.isDefault }
        durationAdapter.submitList(durations) {
            durationAdapter.selectDuration(durationIndex.coerceAtLeast(0))
            updateSelections()
        }

        val clarities = model.videoClarity.map { it.copy(isSelected = false) }
        val clarityIndex = clarities.indexOfFirst { it.value == quality }.takeIf { it >= 0 } ?: clarities.indexOfFirst { it.isDefault }
        clarityAdapter.submitList(clarities) {
            clarityAdapter.selectClarity(clarityIndex.coerceAtLeast(0))
            updateSelections()
        }

        val sounds = model.getOutputSoundOptions().map { it.copy(isSelected = false) }
        val soundValue = sounds.firstOrNull { it.value == soundSwitch }?.value ?: sounds.firstOrNull { it.isDefault }?.value ?: sounds.firstOrNull()?.value
        outputSoundAdapter.submitList(sounds) {
            outputSoundAdapter.selectSoundConfigByValue(soundValue)
            updateSelections()
        }
        configBinding?.outputSoundGroup?.visibility = if (sounds.isEmpty()) View.GONE else View.VISIBLE

        gallaVelAdapter.setMaxCount(model.refImageLimit)
        updateSelections()
        setCreateEnabled(isBeanValid(model, gallaVelAdapter.getImageItems().size))
    }

    /** Remembers the chosen options as the panel's values and refreshes the cost. */
    fun updateSelections() {
        aspect = ratioAdapter.getSelectedSize()?.size ?: aspect
        duration = durationAdapter.getSelectedDuration()?.value ?: duration
        quality = clarityAdapter.getSelectedClarity()?.value ?: quality
        soundSwitch = outputSoundAdapter.getSelectedSoundConfig()?.value ?: soundSwitch
        updatePanel()
    }

    /**
     * The gold this creation costs: the model's cost per 10 seconds for the chosen duration, or
     * its flat cost when it has none, for each video of the batch.
     */
    fun calculateGoldCost(): Int {
        val model = modelAdapter?.getSelectedBean() ?: return 0
        val seconds = durationAdapter.getSelectedDuration()?.value?.toIntOrNull()
        val perTen = model.goldCostPer10Seconds
        val cost = if (perTen > 0 && seconds != null) (perTen * seconds + 9) / 10 else model.consumeGoldNum
        return cost * batchCount
    }

    /** Refreshes the cost and the balance. */
    fun updatePanel() {
        if (!::binding.isInitialized) return
        binding.coinCostText.text = calculateGoldCost().toString()
        binding.coinText.text = (AccountManager.getAccount()?.totalGoldCoin ?: 0).toString()
    }

    fun setCreateEnabled(enabled: Boolean) {
        binding.generateContainer.isEnabled = enabled
        binding.generateContainer.alpha = if (enabled) 1f else 0.5f
    }

    /** Removes the reference image at position; notify tells the host (onAddImage) to refresh. */
    fun removeGallaVel(position: Int, notify: Boolean) {
        gallaVelAdapter.removeImage(position)
        updatePanel()
        val model = modelAdapter?.getSelectedBean()
        if (model != null) setCreateEnabled(isBeanValid(model, gallaVelAdapter.getImageItems().size))
        if (notify) panelCallback?.onAddImage()
    }

    /** Keeps the photos picked in the album, to be added as reference images. */
    fun setPhotoAlbumList(album: List<*>) {
        videoPanelState = VideoPanelState.NORMAL
        pendingAlbum = albumToReferenceImages(album)
        if (::binding.isInitialized) refreshPhotoAlbum()
    }

    fun refreshPhotoAlbum() {
        pendingAlbum?.let { gallaVelAdapter.addItems(it) }
        pendingAlbum = null
        val model = modelAdapter?.getSelectedBean()
        if (model != null) setCreateEnabled(isBeanValid(model, gallaVelAdapter.getImageItems().size))
        updatePanel()
    }

    /** Replaces the reference image at index with the one chosen in SelectModelActivity. */
    fun updateImage(index: Int, path: String, model: String?) {
        videoPanelState = VideoPanelState.NORMAL
        gallaVelAdapter.updateImage(index, path, model)
        updatePanel()
    }

    fun refresh() {
        videoPanelState = VideoPanelState.NORMAL
        if (::binding.isInitialized) refreshPhotoAlbum()
    }

    /** The prompt as typed so far; null before the panel's views exist. */
    fun getCurrentInputText(): String? =
        if (this::binding.isInitialized) binding.promptEdit.text?.toString() else null

    /** Clears the prompt, after a creation went out. */
    fun resetInput() {
        prompt = ""
        if (::binding.isInitialized) binding.promptEdit.setText("")
    }

    /** Clears the prompt and the reference images. */
    fun resetPanel() {
        resetInput()
        prerenderResult = emptyList()
        if (!::binding.isInitialized) return
        gallaVelAdapter.submitList(emptyList<Txt2ImageGallaVelConfig>())
        updatePanel()
    }

    override fun onShow() {
        super.onShow()
        refresh()
    }

    companion object {
        /** Whether model accepts imageCount reference images; a limit of 0 or less means any count. */
        @JvmStatic
        fun isBeanValid(model: AIModelBean, imageCount: Int): Boolean =
            model.refImageLimit <= 0 || imageCount <= model.refImageLimit

        /**
         * A tap in the reference-image row: the add entry asks the host for as many images as the
         * model still accepts (onSizeSelected), an image goes to the host for replacing
         * (onGallaVelSelected).
         */
        @JvmStatic
        fun handleItemClick(dialog: Img2VideoPanelDialog, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.items?.getOrNull(position) as Txt2ImageGallaVelConfig? ?: return
            if (item.showAdd) {
                val limit = dialog.modelAdapter?.getSelectedBean()?.refImageLimit ?: 0
                val free = if (limit <= 0) Int.MAX_VALUE else limit - dialog.gallaVelAdapter.getImageItems().size
                dialog.videoPanelState = VideoPanelState.PICKING
                dialog.panelCallback?.onSizeSelected(free.coerceAtLeast(0))
            } else {
                dialog.videoPanelState = VideoPanelState.PREVIEW
                dialog.panelCallback?.onGallaVelSelected(item, position)
            }
        }
    }
}
