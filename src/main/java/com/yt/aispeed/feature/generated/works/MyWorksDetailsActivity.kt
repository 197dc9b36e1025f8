/*
 * Shows the detail screen for one generated work, passed in as a parcelable extra. Text-to-image
 * works get an image carousel; every other feature type gets a video card, a player and a
 * generation-status view. initView reads and validates the intent, then dispatches on the feature
 * type. renderCreationStatus is the shared renderer: it runs once at startup and again each time
 * worksDetailViewModel publishes a polled work, switching between the failure, VIP-waiting and
 * success layouts. A work that is still creating, opened from the generation page, starts polling,
 * and a successful result stops polling and starts playback. Download buttons pass through
 * runWhenVideoReady and requestStoragePermission before downloadVideo or downloadImage hands a URL
 * and file name to the download overlay. A task created from the image-to-video panel is
 * remembered and handed back to the caller by finishWithResult.
 */
package com.yt.aispeed.feature.generated.works

import app.session.AccountManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.setDebouncedClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.pop.ReportDeletionPopup
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.yt.aispeed.data.entity.works.WorksInspirationPreviewBuilder
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewViewModel
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import com.yt.aispeed.feature.example.SharedExampleViewModel
import com.yt.aispeed.feature.generated.trial.VideoPlaybackCallback
import com.yt.aispeed.pop.AIWatermarkConfirmDialog.AIMarkChoice
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.VideoDownloadOverlayDialog
import com.yt.aispeed.pop.VideoDownloadOverlayDialog.DownloadMode
import com.yt.aispeed.pop.vip.VipProductPopup
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.pop.panel.Img2VideoCreateSource
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.DownloadFileNameHelper.FileNameStrategy
import com.yt.aispeed.utils.FileDownloader.FileType
import com.yt.aispeed.utils.buildFileName
import com.yt.aispeed.utils.buildVideoFileName
import state.SuccessState
import com.yt.aispeed.utils.imageExtensions
import com.yt.aispeed.widget.CustomGSYVideoView
import com.yt.aispeed.widget.VideoGenerateStateView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import app.util.CommonUtils
import app.databinding.MyWorksDetailsBinding
import image.loadImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 作品详情页
 */
class MyWorksDetailsActivity : BaseActivity<MyWorksDetailsBinding, MyWorksDetailsViewModel>() {

    /**
     * The work currently on screen. initView sets it from the intent, and each polled result from
     * myWorksDetails replaces it. Download, back-press and resume logic all read it.
     */
    @JvmField
    internal var works: MyWorks? = null
    /**
     * Parsed from works.templateType in initView. UNKNOWN makes initView finish, and onPause and
     * onResume skip all player handling for TEXT2IMG and UNKNOWN.
     */
    var type: FeatureType = FeatureType.UNKNOWN
    /**
     * Also gates polling in handleCreatingWorks, the exit confirmation in handleBackPressed, and
     * the extras attached in finishWithResult.
     */
    @JvmField
    internal var fromGeneratedPage: Boolean = false //是否从生成页面过来
    /**
     * Only read by finishWithResult. There it must be true together with fromGeneratedPage and
     * newWorkPending before the new work is attached to the result.
     */
    internal var fromText2imgPage: Boolean = false //是否从文生图页面过来
    /**
     * Restored with VipGenerateWaitDescMode.fromName from the enum name that startWorksDetail
     * stores. It is passed to the generating-state view as its description mode.
     */
    private var vipWaitDescMode: VipGenerateWaitDescMode = VipGenerateWaitDescMode.DEFAULT

    /**
     * Assigned in initView and later fed by bindPromptAndInspiration. bindPromptAndInspiration
     * must not run before initView has assigned it.
     */
    private lateinit var mInspirationPreviewAdapter: WorksInspirationPreviewAdapter

    /**
     * Built once in initView with the shared player options. The success branch of
     * renderCreationStatus reuses it, adding the URL and a new callback before building the
     * player.
     */
    private lateinit var mGSYVideoOptionBuilder: GSYVideoOptionBuilder //播放配置

    /**
     * Read once when the activity is constructed. Together with maxVideoHeight it caps the
     * success-state video card at full screen width and at most 500 dp high.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val maxVideoHeight = SizeUtils.dp2px(500f)

    /**
     * Playback position taken from the player in onPause. onResume restores it before restarting a
     * player that has fallen back to its normal (not started) state.
     */
    private var seekOnStart: Long = 0

    private var photoAlbumPopup: BasePopupView? = null
    @JvmField
    internal var text2ImgPanelDialog: Text2ImgImagePanelDialog? = null
    /**
     * Created on the first showImg2VideoPanel call and reused on later calls. onDestroy dismisses,
     * destroys and clears it.
     */
    @JvmField
    internal var img2VideoPanelDialog: Img2VideoPanelDialog? = null

    //图片预览 Banner
    internal var imagePreviewBanner: BannerViewPager<MyWorksImage>? = null

    /**
     * Set to IMG2VIDEO when the image-to-video panel opens. The popups receive
     * currentFeatureAnalyticsContext as a function reference, so they read this value when they
     * report, not when they are built.
     */
    @JvmField
    internal var panelFeatureType: FeatureType? = null

    // 视频暂停状态
    private var videoPaused = false

    // 是否存在新生成的作品
    internal var newWorkPending = false
    /**
     * Set together with newWorkPending when the panel's task is created. finishWithResult puts it
     * in the result intent.
     */
    internal var newWork: MyWorks? = null

    // 待执行的视频操作（看完视频规范弹框后执行）
    var pendingAction: (() -> Unit)? = null

    /**
     * Lazily built, so the popup only exists after the first task-creation error. It reads the
     * analytics context through the function reference.
     */
    private val mCoinNotEnoughPopup by lazy {
        CoinNotEnoughPopup(this, FeatureAnalyticsContextSource.dynamic(::currentFeatureAnalyticsContext), ::openCoinRecharge).apply {
            popupInfo = createBlackPopupInfo()
        }
    }

    //视频规范弹框
    private val videoGuidelinesPopup: AlertCenterDialog by lazy {
        // Shown by runWhenVideoReady after it has stored the requested download in pendingAction;
        // confirming runs that download once the dialog is gone (MyWorksDialogCallbacks case 1).
        // DetailsDeferredAction 16 builds it with the convention's title, text and 接受并继续 button.
        (DetailsDeferredAction(this@MyWorksDetailsActivity, 16).invoke() as AlertCenterDialog).apply {
            dismissCallback = { _, confirm -> if (confirm) MyWorksDialogCallbacks(this@MyWorksDetailsActivity, 1)(this, this) }
        }
    }

    //生成中退出确认弹框
    private val generatingExitPopup: AlertCenterDialog by lazy {
        // Shown by handleBackPressed instead of finishing, when a creating work's first-tips flag
        // is still set; confirming clears the flag and leaves (MyWorksDialogCallbacks case 0).
        AlertCenterDialog(this@MyWorksDetailsActivity).apply {
            dismissCallback = { _, confirm -> if (confirm) MyWorksDialogCallbacks(this@MyWorksDetailsActivity, 0)(this, this) }
        }
    }

    /**
     * The payment center it opens handles the payment result itself.
     */
    @JvmField
    internal val mVipProductPopup: Lazy<VipProductPopup> = lazy {
        VipProductPopup(this, true, supportFragmentManager, FeatureAnalyticsContextSource.dynamic(::currentFeatureAnalyticsContext), false).apply {
            popupInfo = createBlackPopupInfo()
        }
    }

    /**
     * Shown whenever img2VideoViewModel emits unlockExampleEvent.
     */
    @JvmField
    internal val unlockPopup: Lazy<CoinNotEnoughPopup> = lazy {
        CoinNotEnoughPopup(this).apply {
            popupInfo = createBlackPopupInfo()
        }
    }

    /**
     * The title bar's report/delete sheet, built on first use on a dark background by
     * DetailsDeferredAction kind 15: report opens the report page, delete goes to
     * DeleteWorkClickListener.
     */
    val reportDeletionPopup: Lazy<ReportDeletionPopup> = lazy {
        DetailsDeferredAction(this, 15).invoke() as ReportDeletionPopup
    }

    /**
     * Created enabled, so every system back press goes through handleBackPressed. onDestroy
     * disables and removes it.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Registered in a property initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. It is used both by the VIP popup and, through
     * startWorksDetail, by callers.
     */
    internal val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only a successful result refreshes user info. Cancelled results are ignored.
                worksDetailViewModel.refreshUserInfo()
            }
            // A picked reference image goes back to the panel that asked for it.
            MyWorksDetailsClickHandler(this).onActivityResult(result)
        }

    /**
     * Scoped to this activity. It only supplies the collect, unlock and like results observed in
     * initObserve.
     */
    internal val sharedExampleViewModel: SharedExampleViewModel by viewModels()
    /**
     * Runs the image-to-video request from the panel. Its created task, errors and events are
     * observed in initObserve.
     */
    internal val img2VideoViewModel: Img2VideoNewViewModel by viewModels()
    /**
     * Owns the user-info refresh, the detail polling (started and stopped here) and the
     * pollingFailed signal.
     */
    val worksDetailViewModel: MyWorksDetailsViewModel by viewModels()

    /**
     * The name the screen's Java helpers (DetailsDismissRunnable) give the companion; it holds
     * nothing of its own.
     */
    object Companion

    companion object WorksDetailLauncher {

        /** The companion itself, as DetailsDeferredAction reads it. */
        @JvmField
        val launcher: WorksDetailLauncher = this

        /** The companion under the name DetailsDismissRunnable reads. */
        @JvmField
        val Companion: MyWorksDetailsActivity.Companion = MyWorksDetailsActivity.Companion

        // Maps each feature type to the MMKV key of its first-time exit tip. Any other type
        // returns null, which means handleBackPressed never asks for confirmation.
        @JvmStatic
        fun getFirstTipsKey(featureType: FeatureType): String? = when (featureType) {
            FeatureType.IMG2VIDEO -> "key_first_tips_generate_img2video"
            FeatureType.AUTO_VIDEO -> "key_first_tips_generate_auto_video"
            FeatureType.TALKING_VIDEO -> "key_first_tips_generate_dub_video"
            FeatureType.PHOTO_DANCE -> "key_first_tips_generate_photo_dance"
            FeatureType.LIP_SYNC -> "key_first_tips_generate_lip_sync"
            FeatureType.PET_DANCE -> "key_first_tips_generate_pet_dance"
            FeatureType.CREATIVE_VIDEO -> "key_first_tips_generate_creative_video"
            FeatureType.SALE_VIDEO -> "key_first_tips_generating_sale_video"
            FeatureType.AI_STAR_SALE_ANCHOR -> "key_first_tips_generating_ai_star_anchor_sale"
            FeatureType.AI_STAR_DANCE_BLOGGER -> "key_first_tips_generating_ai_star_dance_blogger"
            FeatureType.AI_STAR_STORE_VISIT_VIDEO -> "key_first_tips_generating_ai_star_store_visit_video"
            FeatureType.STORY_SALE_VIDEO -> "key_first_tips_generating_story_sale_video"
            FeatureType.SINGING_SALE_VIDEO -> "key_first_tips_generating_singing_sale_video"
            else -> null
        }

        /**
         * 图生视频 面板
         */
        @JvmStatic
        fun showImg2VideoPanel(
            activity: MyWorksDetailsActivity,
            duration: Int?,
            videoRatio: Int?,
            videoModelCode: String?,
            keepVoice: String? = "",
            inputText: String? = "",
            videoNum: Int? = 1,
            entryTag: String? = "",
            images: List<String>? = emptyList(),
            isNewVersion: Int? = 0,
            featureFromType: Img2VideoCreateSource?
        ) {
            // Recorded before the dialog exists, so analytics from popups opened afterwards report
            // the image-to-video feature.
            activity.panelFeatureType = FeatureType.IMG2VIDEO
            val exitingDialog = activity.img2VideoPanelDialog
            // The first call builds and caches the dialog. Later calls push the new values into
            // the cached instance, so only one panel exists per activity. Null duration and ratio
            // become 0, and null images become an empty list.
            if (exitingDialog == null) {
                val baseDialog = Img2VideoPanelDialog(
                    activity,
                    aspect = (videoRatio ?: 0).toString(),
                    duration = (duration ?: 0).toString(),
                    prompt = inputText ?: "",
                    prerenderResult = images ?: emptyList(),
                    createSource = featureFromType
                )
                // The panel closes on back press or outside touch, opens without animation, and
                // neither moves up for the keyboard nor focuses its text field.
                val popup = PopupInfo().apply {
                    this.isDismissOnBackPressed = true
                    this.isDismissOnTouchOutside = true
                    this.isMoveUpToKeyboard = false
                    this.autoFocusEditText = false
                    this.popupAnimation = PopupAnimation.NoAnimation
                    shadowBgColor = baseDialog.context.getColor(R.color.common_black70)
                    navigationBarColor = baseDialog.context.getColor(R.color.common_black50)
                }
                baseDialog.popupInfo = popup
                // Generation requests go to img2VideoViewModel (MyWorksDetailsCallbacks case 10 fills
                // the panel's callbacks). Their outcome comes back through createEvent or coinEvent
                // in initObserve.
                baseDialog.setImg2VideoPanelListener(MyWorksDetailsCallbacks(activity, 10))
                activity.img2VideoPanelDialog = baseDialog
            } else {
                exitingDialog.updateData(
                    acsId = exitingDialog.acsId,
                    aiModelConfigId = exitingDialog.aiModelConfigId,
                    aspect = (videoRatio ?: 0).toString(),
                    duration = (duration ?: 0).toString(),
                    quality = exitingDialog.quality,
                    soundSwitch = exitingDialog.soundSwitch,
                    prompt = inputText ?: "",
                    prerenderResult = images ?: emptyList(),
                    displayDemoPage = false
                )
                // updateData does not take the source, so the reused dialog gets it set here to
                // match a freshly built one.
                val dialog = activity.img2VideoPanelDialog
                dialog?.createSource = featureFromType
            }
            // Shown on both paths, whether the dialog was just built or updated.
            activity.img2VideoPanelDialog?.show()
        }

        // Packs the extras that initView reads back. The wait mode travels as its enum name. With
        // a launcher, the caller receives the intent set by finishWithResult; otherwise the
        // activity is started without a result.
        fun startWorksDetail(
            context: Context,
            myWorks: MyWorks,
            fromGeneratedPage: Boolean,
            fromText2imgPage: Boolean,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null,
            vipGenerateWaitDescMode: VipGenerateWaitDescMode = VipGenerateWaitDescMode.DEFAULT
        ) {
            val intent = Intent(context, MyWorksDetailsActivity::class.java).apply {
                putExtra("key_my_works", myWorks)
                putExtra("key_from_generated_page", fromGeneratedPage)
                putExtra("key_from_text2img_page", fromText2imgPage)
                putExtra("key_vip_generate_wait_desc_mode", vipGenerateWaitDescMode.name)
            }
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }
    }

    /**
     * Shared by the coin, VIP and unlock popups: they dismiss on outside touch and back press, and
     * use the same half-black shade for the shadow and the navigation bar.
     */
    fun createBlackPopupInfo(): PopupInfo {
        val color = getColor(R.color.common_black50)
        return createPopupInfo(true, color, color)
    }

    /**
     * The shadow colour is applied only when one is given, so null keeps PopupInfo's own default.
     * Any callback is cleared.
     */
    fun createPopupInfo(
        dismissOnTouchOutside: Boolean,
        shadowBgColor: Int?,
        navigationBarColor: Int
    ): PopupInfo {
        val info = PopupInfo()
        info.isDismissOnTouchOutside = dismissOnTouchOutside
        info.isDismissOnBackPressed = true
        if (shadowBgColor != null) {
            info.shadowBgColor = shadowBgColor
        }
        info.navigationBarColor = navigationBarColor
        info.xPopupCallback = null
        return info
    }

    /**
     * Built from panelFeatureType at each call, so it is null-based until the image-to-video panel
     * has been opened.
     */
    fun currentFeatureAnalyticsContext() =
        FeatureAnalyticsContext.fromFeatureType(panelFeatureType)

    /** The coin popup's confirm: the recharge screen. */
    private fun openCoinRecharge() {
        CoinRechargeActivity.startCoinRecharge(this)
    }

    /**
     * Loads user info once when the screen starts. activityResultLauncher repeats this after a
     * successful result.
     */
    override fun initRequestData() {
        worksDetailViewModel.refreshUserInfo()
    }

    /**
     * Registers the back handler first, then sizes the video card to screen width minus 30 dp at a
     * 345:550 ratio. For example, at density 3 on a 1080 px screen the width is 990 and the height
     * is 990*550/345 = 1578 with integer division.
     */
    override fun MyWorksDetailsBinding.initView() {
        onBackPressedDispatcher.addCallback(backPressCallback)// 拦截返回键
        mBinding.videoContainer.layoutParams?.let { layoutParamsV2 ->
            val videoWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            layoutParamsV2.width = videoWidth
            layoutParamsV2.height = videoWidth * 550 / 345
        }

        // 初始化 GSYVideo 基础配置
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        // Base player options: touch enabled, no rotation with the system, looping, caching while
        // playing, no release when audio focus is lost, replay on surface errors and no Wi-Fi tip.
        val builder = GSYVideoOptionBuilder()
        builder.apply {
            setIsTouchWiget(true)
            setRotateWithSystem(false)
            setAutoFullWithSize(false)
            setLooping(true)
            setCacheWithPlay(true)
            setReleaseWhenLossAudio(false)
            setSurfaceErrorPlay(true)
            setNeedShowWifiTip(false)
            setVideoAllCallBack(
                VideoPlaybackCallback(
                    muted = false,
                    volume = 1f,
                    tag = "initializeVideoView",
                    screenType = 1
                )
            )
        }
        mGSYVideoOptionBuilder = builder

        // Banner and quick-access setup sit in a try block whose exceptions are only printed, so a
        // failure here still lets the rest of initView run.
        try {
            // The lookup is nullable, so a layout without the banner leaves imagePreviewBanner
            // null. create() comes after all indicator settings.
            this@MyWorksDetailsActivity.imagePreviewBanner =
                findViewById<BannerViewPager<MyWorksImage>?>(R.id.worksDetailImagePreviewBanner)?.apply {
                    setAdapter(WorksImageBannerAdapter())
                    registerLifecycleObserver(lifecycle)
                    setIndicatorVisibility(View.VISIBLE)
                    setIndicatorStyle(4)
                    setIndicatorSliderRadius(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))
                    setIndicatorSliderWidth(SizeUtils.dp2px(12f))
                    setIndicatorHeight(SizeUtils.dp2px(4f))
                    setIndicatorSliderGap(0)
                    create()
                }

            // Quick-access items come from the system config. A null list is submitted as-is, and
            // an item click opens its feature for the shown image (MyWorksDetailsClickHandler).
            val mAdapter2 = WorksQuickAccessAdapter()
            val systemConfig = AccountManager.getSystemConfig()
            // 图生视频快捷入口
            mAdapter2.submitList(systemConfig?.imageToVideoQuickAccess)
            mAdapter2.setOnItemClickListener(MyWorksDetailsClickHandler(this@MyWorksDetailsActivity))
            mBinding.rvMenu.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(LinearItemDecoration.createSpacingOnly(SizeUtils.dp2px(20f)))
                (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                adapter = mAdapter2
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val previewAdapter = WorksInspirationPreviewAdapter()
        // Clicking a preview item opens it full screen.
        previewAdapter.setOnItemClickListener(MyWorksItemClickListener(previewAdapter))
        mInspirationPreviewAdapter = previewAdapter

        // 设置为横向滚动的 LayoutManager
        mBinding.inspirationPreviewRv.apply {
            layoutManager = LinearLayoutManager(this@MyWorksDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mInspirationPreviewAdapter
        }

        // 标题栏按钮点击
        mBinding.titleBar.setLeftImageViewOnClickListener(DetailsClickListener(this@MyWorksDetailsActivity, 0))
        mBinding.titleBar.setRightImageViewOnClickListener(DetailsClickListener(this@MyWorksDetailsActivity, 1))

        // 生成状态回调
        mBinding.generatingState.stateCallback = MyWorksStateViewCallback(this@MyWorksDetailsActivity)
        mBinding.generatingState.setDebouncedClickListener { }

        mBinding.tvVideoGuidelines.setDebouncedClickListener { }

        mBinding.ivVideoGuidelinesSelection.setDebouncedClickListener { }

        // 参考图区域
        mBinding.referenceImageLl.setDebouncedClickListener {
            // Reopens the image-to-video panel prefilled with this work's reference images. The
            // other settings are null, so the panel receives 0 for duration and ratio.
            showImg2VideoPanel(
                this@MyWorksDetailsActivity,
                duration = null,
                videoRatio = null,
                videoModelCode = null,
                images = works?.imageVideo?.images,
                featureFromType = null
            )
        }

        // 底部操作按钮
        // Image works go through the storage permission check, video works through
        // runWhenVideoReady; DownloadClickListener kind 0 downloads (and reports the click), kind 1
        // publishes.
        mBinding.tvSaveToAlbum.setOnClickListener(DownloadClickListener(mBinding.tvSaveToAlbum, emptyArray(), this@MyWorksDetailsActivity, 0))
        mBinding.tvPublishToDouyin.setOnClickListener(DownloadClickListener(mBinding.tvPublishToDouyin, emptyArray(), this@MyWorksDetailsActivity, 1))

        // 复制描述
        // Copies whatever bindPromptAndInspiration last placed in the prompt view (DispatchClickListener 5).
        mBinding.llCopyArea.setOnClickListener(DispatchClickListener(mBinding.llCopyArea, emptyArray(), this@MyWorksDetailsActivity, 5))

        // Top padding is the status bar plus 68 dp. The success branch later recomputes it with 48
        // dp.
        val topPadding = CommonUtils.dpToPx(68f)
        val bottomPadding = CommonUtils.dpToPx(22f)
        mBinding.svVideoContainer.setPadding(0, BarUtils.getStatusBarHeight() + topPadding, 0, bottomPadding)

        // Primes the status view at 0 progress, then hides it until renderCreationStatus or
        // handleCreatingWorks needs it.
        mBinding.generatingState.showGeneratingState(initialProgress = 0)
        mBinding.generatingState.visibility = View.GONE

        // The quick-access section, the share icon and the bottom buttons start hidden and
        // disabled, and each branch below turns on what it needs.
        mBinding.rvMenu.visibility = View.GONE

        mBinding.titleBar.setShowRightImageView(false)
        hideBottomButtons()
        setActionButtonsEnabled(false)

        // API 33 and later use the typed getParcelableExtra; older versions fall back to the
        // deprecated untyped call.
        val myWorks: MyWorks? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("key_my_works", MyWorks::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("key_my_works")
        }
        // Stored before the analytics event and before validation, so an invalid open is still
        // reported, with a possibly null classification.
        works = myWorks
        // 埋点
        AnalyticsReporter.reportEvent(
            eventName = "speed_record_detail_click",
            extraParams = ExtraParams(
                templateClassification = myWorks?.templateTypeName,
            )
        )

        fromGeneratedPage = intent.getBooleanExtra("key_from_generated_page", false)
        fromText2imgPage = intent.getBooleanExtra("key_from_text2img_page", false)
        vipWaitDescMode = VipGenerateWaitDescMode.fromName(intent.getStringExtra("key_vip_generate_wait_desc_mode"))
        // safeParse turns a missing or unrecognised templateType into UNKNOWN, which the check
        // below rejects.
        type = FeatureType.safeParse(works?.templateType)
        mBinding.tvFeatureType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_inspiration_tags, 0, 0, 0)

        // The type label row is shown only for recognised types. Unknown types finish immediately
        // after this anyway.
        mBinding.bottomWorksInfoContainer.visibility =
            if (type != FeatureType.UNKNOWN) View.VISIBLE else View.GONE

        val current = works
        // A missing work or an unknown type shows a toast and finishes. The return skips all
        // rendering.
        if (current == null || type == FeatureType.UNKNOWN) {
            CommonUtils.showToast("获取作品失败,请稍后重试")
            finish()
            return
        }

        when (type) {
            // The image branch swaps the video area for the carousel. This branch never polls or
            // renders creation status.
            FeatureType.TEXT2IMG -> {
                mBinding.svVideoContainer.visibility = View.GONE
                mBinding.imageContainer.visibility = View.VISIBLE
                // 只保留生成成功的图片
                val mList = current.promptToImage?.filter { it.status == "success" }
                // With no successful images the carousel stays empty, but the buttons below are
                // still shown and enabled.
                if (!mList.isNullOrEmpty()) {
                    // The carousel's internal indicator layout is restyled and lifted 30 dp only
                    // when there is more than one image.
                    mBinding.imagePreviewBanner.findViewById<View>(R.id.bvp_layout_indicator)?.let { indicator ->
                        if (indicator is RelativeLayout && indicator.childCount != 0 && mList.size > 1) {
                            val indicatorView = indicator.getChildAt(0)
                            (indicatorView as? IndicatorView)?.setBackgroundResource(R.drawable.bg_find_banner_indicator_bg)
                            (indicatorView?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                                bottomMargin = SizeUtils.dp2px(30f)
                            }
                        }
                    }
                    // The filtered list replaces the banner data. downloadImage later indexes this
                    // same data by the current page.
                    this@MyWorksDetailsActivity.imagePreviewBanner?.refreshData(mList)

                    // 切换到选中的图片
                    if (current.textToImageSelectImageId != -1) {
                        for ((index, item) in mList.withIndex()) {
                            if (item.id != null && item.id == current.textToImageSelectImageId) {
                                lifecycleScope.launch {
                                    delay(200)
                                    this@MyWorksDetailsActivity.imagePreviewBanner?.setCurrentItem(index, false)
                                    mBinding.imageContainer.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        mBinding.imageContainer.visibility = View.VISIBLE
                    }

                    // A single image always makes the container visible, whatever the selection
                    // state.
                    if (mList.size == 1) {
                        mBinding.imageContainer.visibility = View.VISIBLE
                    }
                }
                // The image branch always leaves the share icon visible and both action buttons
                // enabled.
                mBinding.titleBar.setShowRightImageView(true)
                mBinding.tvSaveToAlbum.isEnabled = true
                showBottomButtons()
                setActionButtonsEnabled(true)
            }
            else -> {
                // Every non-image type first renders the status of the work from the intent.
                // Polling may re-render it later.
                mBinding.svVideoContainer.visibility = View.VISIBLE
                mBinding.imageContainer.visibility = View.GONE
                renderCreationStatus(current)

                // The info line joins a frame label, the feature description and the model name.
                // For example, two images with model "M" give "首尾帧-<description>·M", and zero
                // images give just the description.
                if (type == FeatureType.IMG2VIDEO) {
                    mBinding.tvFeatureType.text = ""
                    val imageVideo = current.imageVideo
                    val imageList = imageVideo?.images ?: emptyList()
                    val sb: StringBuilder = StringBuilder()
                    // Branches on image count: 0 hides the reference row, 1 shows the first frame,
                    // 2 shows the first and last frames, and three or more show the first image
                    // with the multi-image tag.
                    when (imageList.size) {
                        0 -> {
                            mBinding.referenceImageLl.visibility = View.GONE
                        }

                        1 -> {
                            mBinding.referenceImageLl.visibility = View.VISIBLE
                            mBinding.referenceImageOneIv.visibility = View.VISIBLE
                            mBinding.referenceImageTowIv.visibility = View.GONE
                            mBinding.referenceImageMore.visibility = View.GONE
                            mBinding.referenceImageOneIv.loadImage(imageList.getOrNull(0))
                            sb.append("首帧")
                        }

                        2 -> {
                            mBinding.referenceImageLl.visibility = View.VISIBLE
                            mBinding.referenceImageOneIv.visibility = View.VISIBLE
                            mBinding.referenceImageTowIv.visibility = View.VISIBLE
                            mBinding.referenceImageMore.visibility = View.GONE
                            mBinding.referenceImageOneIv.loadImage(imageList.getOrNull(0))
                            mBinding.referenceImageTowIv.loadImage(imageList.getOrNull(1))
                            sb.append("首尾帧")
                        }

                        else -> {
                            mBinding.referenceImageLl.visibility = View.VISIBLE
                            mBinding.referenceImageOneIv.visibility = View.VISIBLE
                            mBinding.referenceImageTowIv.visibility = View.GONE
                            mBinding.referenceImageMore.visibility = View.VISIBLE
                            mBinding.referenceImageOneIv.loadImage(imageList.getOrNull(0))
                            sb.append("多图参考")
                        }
                    }

                    // The dash is added only after a frame label, so an image-less work does not
                    // start with a separator.
                    if (sb.isNotBlank()) sb.append("-")
                    sb.append(type.description)
                    val modelName = imageVideo?.modelName
                    if (modelName != null && modelName.isNotBlank()) {
                        sb.append("·")
                        sb.append(imageVideo.modelName)
                    }
                    // The line hides only when the label, the description and the model name are
                    // all blank.
                    mBinding.referenceImageHintTv.visibility = if (sb.isBlank()) View.GONE else View.VISIBLE
                    mBinding.referenceImageHintTv.text = sb
                } else {
                    // Other video types show the template name, falling back to the feature
                    // description when the name is null or blank, and never show the reference
                    // row.
                    mBinding.tvFeatureType.text =
                        current.templateTypeName?.takeIf { it.isNotBlank() } ?: type.description
                    mBinding.referenceImageHintTv.visibility = View.GONE
                    mBinding.referenceImageLl.visibility = View.GONE
                }

                // A creating work opened from the generation page keeps the bottom buttons hidden
                // and ends initView here, leaving polling to drive later renders.
                if (handleCreatingWorks(current)) {
                    hideBottomButtons()
                    return
                }
                // Every other video work gets enabled buttons, even when renderCreationStatus has
                // just disabled them for a failed or VIP work.
                showBottomButtons()
                setActionButtonsEnabled(true)
            }
        }
    }

    /**
     * Wires view-model outputs to the UI. Most of the shown handlers either re-render the work or
     * open a popup.
     */
    override fun initObserve() {
        // A task created from the panel: loading while it is sent, then the new work goes back
        // to the caller, or to the image-to-video page when this page came from text to image.
        img2VideoViewModel.createEvent.observe(this, MyWorksDetailsCallbacks(this, 4))

        // Each polled detail replaces works before re-rendering, so later downloads and back
        // presses see the latest status.
        worksDetailViewModel.myWorksDetails.observe(this, MyWorksDetailsCallbacks(this, 7))

        worksDetailViewModel.userInfo.observe(this) { }

        // The delete result: success closes the page with the deleted id, failure only says so.
        worksDetailViewModel.messageLiveData.observe(this, MyWorksDetailsCallbacks(this, 8))

        // A failed poll renders null, which runs the network check in renderCreationStatus.
        worksDetailViewModel.pollingFailed.observe(this) {
            renderCreationStatus(null)
        }

        sharedExampleViewModel.collectResult.observe(this) { }

        // Every task-creation error opens the coin-not-enough popup.
        img2VideoViewModel.coinEvent.observe(this) {
            mCoinNotEnoughPopup.show()
        }

        // The VIP popup is not shown while the activity is finishing or destroyed.
        sharedExampleViewModel.unlockResult.observe(this) {
            if (!isFinishing && !isDestroyed) {
                mVipProductPopup.value.show()
            }
        }

        img2VideoViewModel.vipEvent.observe(this) {
            unlockPopup.value.show()
        }

        sharedExampleViewModel.likeResult.observe(this) { }
    }

    /**
     * With a null work, the method decides between failure and network error. If the active
     * network reports connected, NetworkUtils.isAvailable runs on the IO dispatcher, because it
     * probes the network and must stay off the main thread. A reachable network shows failure, and
     * anything else shows the network error state.
     */
    internal fun renderCreationStatus(works: MyWorks?) {
        if (works == null) {
            val networkManager =
                Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork: NetworkInfo? = networkManager?.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                lifecycleScope.launch {
                    val isAvailable =
                        withContext(Dispatchers.IO) {
                            NetworkUtils.isAvailable()
                        }
                    if (isAvailable) {
                        mBinding.generatingState.showFailureState()
                    } else {
                        mBinding.generatingState.showNetworkErrorState()
                    }
                }
            } else {
                mBinding.generatingState.showNetworkErrorState()
            }
            return
        }

        // Dispatches on the status enum. Statuses not listed here leave the UI unchanged.
        when (works.createStatusSupport.getStatusEnum()) {
            // Failure disables the downloads, shows the failure state and still fills in the
            // prompt and creation time.
            CreationStatus.FAILED -> {
                setActionButtonsEnabled(false)
                mBinding.generatingState.visibility = View.VISIBLE
                mBinding.generatingState.showFailureState()
                mBinding.titleBar.setShowRightImageView(true)
                bindPromptAndInspiration(works)
                bindCreateTime(works)
            }
            CreationStatus.CREATING -> {
                // The generating state is shown only when the view is not already in
                // GENERATING_VIP, so repeated polls don't reset progress to 15. The time text is
                // still refreshed on every poll.
                if (mBinding.generatingState.mCurrentState != VideoGenerateStateView.State.GENERATING_VIP) {
                    mBinding.generatingState.visibility = View.VISIBLE
                    mBinding.generatingState.showGeneratingState(
                        desc = AccountManager.getVipGenerateWaitDesc(type),
                        textLength = works.text?.length ?: 0,
                        descMode = vipWaitDescMode,
                        initialProgress = 15
                    )
                }
                mBinding.generatingState.updateCreateTimeText(works.worksCreateTimeText)
                setActionButtonsEnabled(false)
                bindPromptAndInspiration(works)
                bindCreateTime(works)
            }
            // Success stops polling first, hides the status view and re-enables the downloads,
            // then resizes the card and starts playback.
            CreationStatus.SUCCESS -> {
                worksDetailViewModel.stopPolling()
                mBinding.titleBar.setShowRightImageView(true)
                mBinding.generatingState.visibility = View.GONE
                setActionButtonsEnabled(true)
                bindPromptAndInspiration(works)
                bindCreateTime(works)

                // The bottom shadow grows to 91 dp, and the top padding shrinks from initView's 68
                // dp to 48 dp plus the status bar.
                val shadowHeight = CommonUtils.dpToPx(91f)
                mBinding.ivBottomShadow.layoutParams?.height = shadowHeight
                mBinding.ivBottomShadow.requestLayout()
                val topPadding = CommonUtils.dpToPx(48f)
                val bottomPadding = CommonUtils.dpToPx(22f)
                mBinding.svVideoContainer.setPadding(0, BarUtils.getStatusBarHeight() + topPadding, 0, bottomPadding)
                val worksImageInfo = works.imgInfoArr
                // The default show type keeps the video's own proportions inside the resized card.
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
                val videoWidth = worksImageInfo?.width ?: 0
                val videoHeight = worksImageInfo?.height ?: 0
                val videoCard = mBinding.videoContainer
                // 匹配视频比例
                if (videoWidth > 0 && videoHeight > 0) {
                    (videoCard.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
                    // Full-width height is screenWidth divided by width/height. For a 1080x1920
                    // video on a 1080 px screen the height is 1920, which exceeds 500 dp (1500 px
                    // at density 3) and is capped to 1500. A 1920x1080 video gives 607 and is
                    // kept.
                    val videoRatio = videoWidth.toFloat() / videoHeight
                    val adjustedHeight = (screenWidth / videoRatio).toInt()

                    // Both branches keep the full screen width and square corners; only the height
                    // differs.
                    if (adjustedHeight <= maxVideoHeight) {
                        // 高度未超限：宽度占满屏幕，高度按比例计算
                        videoCard.layoutParams?.width = screenWidth
                        videoCard.layoutParams?.height = adjustedHeight
                        videoCard.radius = 0
                    } else {
                        // 高度超过上限：高度限制为上限，宽度占满屏幕
                        videoCard.layoutParams?.height = maxVideoHeight
                        videoCard.layoutParams?.width = screenWidth
                        videoCard.radius = 0
                    }
                } else {
                    // Without size info, the card gets 15 dp side margins and a 345:450 ratio. For
                    // example, 990 px wide gives 990*450/345 = 1291.
                    videoCard.radius = 0
                    // 无尺寸信息时使用默认比例
                    videoCard.layoutParams?.let { layoutParamsV2 ->
                        (layoutParamsV2 as? ViewGroup.MarginLayoutParams)?.setMargins(
                            SizeUtils.dp2px(15f),
                            0,
                            SizeUtils.dp2px(15f),
                            0
                        )
                        val defaultWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
                        layoutParamsV2.width = defaultWidth
                        layoutParamsV2.height = defaultWidth * 450 / 345
                    }
                }
                // Applies the new size before the player is built.
                videoCard.requestLayout()

                // 播放视频
                val videoUrl = works.watermarkVideoUrl ?: ""
                mBinding.videoView.loadVideoFrame(videoUrl)
                mBinding.videoView.visibility = View.VISIBLE

                // Reuses the builder from initView, adds the URL and swaps in a callback that
                // seeks from 1 s instead of enabling the second start.
                mGSYVideoOptionBuilder
                    .setUrl(videoUrl)
                    .setLooping(true)
                    .setReleaseWhenLossAudio(false)
                    .setVideoAllCallBack(
                        VideoPlaybackCallback(
                            muted = false,
                            volume = 1f,
                            tag = "handleMyWorksSuccess",
                            screenType = 1
                        )
                    )
                mGSYVideoOptionBuilder.build(mBinding.videoView)
                // Clearing the flag lets onResume restart this player after the activity returns
                // to the foreground.
                videoPaused = false
                mBinding.videoView.startPlayLogic()

                // Shows the buttons again, because handleCreatingWorks hid them while the work was
                // generating.
                showBottomButtons()
            }
        }
    }

    /**
     * 处理生成中的作品：展示生成状态并开始轮询作品详情
     */
    internal fun handleCreatingWorks(works: MyWorks): Boolean {
        // Returns true only for a creating work opened from the generation page. It then shows the
        // generating state at 15 progress, hides and pauses the player, sets videoPaused so
        // onResume won't restart it, and polls the work id every 15000 ms. A null id means no
        // polling is started.
        if (works.isCreating() && fromGeneratedPage) {
            mBinding.generatingState.visibility = View.VISIBLE
            mBinding.generatingState.showGeneratingState(
                desc = AccountManager.getVipGenerateWaitDesc(type),
                textLength = works.text?.length ?: 0,
                descMode = vipWaitDescMode,
                initialProgress = 15
            )
            mBinding.generatingState.updateCreateTimeText(works.worksCreateTimeText)
            mBinding.tvSaveToAlbum.isEnabled = false
            mBinding.videoView.visibility = View.GONE
            mBinding.videoView.onVideoPause()
            videoPaused = true

            // 开始轮询
            works.id?.let { id ->
                worksDetailViewModel.startPollingMyWorksDetails(id.toInt(), 15000L)
            }
            // The true result tells initView to keep the bottom buttons hidden and stop.
            return true
        }
        return false
    }

    /**
     * 视频生成成功时执行操作，需要时先展示视频规范弹框
     */
    fun runWhenVideoReady(block: () -> Unit) {
        // Runs the download only for a successfully created work. If the feature needs video
        // guidelines and the MMKV flag (default true) is still set, the action is parked in
        // pendingAction and the guidelines popup opens instead. Creating, failed and any other
        // state each show their own toast.
        val current = works
        if (current != null && current.isCreateSuccess()) {
            val action: () -> Unit = { block() }
            if (type.isNeedShowVideoGuidelinesFeature &&
                MMKV.defaultMMKV().decodeBool("key_showed_video_guidelines", true)
            ) {
                pendingAction = action
                videoGuidelinesPopup.show()
                return
            }
            action()
            return
        }
        if (works?.isCreating() == true) {
            CommonUtils.showToast("视频生成中,请稍候")
            return
        }
        if (works?.isCreateFailed() == true) {
            CommonUtils.showToast("视频生成失败,请手动退出后重新生成~")
            return
        }
        CommonUtils.showToast("出现先小问题,请稍候再试")
    }

    /**
     * The callback is captured before super.onDestroy. Cleanup runs inside one try block, so a
     * failing step skips the remaining steps but cannot crash the teardown.
     */
    override fun onDestroy() {
        val callback = backPressCallback
        super.onDestroy()

        try {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
            // 释放前恢复静音状态
            if (GSYVideoManager.instance().isNeedMute) GSYVideoManager.instance().isNeedMute = false
            GSYVideoManager.instance().curPlayerManager?.setVolume(1f, 1f) // 恢复音量
            mBinding.videoView.release()
            callback.isEnabled = false
            callback.remove()
            // Stops polling so no later result arrives for a destroyed activity.
            worksDetailViewModel.stopPolling()
            // 释放弹框资源
            photoAlbumPopup?.dismiss()
            photoAlbumPopup?.destroy()
            text2ImgPanelDialog?.dismiss()
            text2ImgPanelDialog?.destroy()
            img2VideoPanelDialog?.dismiss()
            img2VideoPanelDialog?.destroy()
            img2VideoPanelDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records whether the player was already paused before the lifecycle pause, so onResume can
     * tell a user pause from a background pause. Then it pauses and saves the position.
     */
    override fun onPause() {
        super.onPause()
        if (type != FeatureType.TEXT2IMG && type != FeatureType.UNKNOWN) {
            if (mBinding.videoView.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                videoPaused = true
            }
            mBinding.videoView.onVideoPause()
            seekOnStart = mBinding.videoView.currentPositionWhenPlaying.toLong()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Only runs for video works. A player that is merely paused resumes at once. A player back in
     * its normal state with a usable URL restarts after 1000 ms from the saved position. If
     * videoPaused is set, nothing happens.
     */
    override fun onResume() {
        super.onResume()

        if (type != FeatureType.TEXT2IMG && type != FeatureType.UNKNOWN) {
            val gsyVideoPlayer = mBinding.videoView
            val seek = seekOnStart
            if (!videoPaused) {
                val currentPlayer = gsyVideoPlayer.currentPlayer
                if (currentPlayer != null && currentPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    videoPaused = false
                    gsyVideoPlayer.currentPlayer?.onVideoResume()
                    return
                }
            }
            if (!videoPaused) {
                val currentPlayer = gsyVideoPlayer.currentPlayer
                if (currentPlayer != null && currentPlayer.currentState == GSYVideoView.CURRENT_STATE_NORMAL) {
                    val current = works ?: return
                    // Restarting is skipped when both the clean and the watermarked URLs are
                    // empty.
                    if (current.videoUrl.isNullOrEmpty() && works?.watermarkVideoUrl.isNullOrEmpty()) {
                        return
                    }
                    videoPaused = false
                    // Both the saved seek and the restart are posted together, so the position is
                    // applied before startPlayLogic.
                    gsyVideoPlayer.currentPlayer?.postDelayed({
                        gsyVideoPlayer.seekOnStart = seek
                        gsyVideoPlayer.startPlayLogic()
                    }, 1000L)
                }
            }
        }
    }

    /**
     * 隐藏 bottom buttons
     */
    private fun hideBottomButtons() {
        // Hides the button row and its shadow together. showBottomButtons reverses this.
        mBinding.llBottomBtnContainer.visibility = View.GONE
        mBinding.ivBottomShadow.visibility = View.GONE
    }

    /**
     * 请求图片读取权限
     */
    internal fun requestImagePermission(requestCode: Int) {
        // Requests READ_MEDIA_IMAGES through XXPermissions. Only a full grant shows the photo
        // album popup, and a denial does nothing.
        com.tencent.mm.opensdk.channel.a_2.c(
            XXPermissions.with(this@MyWorksDetailsActivity)
                .permission(listOf("android.permission.READ_MEDIA_IMAGES"))
        ).request(OnPermissionCallback { _, allGranted ->
            if (allGranted) {
                photoAlbumPopup?.show()
            }
        })
    }

    /**
     * Toggles only the enabled state; visibility is handled by show/hideBottomButtons.
     */
    private fun setActionButtonsEnabled(enabled: Boolean) {
        mBinding.tvSaveToAlbum.isEnabled = enabled
        mBinding.tvPublishToDouyin.isEnabled = enabled
    }

    /**
     * 显示 bottom buttons
     */
    private fun showBottomButtons() {
        // Restores the button row and its shadow that hideBottomButtons removed.
        mBinding.llBottomBtnContainer.visibility = View.VISIBLE
        mBinding.ivBottomShadow.visibility = View.VISIBLE
    }

    /**
     * Asks for confirmation only when the work is still creating, the type has a first-tips key
     * whose MMKV flag is still true (default true), and the screen was opened from the generation
     * page. Otherwise it finishes with a plain result.
     */
    fun handleBackPressed() {
        val current = works
        var needAlert = false
        if (current != null && current.isCreating()) {
            val firstTipsKey = getFirstTipsKey(type)
            val showTips = if (firstTipsKey != null) MMKV.defaultMMKV().decodeBool(firstTipsKey, true) else false
            if (showTips && fromGeneratedPage) {
                needAlert = true
            }
        }

        if (needAlert) {
            generatingExitPopup.show()
            return
        }
        finishWithResult(null)
    }

    // 系统状态栏设置
    override fun setStatusBar() {
        // The status bar is transparent with light icons, and padding is applied to the title bar
        // so it sits below the status bar.
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .titleBar(mBinding.titleBar)
            .navigationBarColor(R.color.colorPrimary) // 指定导航栏背景颜色
            .init()
    }

    /**
     * Always finishes with RESULT_OK. Only when the work came from both the generation and
     * text-to-image pages and a panel task is pending does it add generatedImageToVideo and
     * newWork. An existing generatedImageToVideo extra is kept as-is, and the pending flag is
     * cleared once the extras are added.
     */
    fun finishWithResult(resultIntent: Intent?) {
        if (fromGeneratedPage && fromText2imgPage && newWorkPending) {
            val dataIntent = resultIntent ?: Intent()
            if (!dataIntent.hasExtra("generatedImageToVideo")) {
                dataIntent.putExtra("generatedImageToVideo", true)
                newWork?.let { dataIntent.putExtra("newWork", it) }
                newWorkPending = false
            }
            setResult(RESULT_OK, dataIntent)
        } else {
            setResult(RESULT_OK, resultIntent)
        }
        finish()
    }

    /**
     * The text shown is the first non-empty of works.text, userDubLogs.text and
     * aiCreateStarTasks.prompt. The copy button shows only when that text is non-blank and one of
     * the three sources is non-empty.
     */
    private fun bindPromptAndInspiration(works: MyWorks?) {
        val inspirationText = when {
            works?.text != null && works.text?.isNotEmpty() == true -> works.text ?: ""
            works?.userDubLogs?.text != null && works.userDubLogs?.text?.isNotEmpty() == true -> works.userDubLogs?.text ?: ""
            works?.aiCreateStarTasks?.prompt != null && works.aiCreateStarTasks?.prompt?.isNotEmpty() == true -> works.aiCreateStarTasks?.prompt ?: ""
            else -> ""
        }
        val hasInspiration = inspirationText.isNotBlank()
        val canCopyInspiration = works?.text != null && works.text?.isNotEmpty() == true ||
                works?.userDubLogs?.text != null && works.userDubLogs?.text?.isNotEmpty() == true ||
                works?.aiCreateStarTasks?.prompt != null && works.aiCreateStarTasks?.prompt?.isNotEmpty() == true

        // Features with inspiration images always get the preview list. Whether the prompt text
        // appears alongside it depends on the second feature flag.
        if (type.isShowInspirationImageFeature) {
            if (type.isShowDescriptionWithInspirationFeature) {
                mBinding.tvContentDescription.text = inspirationText
                mBinding.inspirationPreviewRv.visibility = View.VISIBLE
                mBinding.tvContentDescription.visibility = if (hasInspiration) View.VISIBLE else View.GONE
                mBinding.llCopyArea.visibility = if (hasInspiration && canCopyInspiration) View.VISIBLE else View.GONE
            } else {
                mBinding.inspirationPreviewRv.visibility = View.VISIBLE
                mBinding.tvContentDescription.visibility = View.GONE
                mBinding.llCopyArea.visibility = View.GONE
            }

            // Previews are built from the works field, not the parameter. The list is hidden when
            // the builder returns nothing.
            val previewList = WorksInspirationPreviewBuilder.buildForMyWorks(type, this.works)
            if (previewList.isNotEmpty()) {
                mInspirationPreviewAdapter.submitList(previewList)
                mBinding.inspirationPreviewRv.visibility = View.VISIBLE
            } else {
                mBinding.inspirationPreviewRv.visibility = View.GONE
            }
        } else {
            // Features without inspiration images show only the text, hiding both the prompt and
            // the copy button when it is blank.
            mBinding.tvContentDescription.text = inspirationText
            mBinding.inspirationPreviewRv.visibility = View.GONE
            mBinding.tvContentDescription.visibility = if (hasInspiration) View.VISIBLE else View.GONE
            mBinding.llCopyArea.visibility = if (hasInspiration && canCopyInspiration) View.VISIBLE else View.GONE
        }

        // The template name fills the type label only when the label is still blank and the
        // reference row is hidden. For an image-to-video work with no reference images, initView's
        // empty label gets the name here.
        val templateTypeName = works?.templateTypeName
        if (!templateTypeName.isNullOrBlank() &&
            mBinding.tvFeatureType.text.isNullOrBlank() &&
            mBinding.referenceImageLl.visibility == View.GONE
        ) {
            mBinding.tvFeatureType.text = works.templateTypeName ?: ""
        }
    }

    /**
     * Prefers the end time, then the start time. With neither, the view is hidden and its text set
     * empty.
     */
    private fun bindCreateTime(works: MyWorks) {
        mBinding.tvCreateTime.text = when {
            works.createEndTime != null && works.createEndTime?.isNotEmpty() == true -> {
                mBinding.tvCreateTime.visibility = View.VISIBLE
                works.createEndTime
            }
            works.createStartTime != null && works.createStartTime?.isNotEmpty() == true -> {
                mBinding.tvCreateTime.visibility = View.VISIBLE
                works.createStartTime
            }
            else -> {
                mBinding.tvCreateTime.visibility = View.GONE
                ""
            }
        }
    }

    /**
     * DIRECT mode picks the clean URL only for WITHOUT_AI_MARK and otherwise the watermarked one.
     * UNLOCK always uses the watermarked URL. The decision is logged before the blank check.
     */
    fun downloadVideo(downloadMode: DownloadMode, userChoice: AIMarkChoice?) {
        // DIRECT 模式根据 userChoice 决定下载哪个版本
        val videoUrl: String? = when (downloadMode) {
            DownloadMode.DOWNLOAD_ONLY -> {
                when (userChoice) {
                    AIMarkChoice.WITH_AI_MARK -> works?.watermarkVideoUrl
                    AIMarkChoice.WITHOUT_AI_MARK -> works?.videoUrl
                    else -> works?.watermarkVideoUrl
                }
            }

            DownloadMode.PUBLISH_TO_DOUYIN -> works?.watermarkVideoUrl
        }

        // 记录详细的决策日志
        XLog.d(
            "[DownloadDecision][MyWorks][VIDEO] " +
                "mode=${downloadMode.name}, " +
                "markChoice=${userChoice?.name}, " +
                "cleanUrl=${works?.videoUrl}, " +
                "watermarkUrl=${works?.watermarkVideoUrl}, " +
                "resolvedUrl=$videoUrl"
        )

        if (videoUrl.isNullOrBlank()) {
            CommonUtils.showToast("视频地址为空,请稍候重试~")
            return
        }

        // The suffix records which variant was chosen. Since startDownload labels the variant by
        // looking for "_ai_mark" in the name, this must stay consistent with it.
        val variantSuffix = when (downloadMode) {
            DownloadMode.DOWNLOAD_ONLY -> if (userChoice == AIMarkChoice.WITHOUT_AI_MARK) "_clean" else "_ai_mark"
            DownloadMode.PUBLISH_TO_DOUYIN -> "_ai_mark"
        }
        // The name is derived from a hash of the URL plus the suffix.
        val fileName = buildVideoFileName(videoUrl, variantSuffix)

        startDownload(videoUrl, FileType.VIDEO, downloadMode, fileName)
    }

    /**
     * Rejects blank URLs with a toast that depends on the file type, then logs and opens the
     * download overlay with a callback holding the URL, type, mode, name and this activity.
     */
    private fun startDownload(url: String?, fileType: FileType, downloadMode: DownloadMode, fileName: String) {
        if (url.isNullOrBlank()) {
            val message = if (fileType == FileType.IMAGE) "图片地址为空,请稍候重试~" else "视频地址为空,请稍候重试~"
            CommonUtils.showToast(message)
            return
        }

        // The variant logged here is inferred only from the file name suffix.
        val variant = if (fileName.contains("_ai_mark")) "WITH_WATERMARK" else "WITHOUT_WATERMARK"
        XLog.d(
            "[DownloadOverlay][MyWorks][${fileType.name}] mode=${downloadMode.name}, variant=$variant, " +
                "fileName=$fileName, downloadUrl=$url"
        )

        VideoDownloadOverlayDialog.showOverlay(this, MyWorksDownloadOverlayCallback(
            url = url,
            fileType = fileType,
            downloadMode = downloadMode,
            fileName = fileName,
            activity = this
        ))
    }

    /**
     * 下载当前预览的图片（带 AI 标识版本）
     */
    fun downloadImage(downloadMode: DownloadMode) {
        // Uses the carousel page currently shown. If the data or the index is missing, the URL
        // stays null and the blank check shows a toast.
        val data = imagePreviewBanner?.data
        val currentItem = mBinding.imagePreviewBanner.currentItem
        val currentImage = data?.getOrNull(currentItem)
        var imageUrl: String? = null
        if (currentImage != null) {
            // Images always download the watermarked URL, whatever the download mode.
            imageUrl = currentImage.watermarkUrl

            XLog.d(
                "[DownloadDecision][MyWorks][IMAGE] " +
                    "mode=${downloadMode.name}, markChoice=WITH_AI_MARK, " +
                    "cleanUrl=${currentImage.imageUrl}, " +
                    "watermarkUrl=${currentImage.watermarkUrl}, " +
                    "resolvedUrl=$imageUrl, imageId=${currentImage.id}"
            )
        }

        if (imageUrl.isNullOrBlank()) {
            CommonUtils.showToast("图片地址为空,请稍候重试~")
            return
        }

        // The image name uses the "image" prefix with the "_ai_mark" suffix and a URL hash, and
        // the "jpg" default presumably applies when the URL's extension is not in imageExtensions.
        val fileName = buildFileName(
            imageUrl, "image", "_ai_mark", "jpg",
            imageExtensions, FileNameStrategy.URL_HASH
        )

        startDownload(imageUrl, FileType.IMAGE, downloadMode, fileName)
    }

    /**
     * Below API 29, the action waits until both read and write storage permissions are granted,
     * and a denial drops it silently. On API 29 and later, the action runs immediately without a
     * request.
     */
    fun requestStoragePermission(action: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 10 以下需要动态申请存储权限
            val permissions = listOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            com.tencent.mm.opensdk.channel.a_2.c(
                XXPermissions.with(this@MyWorksDetailsActivity)
                    .permission(permissions)
            ).request(OnPermissionCallback { _, allGranted ->
                if (allGranted) {
                    action()
                }
            })
            return
        }
        action()
    }
}
