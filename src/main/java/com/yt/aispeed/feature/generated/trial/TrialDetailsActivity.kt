/*
 * The trial result screen a generator opens for a user without VIP who still has a trial left.
 * startTrialDetails passes the FeatureRouteParam; initView reads it, wires the generating-state
 * view to GenerateStateClickHandler and, on the first start, sends the trial request of the
 * route's feature (createVideoTrial). The view model's trial record goes to TrialDetailsCallback
 * branch 0, each polled work to branch 1, delete results to branch 2 and the request state to
 * branch 3. A finished trial keeps its watermark and mask: only after the user becomes VIP (the
 * VIP popup, checked again in onResume) is the gold-coin panel shown, and its button triggers the
 * real generation through pay-success-callback, whose work is then polled like any other. Save and
 * Publish (TrialClickListener) save the trial video through requireGenerationPermission and
 * CreateCallback.
 */
package com.yt.aispeed.feature.generated.trial

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TrialDetailsBinding
import app.session.AccountManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.entity.VipGenerateWaitDescMode
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.WorksInspirationPreviewBuilder
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import com.yt.aispeed.feature.generated.works.WorksInspirationPreviewAdapter
import com.yt.aispeed.feature.pelravik.MultiActivityBackPressedCallback
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.AlertCenterDialog
import app.util2.ViewFinder
import android.text.method.LinkMovementMethod
import com.yt.aispeed.pop.TrialLimitDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.AudioPlayer
import com.yt.aispeed.widget.VideoGenerateStateView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 体验详情页
 */
class TrialDetailsActivity : BaseActivity<TrialDetailsBinding, TrialDetailsViewModel>() {

    companion object {
        private const val KEY_ROUTE_PARAM = "key_feature_route_param"

        /** Opens the trial screen for a route; with a launcher the caller gets the result. */
        @JvmStatic
        @JvmOverloads
        fun startTrialDetails(
            context: Context,
            routeParam: FeatureRouteParam,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, TrialDetailsActivity::class.java)
                .putExtra(KEY_ROUTE_PARAM, routeParam)
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }
    }

    val viewModel: TrialDetailsViewModel get() = mViewModel

    /** Null only when the screen was opened without a route, in which case it finishes. */
    var routeParam: FeatureRouteParam? = null

    @JvmField
    var featureType: FeatureType = FeatureType.UNKNOWN

    var waitDescMode: VipGenerateWaitDescMode = VipGenerateWaitDescMode.DEFAULT

    /** When the trial request was sent; the success animation waits until two seconds have passed. */
    var generateStartTime: Long = 0L

    /** True once pay-success-callback has converted the paused trial into a real generation. */
    var isTrialPaused = false

    var isVipUpgradeRequested = false

    /** Limits the generating-view analytics to the first DOING poll. */
    var isTrialReturned = false

    @JvmField
    var isVideoPaused = false

    var isGenerating = false

    val screenWidth: Int = ScreenUtils.getScreenWidth()
    val maxImageHeight: Int = SizeUtils.dp2px(500f)

    /** Bundled clips the non-VIP story preview plays when the work has no video of its own. */
    val fallbackVideoResIds = intArrayOf(R.raw.vip_video_1, R.raw.vip_video_2, R.raw.vip_video_3)

    val mGSYVideoOptionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()
        .setIsTouchWiget(false)
        .setRotateWithSystem(false)
        .setAutoFullWithSize(false)
        .setCacheWithPlay(true)
        .setNeedShowWifiTip(false)

    /** Run once the video-guidelines dialog is confirmed (TrialDetailsDispatcher action 5). */
    var pendingPermissionAction: (() -> Unit)? = null

    val vipProductPopup: VipProductPopup by lazy {
        val popup = VipProductPopup(
            this,
            true,
            supportFragmentManager,
            FeatureAnalyticsContextSource { featureAnalyticsContext() },
            true
        )
        XPopup.Builder(this).asCustom(popup) as VipProductPopup
    }

    /**
     * The video guidelines, asked once before the first save of a feature that needs them; built as
     * work detail's (DetailsDeferredAction 16): 使用公约, the convention text and 接受并继续.
     */
    private val videoGuidelinesDialog: AlertCenterDialog by lazy {
        AlertCenterDialog(this, true, true, true, "使用公约", -1f, -1, ViewFinder.buildConventionText(), -1f, -1, -1, LinkMovementMethod.getInstance(), "接受并继续").apply {
            dismissCallback = { _, confirm -> if (confirm) TrialDialogDismissHandler(this@TrialDetailsActivity, 0)(this, this) }
        }
    }

    val trialLimitDialog: TrialLimitDialog by lazy {
        val dialog = TrialLimitDialog(this).apply {
            primaryTrialListener = TrialDialogDismissHandler(this@TrialDetailsActivity, 5)
            secondaryTrialListener = TrialDialogDismissHandler(this@TrialDetailsActivity, 6)
        }
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog) as TrialLimitDialog
    }

    /** The work's reference images and videos under its text; a tap opens one full screen. */
    private val inspirationPreviewAdapter = WorksInspirationPreviewAdapter()

    private val audioPlayer by lazy { AudioPlayer().also { lifecycle.addObserver(it) } }

    private var animateJob: Job? = null

    override fun TrialDetailsBinding.initView() {
        val param = intent.getParcelableExtra<FeatureRouteParam>(KEY_ROUTE_PARAM)
        if (param == null) {
            finish()
            return
        }
        routeParam = param
        featureType = FeatureType.fromId(param.featureTypeId) ?: FeatureType.UNKNOWN
        waitDescMode = param.vipGenerateWaitDescMode
        titleBar.setLeftImageViewOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this@TrialDetailsActivity, MultiActivityBackPressedCallback(this@TrialDetailsActivity, 5))
        titleBar.setRightImageViewOnClickListener(DeleteWorksClickListener(this@TrialDetailsActivity))
        titleBar.setShowRightImageView(false)
        generatingState.callback = GenerateStateClickHandler(this@TrialDetailsActivity)
        videoView.isVisible = false
        hideBottomButtons()
        tvSaveToAlbum.setOnClickListener(TrialClickListener(tvSaveToAlbum, emptyArray(), this@TrialDetailsActivity, 0))
        tvPublishToDouyin.setOnClickListener(TrialClickListener(tvPublishToDouyin, emptyArray(), this@TrialDetailsActivity, 1))
        copyArea.setOnClickListener(DispatchClickListener(copyArea, emptyArray(), this@TrialDetailsActivity, 4))
        inspirationPreviewAdapter.setOnItemClickListener(WorksPreviewClickListener(inspirationPreviewAdapter))
        inspirationPreviewRv.layoutManager = LinearLayoutManager(this@TrialDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
        inspirationPreviewRv.adapter = inspirationPreviewAdapter
    }

    override fun initObserve() {
        val recordCallback = TrialDetailsCallback(this, 0)
        val worksCallback = TrialDetailsCallback(this, 1)
        val deleteCallback = TrialDetailsCallback(this, 2)
        val stateCallback = TrialDetailsCallback(this, 3)
        viewModel.trialEntity.observe(this, Observer { recordCallback(it) })
        viewModel.works.observe(this, Observer { worksCallback(it) })
        viewModel.deleteResultState.observe(this, Observer { deleteCallback(it) })
        viewModel.state.observe(this, Observer { stateCallback(it) })
    }

    override fun initRequestData() {
        if (routeParam != null && viewModel.trialEntity.value == null) {
            createVideoTrial()
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(mBinding.titleBar)
            .init()
    }

    /**
     * Sends the trial request of the route's feature and shows the generating state meanwhile.
     * A route without the parameters its feature needs posts the parameter failure.
     */
    fun createVideoTrial() {
        val param = routeParam
        generateStartTime = System.currentTimeMillis()
        isGenerating = true
        mBinding.generatingState.isVisible = true
        mBinding.generatingState.showGeneratingState(initialProgress = 0)
        lifecycleScope.launch {
            if (param == null) {
                viewModel.postGenerationFailure()
                return@launch
            }
            val request = param.requestParam
            when (featureType) {
                FeatureType.AUTO_VIDEO -> if (request != null) {
                    viewModel.createStoryVideoTrial(
                        templateType = param.featureTypeId.toString(),
                        acsId = param.acsId.toString(),
                        title = request.title.orEmpty(),
                        text = request.text.orEmpty(),
                        dubbingId = request.voiceId?.toString().orEmpty(),
                        musicId = request.musicId.orEmpty(),
                        videoSize = request.sizeId?.toString().orEmpty(),
                        videoStyle = request.styleId?.toString().orEmpty(),
                        rate = request.voiceRate?.toString().orEmpty(),
                        pitch = request.voicePitch?.toString().orEmpty(),
                        trialVersion = request.version.orEmpty()
                    )
                } else {
                    viewModel.postGenerationFailure()
                }

                FeatureType.SALE_HOT_REPLICA -> param.saleHotReplicaCreateParam
                    ?.let { viewModel.createSaleHotReplicaTrialByRouteParam(it) }
                    ?: viewModel.postGenerationFailure()

                FeatureType.CREATIVE_VIDEO -> request?.creativeVideoRequestParam
                    ?.let { viewModel.generateTrialCreativeVideo(it) }
                    ?: viewModel.postGenerationFailure()

                FeatureType.SALE_VIDEO, FeatureType.STORY_SALE_VIDEO, FeatureType.SINGING_SALE_VIDEO -> param.pelraVikSaleVideoCreateParam
                    ?.let { viewModel.createSaleVideoTrialByRouteParam(it) }
                    ?: viewModel.postGenerationFailure()

                FeatureType.IMG2VIDEO -> awaitTrial {
                    val images = (request?.fileList as? List<*>)?.map { it.toString() }
                        ?: listOf(param.imagePath).filter { it.isNotEmpty() }
                    AiServiceApi.createTrialVideo(
                        images, request?.text ?: param.description,
                        request?.music?.toString(), request?.musicVolume?.toString(),
                        request?.musicId, param.exampleItem?.id?.toString(), null, request?.version
                    )
                }

                FeatureType.LIP_SYNC -> awaitTrial {
                    AiServiceApi.generateTrialLipSyncVideo(
                        param.featureTypeId, param.materialVideoId, param.materialImageId, param.imagePath
                    )
                }

                FeatureType.PHOTO_DANCE, FeatureType.PET_DANCE -> awaitTrial {
                    AiServiceApi.generateTrialDanceVideo(
                        param.featureTypeId, param.materialVideoId, param.materialImageId, param.imagePath
                    )
                }

                else -> viewModel.postGenerationFailure()
            }
        }
    }

    private suspend fun awaitTrial(request: () -> rxhttp.wrapper.coroutines.Await<CreateTrialRecordEntity>) {
        try {
            val record = request().await()
            viewModel.refreshUserInfo()
            viewModel.postTrialEntity(record)
        } catch (t: Throwable) {
            viewModel.reportError(t, "createVideoTrial()")
        }
    }

    fun showSuccessTrialGenerateAnimate(delayTime: Long, trialEntity: CreateTrialRecordEntity) {
        animateJob?.cancel()
        animateJob = lifecycleScope.launch { playSuccessTrialGenerateAnimate(delayTime, trialEntity) }
    }

    /**
     * A successful record starts polling its work and lays the mask over the video card; a failed
     * one shows its message.
     */
    fun handleTrialRecord(record: CreateTrialRecordEntity) {
        if (!record.generatedSuccess) {
            showGenerateFailed(record.generatedFailMsg)
            return
        }
        viewModel.startPollingTrialRecord(record.aiMyWordsId)
        lifecycleScope.launch { fadeInVideoMask(0L) }
    }

    fun showGenerateFailed(failMsg: String?) {
        isGenerating = false
        mBinding.generatingState.isVisible = true
        mBinding.generatingState.showSendFailed(failMsg, if (failMsg.isNullOrBlank()) 3 else 2)
        updateToolbarMenu()
    }

    /** Chooses between the failure and the weak-network panel by the network's state. */
    fun showGenerateError(failMsg: String?) {
        isGenerating = false
        mBinding.generatingState.isVisible = true
        lifecycleScope.launch { showGeneratingErrorByNetworkState(failMsg) }
        updateToolbarMenu()
    }

    /** A work whose status is unknown is shown as failed with its reason. */
    fun showWorksResult(works: MyWorks) {
        viewModel.stopPollingTrialRecord()
        showGenerateFailed(works.failReason)
    }

    /** The work's card (hidden until the first poll brings the work): its feature, as the works page names it, and text. */
    fun updateTextDescription(works: MyWorks) {
        mBinding.tvFeatureType.text = works.templateTypeName?.takeIf { it.isNotBlank() } ?: featureType.description
        mBinding.tvContentDescription.text = works.text.orEmpty()
        // As on the work's detail page, only the features that keep reference media show them.
        val previewList = if (featureType.isShowInspirationImageFeature) {
            WorksInspirationPreviewBuilder.buildForTrial(featureType, routeParam, viewModel.trialEntity.value, works)
        } else emptyList()
        inspirationPreviewAdapter.submitList(previewList)
        mBinding.inspirationPreviewRv.isVisible = previewList.isNotEmpty()
        mBinding.bottomWorksInfoContainer.isVisible = true
    }

    /** The finished work's time, as work detail's bindCreateTime: its end time, else its start time. */
    fun updateCreateTime(works: MyWorks) {
        mBinding.tvCreateTime.text = works.createEndTime?.takeIf { it.isNotEmpty() } ?: works.createStartTime.orEmpty()
    }

    fun showBottomButtons() {
        mBinding.bottomBtnContainer.isVisible = true
    }

    private fun hideBottomButtons() {
        mBinding.bottomBtnContainer.isVisible = false
    }

    /**
     * Runs a bottom button's action; for a feature that shows video guidelines, the first time
     * the guidelines dialog comes first and its confirm runs the action (TrialDetailsDispatcher 5).
     */
    fun requireGenerationPermission(action: () -> Unit) {
        if (featureType.isNeedShowVideoGuidelinesFeature &&
            MMKV.defaultMMKV().decodeBool("key_showed_video_guidelines", true)
        ) {
            pendingPermissionAction = action
            videoGuidelinesDialog.show()
            return
        }
        action()
    }

    fun setBottomButtonsEnabled(enabled: Boolean) {
        mBinding.tvSaveToAlbum.isEnabled = enabled
        mBinding.tvPublishToDouyin.isEnabled = enabled
    }

    /** Plays the work's audio beside the preview; a null or empty url plays nothing. */
    fun playAudio(url: String?) {
        if (url.isNullOrEmpty()) return
        audioPlayer.play(this, url, 1)
    }

    /** Polls the converted work by the trial's record id. */
    fun reportTrailId() {
        val record = viewModel.trialEntity.value
        viewModel.startPollingTrialRecord(record?.aiMyWordsId, record?.trailId?.toString())
    }

    /** The gold-coin panel's button: converts the paused trial into a real generation. */
    fun triggerWorkGeneration() {
        if (!AccountManager.isVip()) {
            if (!vipProductPopup.isShow) vipProductPopup.show()
            return
        }
        mBinding.generatingState.viewBinding.btnRetry.isEnabled = false
        lifecycleScope.launch { requestTriggerWorkGeneration() }
    }

    /** The delete icon is offered only when nothing is being generated. */
    /** System back leaves the page as the title bar's back button does. */
    fun handleBackPressed() {
        finish()
    }

    fun updateToolbarMenu() {
        mBinding.titleBar.setShowRightImageView(!isGenerating && viewModel.works.value != null)
    }

    fun onDownloadOverlayDismissed() {
        setBottomButtonsEnabled(true)
    }

    fun onDownloadVideoPublishConfirm() {
        setBottomButtonsEnabled(true)
    }

    fun onDownloadVideoPublishCancel(@Suppress("UNUSED_PARAMETER") mode: Any?) {
        setBottomButtonsEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // The paid gate: only a user who has become VIP since the trial finished gets the panel
        // that converts the trial into a watermark-free work.
        val state = mBinding.generatingState.mCurrentState
        if (AccountManager.isVip() && !isTrialPaused && !isVipUpgradeRequested &&
            (state == VideoGenerateStateView.State.GENERATED || state == VideoGenerateStateView.State.SUCCESS_TRIAL_GENERATE)
        ) {
            isVipUpgradeRequested = true
            lifecycleScope.launch { requestAndShowVipUpgradeGoldCoin() }
        }
        if (isVideoPaused && mBinding.videoView.visibility == View.VISIBLE) {
            mBinding.videoView.onVideoResume()
            isVideoPaused = false
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.visibility == View.VISIBLE) {
            mBinding.videoView.onVideoPause()
            isVideoPaused = true
        }
    }

    override fun onDestroy() {
        viewModel.stopPollingTrialRecord()
        mBinding.generatingState.stopAnimations()
        mBinding.videoView.release()
        super.onDestroy()
    }
}
