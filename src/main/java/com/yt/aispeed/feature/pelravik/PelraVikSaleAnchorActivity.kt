/*
 * AI-avatar sale-anchor video screen: the current avatar (tap, or its add-skin button: its skins), the goods type switch
 * (clothing for a female avatar, else general goods only), the goods image (picked from the gallery
 * and uploaded at once), and then either the clothing template the avatar wears (clothing) or the
 * anchor's script (general goods: typed, or written by the AI), and the create button. Creating
 * needs VIP (without it the VIP popup opens), enough gold (else the coin popup, which leads to coin
 * recharge), an avatar, an uploaded goods image and the script or template; the created work opens
 * in the work detail page. The example goods strip and the clothing template list take their taps
 * through PelraVikSaleAnchorClickHandler2 (an example fills the goods image, model and script or
 * template; the selected template opens its preview), the avatar header's parts through
 * SaleAnchorHeaderAction, and the view model's streams reach the views through SaleAnchorStateObserver.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderClickDispatcher
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView
import com.yt.aispeed.feature.salevideo.SaleVideoExampleAdapter
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPelraVikSaleAnchorBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.pelravik.PelraVikSaleGoodsType
import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam
import com.yt.aispeed.feature.create.motioncapture.ActionTemplateListAdapter
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikSaleAnchorViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import java.io.File

class PelraVikSaleAnchorActivity : BaseActivity<ActivityPelraVikSaleAnchorBinding, SaleVideoBaseViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null, userIpImage: UserIpImage? = null) {
            Intent(context, PelraVikSaleAnchorActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                putExtra("extra_user_ip_image", userIpImage)
                ActivityUtils.startActivity(this)
            }
        }
    }

    val anchorViewModel by viewModels<PelraVikSaleAnchorViewModel>()
    val viewModel: PelraVikSaleAnchorViewModel get() = anchorViewModel
    var routeParam: FeatureRouteParam? = null
    /** Id of the avatar last bound to the header (SaleAnchorStateObserver 10); another avatar resets the input. */
    var pendingId: Int? = null
    /** Id of the avatar the page data was loaded for; another avatar reloads it. */
    var loadedImageId: Int? = null
    /** Raised when a template list change should scroll to the template once it has arrived. */
    var refreshPending = false
    /** When PelraVikSaleAnchorTask last scrolled the prompt input above the keyboard. */
    var lastClickTime = 0L
    /** Set once a template was chosen from its preview (ActivityUpdateRunnable action 4). */
    var templateSelected = false
    val analyticsSource by lazy { FeatureAnalyticsContext.fromFeatureType(FeatureType.AI_STAR_SALE_ANCHOR).toFixedSource() }

    // The flags record whether a lazy popup was built (PelraVikSaleAnchorSupplier sets them), so
    // onDestroy does not build it just to dismiss it.
    var vipPopupShown = false
    var coinPopupShown = false
    var videoSettingDialogShown = false
    var templateVipShown = false
    var userIpDialogShown = false
    val vipPopup by lazy { PelraVikSaleAnchorSupplier(this, 3)() as VipProductPopup }
    val coinPopup by lazy { PelraVikSaleAnchorSupplier(this, 2)() as CoinNotEnoughPopup }
    /** The clothing templates as the page data loaded them; a template being made shows loading. */
    val mActionTemplateAdapter = ActionTemplateListAdapter()
    /** The example goods strip. */
    val mExampleGoodsAdapter = SaleVideoExampleAdapter()
    /** The selected template's preview, made once and reused. */
    var previewDialog: VideoExamplePreviewDialog? = null
    /** When the "template uploading" toast was last shown (at most once per 1.5 s). */
    var lastRefreshTime = 0L
    /** Set while the avatar's works page is open. */
    var worksOpened = false
    private val worksLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PelraVikSaleAnchorClickHandler2(this, 0))

    override fun ActivityPelraVikSaleAnchorBinding.initView() {
        @Suppress("DEPRECATION")
        val givenImage = intent.getParcelableExtra<UserIpImage>("extra_user_ip_image")
        if (givenImage != null && anchorViewModel.currentUserIpImage() == null) anchorViewModel.setUserIpImages(listOf(givenImage))
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_SALE_ANCHOR)
        viewModel.param = routeParam
        titleBar.setLeftImageViewOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this@PelraVikSaleAnchorActivity, MultiActivityBackPressedCallback(this@PelraVikSaleAnchorActivity, 2))
        titleBar.setTitleText(FeatureType.AI_STAR_SALE_ANCHOR.description)
        routeParam?.description?.takeIf { it.isNotBlank() }?.let { promptEt.setText(it) }
        val screen = this@PelraVikSaleAnchorActivity
        headerView.listener = PelraVikUserIpSkinHeaderClickDispatcher().also { SaleAnchorStateObserver(screen, 5)(it) }
        userIpIv.setOnClickListener { headerView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.CONTAINER) }
        userIpNameTv.setOnClickListener { headerView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.IMAGE) }
        headerView.addSkinButtonView.setOnClickListener { headerView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.SKIN_IMAGE) }
        clothingTypeContainer.setOnClickListener { switchGoodsType(PelraVikSaleGoodsType.CLOTHING) }
        generalTypeTv.setOnClickListener { switchGoodsType(PelraVikSaleGoodsType.GENERAL) }
        goodsImageIv.setOnClickListener { PelraVikSaleAnchorSupplier(screen, 8)() }
        addGoodsContainer.setOnClickListener { PelraVikSaleAnchorSupplier(screen, 8)() }
        goodsSwitchImageBtn.setOnClickListener { PelraVikSaleAnchorSupplier(screen, 8)() }
        exampleGoodsRv.layoutManager = LinearLayoutManager(screen, RecyclerView.HORIZONTAL, false)
        exampleGoodsRv.adapter = mExampleGoodsAdapter
        @Suppress("UNCHECKED_CAST")
        mExampleGoodsAdapter.setOnItemClickListener(PelraVikSaleAnchorClickHandler2(screen, 2) as BaseQuickAdapter.OnItemClickListener<ExampleItem>)
        actionTemplateRv.layoutManager = LinearLayoutManager(screen, RecyclerView.HORIZONTAL, false)
        actionTemplateRv.adapter = mActionTemplateAdapter
        @Suppress("UNCHECKED_CAST")
        mActionTemplateAdapter.setOnItemClickListener(PelraVikSaleAnchorClickHandler2(screen, 1) as BaseQuickAdapter.OnItemClickListener<ActionVideoTemplate>)
        KeyboardUtils.registerSoftInputChangedListener(screen, PelraVikSaleAnchorClickHandler2(screen, 1))
        promptEt.doAfterTextChanged { updateCoinCostView(); updateSubmitButtonAlpha() }
        aiWriteTv.setOnClickListener { writeScript() }
        createBtn.setOnClickListener { create() }
    }

    override fun initObserve() {
        viewModel.userIpImagesLive.observe(this) {
            val image = viewModel.currentUserIpImage()
            mBinding.userIpNameTv.text = image?.name.orEmpty()
            Glide.with(mBinding.userIpIv)
                .load(image?.imageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .into(mBinding.userIpIv)
            // Another avatar may sell other goods types: reload the page for it.
            if (image?.id != null && image.id != loadedImageId) {
                val roleChanged = loadedImageId != null
                loadedImageId = image.id
                viewModel.refresh(false, roleChanged)
            }
        }
        viewModel.userIpImagesLive.observe(this, SaleAnchorStateObserver(this, 10))
        viewModel.goodsTypeSwitchVisible.observe(this, SaleAnchorStateObserver(this, 3))
        viewModel.goodsTypeLiveData.observe(this, SaleAnchorStateObserver(this, 8))
        viewModel.goodsImageState.observe(this, SaleAnchorStateObserver(this, 0))
        viewModel.goodsImageState.observe(this) { state ->
            // The upload mask shows while the picked image uploads, and after a failed upload.
            val failed = state.isLocalSelection && !state.isUploading && state.selectedGoodsImageUrl.isNullOrBlank()
            mBinding.goodsUploadMask.isVisible = state.isUploading || failed
            mBinding.goodsUploadHintTv.text = when {
                state.isUploading -> "图片上传中 ${state.uploadProgressPercent ?: 0}%"
                failed -> "上传失败，点击图片重新选择"
                else -> "图片上传中"
            }
        }
        viewModel.exampleItems.observe(this, SaleAnchorStateObserver(this, 7))
        viewModel.modelList.observe(this, SaleAnchorStateObserver(this, 2))
        viewModel.templatesLiveData.observe(this, SaleAnchorStateObserver(this, 13))
        viewModel.promptResult.observe(this, SaleAnchorStateObserver(this, 11))
        viewModel.submittingState.observe(this, SaleAnchorStateObserver(this, 9))
        viewModel.loadingState.observe(this, SaleAnchorStateObserver(this, 1))
        viewModel.videoGenerating.observe(this) { generating ->
            if (generating) showLoading("生成中") else dismissLoading()
        }
        viewModel.context.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) CommonUtils.showToast(event.content)
        }
        viewModel.worksLiveData.observe(this, SaleAnchorStateObserver(this, 12))
    }

    override fun initRequestData() {
        viewModel.refreshSilently()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the skin screen: the avatar may wear another skin now.
        viewModel.refreshSilently()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        if (vipPopupShown) vipPopup.dismiss()
        if (coinPopupShown) coinPopup.dismiss()
    }

    /** The new type reaches the views through goodsTypeLiveData (SaleAnchorStateObserver 8). */
    private fun switchGoodsType(type: PelraVikSaleGoodsType) {
        if (type == viewModel.selectedGoodsType) return
        viewModel.selectGoodsType(type)
        viewModel.refresh(false, false)
    }

    /** Opens the current avatar's works; coming back, PelraVikSaleAnchorClickHandler2 0 takes its changes. */
    fun openUserIpWorks() {
        val image = viewModel.currentUserIpImage() ?: return
        worksOpened = true
        worksLauncher.launch(Intent(this, PelraVikUserIpWorksActivity::class.java).putExtra("extra_user_ip_image", image))
    }

    /** The avatar list as the works screen left it in the repository. */
    fun syncUserIpImages(): List<UserIpImage> = PelraVikRepository.userIpImages

    /** Shows a synced avatar list and reloads the page when it differs from the one shown. */
    fun handleSyncResult(result: List<UserIpImage>, policy: UserIpPageRefreshPolicy) {
        if (policy == UserIpPageRefreshPolicy.ALWAYS_WHEN_LIST_CHANGED && result != viewModel.userIpImagesValue) {
            viewModel.setUserIpImages(result)
            viewModel.refresh(false, false)
        }
    }

    /** Keeps the prompt field above the keyboard (PelraVikSaleAnchorTask's scroll). */
    fun scheduleScrollCheck() {
        mBinding.scrollView.post(PelraVikSaleAnchorTask(this, 0))
    }

    fun hideKeyboard() = KeyboardUtils.hideSoftInput(this)

    /** The create button shows the gold the video costs, which create()'s gold check asks for. */
    fun updateCoinCostView() {
        val cost = coinCost()
        mBinding.createBtn.text = if (cost > 0) "立即生成（${cost}金币）" else "立即生成"
    }

    /** The gold the video costs: the selected clothing template's price, else the feature's for the script typed. */
    private fun coinCost(): Int {
        val template = if (viewModel.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING) mActionTemplateAdapter.getSelectedTemplate() else null
        return template?.consumeGoldNum ?: AccountManager.getGoldCost(FeatureType.AI_STAR_SALE_ANCHOR, scriptLength())
    }

    /** The length of the script as it is sent, which the feature's word rule charges by. */
    private fun scriptLength() = mBinding.promptEt.text?.toString()?.trim().orEmpty().length

    /** The create button is dimmed until the goods image is uploaded and the script or template is there. */
    fun updateSubmitButtonAlpha() {
        val goodsReady = !viewModel.goodsImageState.value?.selectedGoodsImageUrl.isNullOrBlank()
        val inputReady = if (viewModel.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING) {
            selectedTemplate() != null
        } else {
            !mBinding.promptEt.text?.toString()?.trim().isNullOrEmpty()
        }
        mBinding.createBtn.alpha = if (goodsReady && inputReady && viewModel.submittingState.value != true) 1f else 0.5f
    }

    /** The create button takes taps again unless a script is being written or a video made. */
    fun updateCreateButtonState() {
        mBinding.createBtn.isEnabled = viewModel.submittingState.value != true && viewModel.videoGenerating.value != true
        updateSubmitButtonAlpha()
    }

    /** The AI-write button follows the script stream; the cost follows the selection. */
    fun refreshInfoLabels() {
        val writing = viewModel.submittingState.value == true
        mBinding.aiWriteTv.isEnabled = !writing
        mBinding.aiWriteTv.text = if (writing) "AI写作中…" else "AI帮写"
        updateCoinCostView()
    }

    /** The template selected in the list, else the one chosen before, else the first real one. */
    fun selectedTemplate(): ActionVideoTemplate? {
        mActionTemplateAdapter.getSelectedTemplate()?.let { return it }
        val list = viewModel.templatesLiveData.value.orEmpty().filter { !it.showLoading && (it.id ?: 0) > 0 }
        return list.firstOrNull { it.id == viewModel.selectedTemplateId } ?: list.firstOrNull()
    }

    fun refreshDisplayTexts() {
        val template = selectedTemplate()
        template?.id?.let {
            if (mActionTemplateAdapter.getSelectedTemplate() == null) mActionTemplateAdapter.selectTemplateById(it)
            viewModel.selectActionTemplate(it, mActionTemplateAdapter.indexOfTemplate(it))
        }
        mBinding.clothingTemplateTv.text = template?.name ?: "暂无服装模板"
        updateCoinCostView()
        updateSubmitButtonAlpha()
    }

    /** Brings the clothing template section, which shows the selected template, into view. */
    fun scrollToActionTemplate(smooth: Boolean) {
        val section = mBinding.clothingTemplateSection
        section.requestRectangleOnScreen(Rect(0, 0, section.width, section.height), !smooth)
    }

    /** Makes [image] the current avatar on the server; the reloaded list reloads the page for it. */
    fun selectUserIpImage(image: UserIpImage) {
        lifecycleScope.launch {
            AiServiceApi.updateUserIpImage(id = image.id ?: 0, isDefault = 1).awaitResult()
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
            viewModel.refreshSilently()
        }
    }

    private fun writeScript() {
        viewModel.requirementText = mBinding.promptEt.text?.toString()
        viewModel.generatePrompt()
    }

    /** Checks VIP, gold, the avatar, the goods image and the script or template, then asks the server for the video. */
    fun create() {
        if (!AccountManager.isVip()) {
            vipPopup.show()
            return
        }
        if (AccountManager.isGoldShort(coinCost())) {
            coinPopup.show()
            return
        }
        val image = viewModel.currentUserIpImage()
        val imageId = image?.id
        if (imageId == null) {
            CommonUtils.showToast("请先创建一个 IP 形象")
            return
        }
        val goods = viewModel.goodsImageState.value
        if (goods?.isUploading == true) {
            CommonUtils.showToast("商品图片上传中，请稍候")
            return
        }
        val goodsUrl = goods?.selectedGoodsImageUrl
        if (goodsUrl.isNullOrBlank()) {
            CommonUtils.showToast("请先上传商品图片")
            return
        }
        val clothing = viewModel.selectedGoodsType == PelraVikSaleGoodsType.CLOTHING
        val prompt = mBinding.promptEt.text?.toString()?.trim().orEmpty()
        if (!clothing && prompt.isEmpty()) {
            CommonUtils.showToast("请输入商品介绍")
            return
        }
        val template = if (clothing) selectedTemplate() else null
        if (clothing && template == null) {
            CommonUtils.showToast("请选择服装模板")
            return
        }
        val param = PelraVikSaleAnchorCreateParam(
            prompt = prompt.takeIf { !clothing },
            featureTypeId = FeatureType.AI_STAR_SALE_ANCHOR.typeId,
            userIpImageId = imageId,
            userIpImageSkinId = image.skin?.firstOrNull { it.isDefault == 1 }?.id,
            aiModelConfigId = viewModel.getSelectedModelBean()?.id ?: 0,
            goodsImageUrls = listOf(goodsUrl),
            goodsType = viewModel.anchorType(),
            videoMaterialId = template?.id,
            aiExampleDetailId = goods.selectedAiExampleDetailId,
        )
        PelraVikSaveAnalyticsFunction(param, this, viewModel.getVideoOptionMode(template), template).invoke()
        viewModel.createTask(param)
    }
}
