/*
 * AI-avatar dance-blogger video screen: the current avatar (tap the picture or the add-skin
 * button: its skins; tap the name: its works), the dance templates of the feature with the user's own ones, an add button
 * that uploads an own dance video (picked from the gallery, trimmed in VideoCroppingActivity,
 * then made into a template and selected), an optional prompt and the create button. Adding an
 * own dance and creating need VIP: without it the VIP popup opens. The created work opens in the
 * work detail page. Back returns to the direction page it came from, otherwise to the main page.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityPelraVikDanceBloggerBinding
import app.session.AccountManager
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.create.motioncapture.ActionTemplateListAdapter
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikDanceBloggerViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.pop.AddActionNoticePopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.RouteParamReader
import picker.MediaPicker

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
    }

    val viewModel by viewModels<PelraVikDanceBloggerViewModel>()
    @JvmField
    var routeParam: FeatureRouteParam? = null
    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.AI_STAR_DANCE_BLOGGER).toFixedSource()
    val mActionTemplateAdapter = ActionTemplateListAdapter()

    var vipPopupShown = false
    /** The VIP popup; only the back key closes it. */
    val vipPopup: Lazy<VipProductPopup> = lazy {
        vipPopupShown = true
        VipProductPopup(this, true, supportFragmentManager, analyticsSource, false).also { popup ->
            popup.popupInfo = PopupInfo().apply {
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
                navigationBarColor = popup.context.getColor(R.color.windowBackground)
            }
        }
    }

    var userIpWorksOpened = false
    /** Set when an own dance video comes back trimmed and its upload starts. */
    var reloadPending = false
    var lastActionTime = 0L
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
        routeParam?.description?.takeIf { it.isNotBlank() }?.let { promptInput.setText(it) }
        promptInput.setOnClickListener(PelraVikDanceBloggerClickListener(this@PelraVikDanceBloggerActivity, 1))
        userIpIv.setOnClickListener { openSkins() }
        skinHeaderView.addSkinButtonView.setOnClickListener { openSkins() }
        userIpNameTv.setOnClickListener { openUserIpWorks() }
        templateList.layoutManager = LinearLayoutManager(this@PelraVikDanceBloggerActivity, LinearLayoutManager.HORIZONTAL, false)
        templateList.adapter = mActionTemplateAdapter
        mActionTemplateAdapter.setOnItemClickListener { _, _, position -> onTemplateClick(position) }
        addActionIv.setOnClickListener { addOwnDance() }
        createTv.setOnClickListener { create() }
        KeyboardUtils.registerSoftInputChangedListener(this@PelraVikDanceBloggerActivity, PelraVikDanceBloggerResultListener(this@PelraVikDanceBloggerActivity, 0))
    }

    override fun initObserve() {
        viewModel.userIpImagesLive.observe(this) { showCurrentImage() }
        viewModel.templatesLiveData.observe(this) { list ->
            mActionTemplateAdapter.submitList(list)
            if (list.none { it.isSelect }) {
                mActionTemplateAdapter.selectFirstAvailableTemplate()?.let { viewModel.selectActionTemplate(it.id ?: 0, list.indexOf(it)) }
            }
        }
        viewModel.loadingLiveData.observe(this) { loading -> if (loading) showLoading("生成中") else dismissLoading() }
        viewModel.toastLiveData.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) CommonUtils.showToast(event.content)
        }
        viewModel.vipRequiredEvent.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) vipPopup.value.show()
        }
        viewModel.worksLiveData.observe(this) { works ->
            MyWorksDetailsActivity.startWorksDetail(this, works, fromGeneratedPage = false, fromText2imgPage = false)
        }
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
        PelraVikImageSkinActivity.start(this, viewModel.currentUserIpImage())
    }

    private fun openUserIpWorks() {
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

    /** Loading cards ignore taps; during an upload taps only toast (once per 1.5 s); a tap selects. */
    private fun onTemplateClick(position: Int) {
        val template = mActionTemplateAdapter.items.getOrNull(position) ?: return
        if (template.showLoading) return
        if (viewModel.uploadJob?.isActive == true) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1500) return
            lastActionTime = now
            CommonUtils.showToast("模板上传中，上传完成后可切换")
            return
        }
        if (!template.isSelect && mActionTemplateAdapter.selectTemplateAt(position) != null) {
            viewModel.selectActionTemplate(template.id ?: 0, position)
        }
    }

    /** VIP only: shows how an own dance video should look, then opens the gallery for one. */
    private fun addOwnDance() {
        if (viewModel.uploadJob?.isActive == true) {
            CommonUtils.showToast("模板上传中，请稍候")
            return
        }
        if (!AccountManager.isVip()) {
            vipPopup.value.show()
            return
        }
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).isDestroyOnDismiss(true)
            .navigationBarColor(getColor(R.color.color_dialog_nav_bar))
            .asCustom(AddActionNoticePopup(this, R.raw.photo_dance) {
                MediaPicker.openGalleryPicker(this, PelraVikDanceBloggerVideoResultListener(this))
            }).show()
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

    /** Checks the prompt and the phone binding, then lets the view model create (it checks VIP). */
    fun create() {
        if (!isPromptOptional()) {
            showPromptToast()
            return
        }
        if (AccountManager.shouldBindMobile()) {
            LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
            return
        }
        viewModel.prompt = mBinding.promptInput.text?.toString()
        viewModel.startCreation()
    }
}
