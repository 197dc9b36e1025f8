/*
 * AI-avatar dance-blogger video screen: the current avatar (tap the picture or the add-skin
 * button: its skins; tap the name: its works), the dance templates of the feature with the user's own ones, an add button
 * that uploads an own dance video (picked from the gallery, trimmed in VideoCroppingActivity,
 * then made into a template and selected), an optional prompt and the create button (showing the
 * template's coin cost). Adding an own dance and creating need VIP: without it adding shows the VIP
 * template dialog, creating the VIP popup. The header taps, the taps of the add and create buttons
 * and the view model's updates go through the screen's own handlers (PelraVikDanceBloggerHeaderAction,
 * PelraVikDanceBloggerClickListener2, PelraVikDanceBloggerActionListener), the template taps through
 * PelraVikDanceBloggerTemplateClickListener (a second tap previews the template); its popups come from
 * PelraVikDanceBloggerPopupFactory. The created work opens in the work detail page. Back returns to the direction page it came from, otherwise to the main page.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityPelraVikDanceBloggerBinding
import app.session.AccountManager
import app.ui2.LoginGuard
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.create.motioncapture.ActionTemplateListAdapter
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikDanceBloggerViewModel
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderClickDispatcher
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch
import rxhttp.awaitResult

class PelraVikDanceBloggerActivity : BaseActivity<ActivityPelraVikDanceBloggerBinding, SaleVideoBaseViewModel>() {

    companion object {
        /** Longest optional prompt the screen sends. */
        const val PROMPT_MAX_LENGTH = 200

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, param: FeatureRouteParam? = null, userIpImage: UserIpImage? = null) {
            Intent(context, PelraVikDanceBloggerActivity::class.java).apply {
                putExtra("key_feature_route_param", param)
                putExtra("extra_user_ip_image", userIpImage)
                ActivityUtils.startActivity(this)
            }
        }

        /** After a template tap: the view model takes the prompt as typed. */
        @JvmStatic
        fun syncPromptState(activity: PelraVikDanceBloggerActivity) {
            activity.refreshPromptText()
        }
    }

    val viewModel by viewModels<PelraVikDanceBloggerViewModel>()
    @JvmField
    var routeParam: FeatureRouteParam? = null
    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.AI_STAR_DANCE_BLOGGER).toFixedSource()
    val mActionTemplateAdapter = ActionTemplateListAdapter()

    var vipPopupShown = false
    var videoSettingDialogShown = false
    var coinPopupShown = false
    var anchorVipDialogShown = false
    var userIpDialogShown = false
    /** The VIP popup; only the back key closes it. */
    val vipPopup: Lazy<VipProductPopup> = lazy { PelraVikDanceBloggerPopupFactory(this, 7)() as VipProductPopup }
    /** Shown to users without VIP who tap the add-own-dance button. */
    @JvmField
    val anchorVipDialog: Lazy<PelraVikSaleAnchorTemplateVipDialog> =
        lazy { PelraVikDanceBloggerPopupFactory(this, 8)() as PelraVikSaleAnchorTemplateVipDialog }
    /** The avatar-list sheet; picking an avatar makes it the current one. */
    val userIpListDialog: Lazy<PelraVikUserIpListDialog> =
        lazy { PelraVikDanceBloggerPopupFactory(this, 9)() as PelraVikUserIpListDialog }
    /** Id of the avatar shown last, so that a change of avatar resets the prompt. */
    var lastUserIpImageId: Int? = null

    var userIpWorksOpened = false
    /** Set when an own dance video comes back trimmed and its upload starts. */
    var reloadPending = false
    /** Elapsed realtime of the last "still uploading" toast of a template tap. */
    @JvmField
    var lastActionTime = 0L
    /** Preview of the selected template, made on its second tap and reused. */
    @JvmField
    var exampleDialog: VideoExamplePreviewDialog? = null
    /** Uptime of the last scroll that brought the prompt above the keyboard. */
    var lastTapTime = 0L
    /** Set once a template was chosen from its preview (ActivityUpdateRunnable action 1). */
    var templateSelected = false

    /** The trimmed own dance video comes back here from VideoCroppingActivity. */
    @JvmField
    val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PelraVikDanceBloggerResultListener(this, 0))
    private val worksLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PelraVikDanceBloggerResultListener(this, 1))

    override fun ActivityPelraVikDanceBloggerBinding.initView() {
        routeParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AI_STAR_DANCE_BLOGGER)
        @Suppress("DEPRECATION")
        val givenImage = intent.getParcelableExtra<UserIpImage>("extra_user_ip_image")
        if (givenImage != null && viewModel.currentUserIpImage() == null) viewModel.setUserIpImages(listOf(givenImage))
        routeParam?.pelraVikDanceBloggerCreateParam?.videoMaterialId?.takeIf { it > 0 }?.let { viewModel.selectedTemplateId = it }
        titleBar.setLeftImageViewOnClickListener(PelraVikDanceBloggerClickListener(this@PelraVikDanceBloggerActivity, 0))
        onBackPressedDispatcher.addCallback(this@PelraVikDanceBloggerActivity, MultiActivityBackPressedCallback(this@PelraVikDanceBloggerActivity, 0))
        titleBar.setTitleText(FeatureType.AI_STAR_DANCE_BLOGGER.description)
        promptInput.doAfterTextChanged { refreshPromptText() }
        routeParam?.description?.takeIf { it.isNotBlank() }?.let { promptInput.setText(it) }
        promptInput.setOnClickListener(PelraVikDanceBloggerClickListener(this@PelraVikDanceBloggerActivity, 1))
        skinHeaderView.listener = PelraVikUserIpSkinHeaderClickDispatcher().also {
            PelraVikDanceBloggerActionListener(this@PelraVikDanceBloggerActivity, 7)(it)
        }
        userIpIv.setOnClickListener { skinHeaderView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.CONTAINER) }
        skinHeaderView.addSkinButtonView.setOnClickListener { skinHeaderView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.SKIN_IMAGE) }
        userIpNameTv.setOnClickListener { skinHeaderView.handleClick(PelraVikUserIpSkinHeaderView.ClickAction.IMAGE) }
        templateList.layoutManager = LinearLayoutManager(this@PelraVikDanceBloggerActivity, LinearLayoutManager.HORIZONTAL, false)
        templateList.adapter = mActionTemplateAdapter
        mActionTemplateAdapter.setOnItemClickListener(PelraVikDanceBloggerTemplateClickListener(this@PelraVikDanceBloggerActivity, mActionTemplateAdapter))
        addActionIv.setOnClickListener(PelraVikDanceBloggerClickListener2(addActionIv, arrayOf<LoginGuard>(), this@PelraVikDanceBloggerActivity, 0))
        createTv.setOnClickListener(PelraVikDanceBloggerClickListener2(addActionIv, arrayOf<LoginGuard>(), this@PelraVikDanceBloggerActivity, 1))
        KeyboardUtils.registerSoftInputChangedListener(this@PelraVikDanceBloggerActivity, PelraVikDanceBloggerResultListener(this@PelraVikDanceBloggerActivity, 0))
    }

    override fun initObserve() {
        val imageSync = PelraVikDanceBloggerActionListener(this, 5)
        viewModel.userIpImagesLive.observe(this) { imageSync(it); showCurrentImage() }
        val templateList = PelraVikDanceBloggerActionListener(this, 4)
        viewModel.templatesLiveData.observe(this) { templateList(it) }
        val coinCost = PelraVikDanceBloggerActionListener(this, 0)
        viewModel.aiModelsLiveData.observe(this) { coinCost(it) }
        val loading = PelraVikDanceBloggerActionListener(this, 6)
        viewModel.loadingLiveData.observe(this) { loading(it) }
        viewModel.toastLiveData.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) CommonUtils.showToast(event.content)
        }
        viewModel.vipRequiredEvent.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) vipPopup.value.show()
        }
        val worksDetail = PelraVikDanceBloggerActionListener(this, 1)
        viewModel.worksLiveData.observe(this) { worksDetail(it) }
    }

    override fun initRequestData() {
        viewModel.refresh()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the skin screen: the avatar may wear another skin now.
        viewModel.refresh()
    }

    override fun onDestroy() {
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    private fun showCurrentImage() {
        val image = viewModel.currentUserIpImage()
        mBinding.userIpNameTv.text = image?.name.orEmpty()
        Glide.with(mBinding.userIpIv)
            .load(image?.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .into(mBinding.userIpIv)
    }

    fun openSkins() {
        PelraVikDanceBloggerPopupFactory(this, 5)()
    }

    /** Makes [image] the current avatar on the server, then reloads the page for it. */
    fun selectUserIpImage(image: UserIpImage) {
        lifecycleScope.launch {
            AiServiceApi.updateUserIpImage(id = image.id ?: 0, isDefault = 1).awaitResult()
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = null
            viewModel.refresh()
        }
    }

    /** Loads the models for the video-setting dialog when it opens with none. */
    fun getSaleVideoRequestFrom(): suspend () -> List<AIModelBean> = {
        AiServiceApi.getAiModelList(viewModel.featureType).awaitResult().getOrNull().orEmpty()
            .also { viewModel.setAiModelList(it) }
    }

    /** The create button shows the coins the selected template costs (its own price, else the feature's). */
    fun updateCoinCost() {
        val template = mActionTemplateAdapter.getSelectedTemplate()
        val cost = template?.consumeGoldNum ?: if (template == null) 0 else AccountManager.getGoldCost(viewModel.featureType)
        mBinding.createTv.text = if (cost > 0) "立即生成（${cost}金币）" else "立即生成"
    }

    /** The labels that follow the selected template: the create button's cost. */
    fun refreshInfoLabels() {
        updateCoinCost()
    }

    fun updatePromptInput(enabled: Boolean) {
        mBinding.promptInput.isEnabled = enabled
        mBinding.promptInputContainer.alpha = if (enabled) 1f else 0.5f
    }

    /** The view model takes the prompt as typed. */
    fun refreshPromptText() {
        viewModel.prompt = mBinding.promptInput.text?.toString()
    }

    /** Another avatar is shown: the prompt typed for the last one is cleared. */
    fun resetUserIpImageViews() {
        mBinding.promptInput.setText("")
        refreshInfoLabels()
    }

    fun openUserIpWorks() {
        val image = viewModel.currentUserIpImage() ?: return
        userIpWorksOpened = true
        worksLauncher.launch(Intent(this, PelraVikUserIpWorksActivity::class.java).putExtra("extra_user_ip_image", image))
    }

    /** The avatar list as the works screen left it in the repository. */
    fun syncUserIpImages(): List<UserIpImage> = com.yt.aispeed.feature.pelravik.repository.PelraVikRepository.userIpImages

    /** Shows a synced avatar list and reloads the page when it differs from the one shown. */
    fun handleSyncResult(result: List<UserIpImage>, policy: UserIpPageRefreshPolicy) {
        if (policy == UserIpPageRefreshPolicy.ALWAYS_WHEN_LIST_CHANGED && result != viewModel.userIpImagesValue) {
            viewModel.setUserIpImages(result)
            viewModel.refresh()
        }
    }

    /** The prompt may be left empty; a typed one must fit PROMPT_MAX_LENGTH. */
    fun isPromptOptional(): Boolean = (mBinding.promptInput.text?.trim()?.length ?: 0) <= PROMPT_MAX_LENGTH

    fun showPromptToast() {
        CommonUtils.showToast("描述最多${PROMPT_MAX_LENGTH}字")
    }

    /** Keeps the prompt field above the keyboard (DanceBloggerActivityTask's scroll). */
    fun postScrollCheck() {
        mBinding.scrollView.post(DanceBloggerActivityTask(this, 0))
    }
}
