/*
 * The text-to-image creation panel: a full-screen popup with the prompt field, a row of reference
 * images, the gold cost and balance, and a settings panel (opened from the size and model
 * entries) holding the AI model grid and the image sizes. The models come from
 * AiServiceApi.getAiModelList(TEXT2IMG, acsId); the one with aiModelConfigId is selected first,
 * else the first. Generate (PanelClickListener) checks login, prompt and model and hands the
 * values to generateCallback, which the host fills through setText2ImagePanelListener. A host
 * reuses one panel and passes new values through updateData.
 */
package com.yt.aispeed.pop.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LayoutText2imgPanelStyleAndSizeBinding
import app.databinding.Text2ImgImagePanelBinding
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
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.launch
import rxhttp.awaitResult

class Text2ImgImagePanelDialog(
    activity: Context,
    var acsId: Int,
    var refImageUrl: List<String>,
    var aiModelConfigId: Int,
    var prompt: String,
    var isOnce: Boolean
) : FullScreenPopupView(activity) {

    /** NORMAL while the panel itself is in front; the others while the album or a preview is. */
    enum class ImagePanelState { NORMAL, PICKING, PREVIEW }

    lateinit var mBinding: Text2ImgImagePanelBinding
    private var settingBinding: LayoutText2imgPanelStyleAndSizeBinding? = null
    val mAiModelAdapter = AiModelAdapter()
    val mImgSizeAdapter = ImgSizeAdapter()
    val mGallaVelAdapter = GallaVelAdapter(GallaVelAdapter.DisplayMode.TEXT_TO_IMG)
    @JvmField
    var panelSwitchConfigurator: PanelSwitchLayout? = null
    var panelState = ImagePanelState.NORMAL
    var generateCallback: GenerateCallback? = null

    /** The acs id sent with the generate request. */
    val amount: Int?
        get() = acsId

    override fun getImplLayoutId(): Int = R.layout.dialog_text2img_image_panel

    /** The host configures the callbacks through block, on a fresh GenerateCallbackImpl. */
    fun setText2ImagePanelListener(block: (GenerateCallbackImpl) -> Any?) {
        generateCallback = GenerateCallbackImpl().also { block(it) }
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = Text2ImgImagePanelBinding.bind(popupImplView)
        AccountManager.accountStateLive.observe(this) { updatePanel() } // the balance follows the account
        val setting = LayoutText2imgPanelStyleAndSizeBinding.inflate(
            LayoutInflater.from(context), mBinding.panelViewImageSettingContainer, true
        )
        settingBinding = setting
        mBinding.panelViewImageSettingContainer.triggerViewId = R.id.panelTvImageSize
        setting.imgStyleRecycler.layoutManager = GridLayoutManager(context, 4)
        setting.imgStyleRecycler.adapter = mAiModelAdapter
        setting.imgSizeRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setting.imgSizeRecycler.adapter = mImgSizeAdapter
        mBinding.panelRvReference.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.panelRvReference.adapter = mGallaVelAdapter

        mAiModelAdapter.setOnItemClickListener(PanelItemClickListener2(this, 0))
        mImgSizeAdapter.setOnItemClickListener(PanelItemClickListener2(this, 1))
        mGallaVelAdapter.setOnItemClickListener(PanelItemClickListener2(this, 2))
        mGallaVelAdapter.addOnItemChildClickListener(R.id.ivDelete) { a, v, p -> PanelItemClickListener(this, 1).onClick(a, v, p) }

        val guards = arrayOf<LoginGuard>(LoginGuardImpl)
        findViewById<View>(R.id.panelTvGenerated)?.setOnClickListener(PanelClickListener(this, guards, this, 2))
        mBinding.panelFlGeneratedContainer.setOnClickListener(PanelClickListener(this, guards, this, 2))
        mBinding.panelViewEmptyMask.setOnClickListener(PanelClickListener(this, guards, this, 0))
        val openSettings = View.OnClickListener { togglePanel() }
        mBinding.panelTvImageSize.setOnClickListener(openSettings)
        mBinding.panelTvImageAiModel.setOnClickListener(openSettings)

        panelSwitchConfigurator = findViewById<PanelSwitchLayout>(R.id.panelSwitchLayout)?.also {
            it.panelChangeListeners.add(object : OnPanelChangeListener {
                override fun onKeyboard() = hideSettings()
                override fun onNone() {
                    hideSettings()
                    HidePanelAction(this@Text2ImgImagePanelDialog, 1).invoke()
                }
                override fun onPanel(panel: PanelView?) {
                    PanelCallbackHandler(this@Text2ImgImagePanelDialog, 3).invoke(panel)
                }
            })
        }
        hideSettings()
        applyData()
    }

    private fun togglePanel() {
        val container = mBinding.panelViewImageSettingContainer
        if (container.visibility == View.VISIBLE) {
            hideSettings()
        } else {
            container.visibility = View.VISIBLE
            PanelCallbackHandler(this, 3).invoke(container)
        }
    }

    private fun hideSettings() {
        mBinding.panelViewImageSettingContainer.visibility = View.GONE
        mBinding.panelTvImageSize.isSelected = false
        mBinding.panelTvImageAiModel.isSelected = false
    }

    /** Passes new values to a panel built before; they show at once when it is already created. */
    fun updateData(acsId: Int, refImageUrl: List<String>, aiModelConfigId: Int, prompt: String, isOnce: Boolean) {
        this.acsId = acsId
        this.refImageUrl = refImageUrl
        this.aiModelConfigId = aiModelConfigId
        this.prompt = prompt
        this.isOnce = isOnce
        if (::mBinding.isInitialized) applyData()
    }

    private fun applyData() {
        mBinding.panelEditText.setText(prompt)
        mGallaVelAdapter.submitList(refImageUrl.map { Txt2ImageGallaVelConfig(showAdd = false, url = it) })
        mBinding.panelTvUsableGoldCoin.text = (AccountManager.getAccount()?.totalGoldCoin ?: 0).toString()
        lifecycleScope.launch {
            AiServiceApi.getAiModelList(FeatureType.TEXT2IMG, acsId).awaitResult().onSuccess { models ->
                models.forEach { it.initializeSelections() }
                // the adapter diffs off the main thread: select once the list is in
                mAiModelAdapter.submitList(models) {
                    val index = models.indexOfFirst { it.id == aiModelConfigId }
                    onItemSelected(if (index >= 0) index else 0)
                }
            }.onFailure {
                CommonUtils.showToast(it.message ?: "获取AI模型失败")
            }
        }
    }

    /** Selects the AI model at position: its sizes and reference-image limit apply from now on. */
    fun onItemSelected(position: Int) {
        val model = mAiModelAdapter.select(position) ?: return
        aiModelConfigId = model.id
        settingBinding?.modelNameText?.text = model.name
        settingBinding?.modelDescText?.text = model.description
        mBinding.panelTvImageAiModel.text = model.name
        val sizes = model.imageSize.map { it.copy(isSelected = false) }
        val defaultSize = sizes.indexOfFirst { it.isDefault }
        // the adapter diffs off the main thread: select once the list is in
        mImgSizeAdapter.submitList(sizes) {
            mImgSizeAdapter.selectSize(mBinding.panelTvImageSize, if (defaultSize >= 0) defaultSize else 0)
        }
        mGallaVelAdapter.setMaxCount(model.refImageLimit)
        updatePanel()
    }

    /** Adds the photos picked in the album as reference images, up to the model's limit. */
    fun setPhotoAlbum(album: List<*>) {
        panelState = ImagePanelState.NORMAL
        pendingAlbum = albumToReferenceImages(album)
        if (::mBinding.isInitialized) refreshPhotoAlbum()
    }

    private var pendingAlbum: ArrayList<Txt2ImageGallaVelConfig>? = null

    fun refreshPhotoAlbum() {
        pendingAlbum?.let { mGallaVelAdapter.addItems(it) }
        pendingAlbum = null
        updatePanel()
    }

    /** Replaces the reference image at index with the one chosen in SelectModelActivity. */
    fun updateImage(index: Int, path: String, model: String?) {
        panelState = ImagePanelState.NORMAL
        mGallaVelAdapter.updateImage(index, path, model)
        updatePanel()
    }

    /** Clears the prompt and the reference images, after a generation went out. */
    fun resetPanel() {
        prompt = ""
        refImageUrl = emptyList()
        if (!::mBinding.isInitialized) return
        mBinding.panelEditText.setText("")
        mGallaVelAdapter.submitList(emptyList<Txt2ImageGallaVelConfig>())
        updatePanel()
    }

    fun refresh() {
        panelState = ImagePanelState.NORMAL
        refreshPhotoAlbum()
    }

    override fun onShow() {
        super.onShow()
        panelState = ImagePanelState.NORMAL
        if (::mBinding.isInitialized) refreshPhotoAlbum()
    }

    /** The description as typed so far; null before the panel's views exist. */
    fun getCurrentInputText(): String? =
        if (this::mBinding.isInitialized) mBinding.panelEditText.text?.toString() else null

    /** The gold one generation costs with the selected model. */
    fun currentCount(): Int = mAiModelAdapter.getSelectedBean()?.consumeGoldNum ?: 0

    /** Refreshes the cost, the balance and whether generate can be pressed. */
    fun updatePanel() {
        mBinding.panelTvExpendGoldNum.text = currentCount().toString()
        mBinding.panelTvUsableGoldCoin.text = (AccountManager.getAccount()?.totalGoldCoin ?: 0).toString()
        val model = mAiModelAdapter.getSelectedBean()
        setCreateEnabled(model == null || isBeanValid(model, mGallaVelAdapter.getImageItems().size))
    }

    fun setCreateEnabled(enabled: Boolean) {
        mBinding.panelFlGeneratedContainer.isEnabled = enabled
        mBinding.panelFlGeneratedContainer.alpha = if (enabled) 1f else 0.5f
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
        fun handleItemClick(dialog: Text2ImgImagePanelDialog, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val item = adapter?.items?.getOrNull(position) as Txt2ImageGallaVelConfig? ?: return
            if (item.showAdd) {
                val limit = dialog.mAiModelAdapter.getSelectedBean()?.refImageLimit ?: 0
                val free = if (limit <= 0) Int.MAX_VALUE else limit - dialog.mGallaVelAdapter.getImageItems().size
                dialog.panelState = ImagePanelState.PICKING
                dialog.generateCallback?.onSizeSelected(free.coerceAtLeast(0))
            } else {
                dialog.panelState = ImagePanelState.PREVIEW
                dialog.generateCallback?.onGallaVelSelected(item, position)
            }
        }
    }
}
