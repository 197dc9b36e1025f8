/*
 * Runs a screen for making a product video that copies a reference video: the user supplies a
 * goods image, a reference video (a local file or a pasted link), a region, a language and model
 * settings, then submits. On start, initView seeds the image and video from the route parameter,
 * wires every control, and pushes state into the view model. Observers then redraw the labels, the
 * coin cost and the generate button's dimming as view-model and account data change. A single
 * ExoPlayer is built lazily for previewing the reference video, and a 250 ms handler loop keeps
 * the seek bar and time text in step with it. Popups and dialogs are built lazily and torn down in
 * onDestroy only if they were ever created.
 */
package com.yt.aispeed.feature.salevideo

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.setDebouncedClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.yt.aispeed.permission.withPermissionInterceptor
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.SaleVideoRegionAndLang
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiState
import com.yt.aispeed.feature.salevideo.viewmodel.SaleHotReplicaViewModel
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.pop.PelraVikSaleVideoSettingDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.SaleHotReplicaOptionDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import app.databinding.ActivitySaleHotReplicaBinding
import kotlin.math.max
import com.yt.aispeed.feature.create.observeWithCallback
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import app.session.AccountManager
import app.util.CommonUtils

/**
 * Reads its route parameter from the launching Intent, and copies it into the view model before
 * any view-model method that depends on it runs.
 */
class SaleHotReplicaActivity : BaseActivity<ActivitySaleHotReplicaBinding, SaleHotReplicaViewModel>() {

    val viewModel: SaleHotReplicaViewModel by viewModels()
    /**
     * Set once in initView from the Intent, or from the router's default for this feature when the
     * Intent carries none.
     */
    private var routeParam: FeatureRouteParam? = null
    lateinit var mExampleGoodsAdapter: SaleHotReplicaExampleAdapter
    /**
     * Kept so onDestroy can detach the exact watcher added to the short-link field.
     */
    private var searchTextWatcher: TextWatcher? = null
    /**
     * Null until preparePlayer first builds it, and null again after releasePlayer; every use goes
     * through a null check or a safe call.
     */
    var player: ExoPlayer? = null
    /**
     * Source currently loaded into the player; comparing against it is what stops the same media
     * item from being set and prepared twice.
     */
    var currentMediaUrl: String? = null
    /**
     * True while the user drags the seek bar; updateProgress then leaves the bar alone so the
     * thumb does not jump back under the finger.
     */
    @JvmField
    var isSeeking = false
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Self-reposting tick that refreshes progress every 250 ms; togglePlay starts it, while
     * pausing or releasing the player removes it.
     */
    val progressUpdater = object : Runnable {
        override fun run() {
            updateProgress()
            mainHandler.postDelayed(this, 250L)
        }
    }

    /** The analytics source of this screen, for the popups opened from it. */
    val analyticsSource = lazy { FeatureAnalyticsContext.fromFeatureType(FeatureType.SALE_HOT_REPLICA).toFixedSource() }

    // The flags record whether a lazy popup was created, so onDestroy does not create it just to dismiss it.
    val coinNotEnoughPopup by lazy {
        // The flag is set inside the initializer, so it turns true on first access, just before
        // the popup is built.
        isCoinPopupShown = true
        CoinNotEnoughPopup(this, analyticsSource.value) {
            showVipProductPopup()
        }
    }
    val vipProductPopup by lazy {
        isVipPopupShown = true
        // showVipProductPopup marks a purchase as started here; the account reload on return
        // (onRestart) refreshes the VIP state, which through vipLive refreshes the option labels.
        VipProductPopup(this)
    }
    private val mVideoSettingDialog by lazy {
        isVideoSettingDialogShown = true
        PelraVikSaleVideoSettingDialog(this).also { dialog ->
            dialog.onVipClick = {
                showVipProductPopup()
            }
            dialog.onModelSelected = { model ->
                viewModel.updateSelectedModel(model)
                updateOptionLabels()
            }
            // Lets the dialog fetch the model list itself when the list it was given by
            // showVideoSettingDialog is empty.
            dialog.modelListLoader = {
                viewModel.fetchAIModelList()
            }
            dialog.onDurationSelected = { duration ->
                viewModel.updateVideoDuration(duration)
                updateOptionLabels()
            }
            dialog.onSizeSelected = { size ->
                viewModel.updateVideoSize(size)
                updateOptionLabels()
            }
        }
    }
    private val optionDialog by lazy {
        isOptionDialogShown = true
        SaleHotReplicaOptionDialog(this).also { dialog ->
            dialog.onVipClick = {
                showVipProductPopup()
            }
        }
    }
    var isCoinPopupShown = false
    var isVipPopupShown = false
    var isVideoSettingDialogShown = false
    var isOptionDialogShown = false
    /** True only while the link field's text is set from code (SaleHotReplicaCallback). */
    var hasPendingState = false
    /** Raised when 立即生成 started the reference video's upload; the upload's end asks again. */
    var submitAfterUpload = false

    override fun ActivitySaleHotReplicaBinding.initView() {
        // The route parameter must be in the view model first, because the image and video seeding
        // below read it back from there.
        routeParam = FeatureRouter.getFeatureRouteParamOrDefault(intent, FeatureType.SALE_HOT_REPLICA)
        viewModel.routeParam = routeParam

        (
            routeParam?.exampleItem?.displayImageUrl?.takeIf { it.isNotBlank() }
                ?: viewModel.routeParam?.imagePath?.takeIf {
                    // Choice order: the example item's display image, if not blank, wins over the
                    // route's imagePath. The route path is used only if it is a remote http or
                    // https address, so a local path here is ignored.
                    it.isNotBlank() && (it.startsWith("http://") || it.startsWith("https://"))
                }
            )
            ?.let { goodsImagePath ->
                viewModel.clearGoodsImage()
                // Any previous image is cleared first, then the remote URL is set as both the
                // preview and the selected image, marked as not local and not uploading, so no
                // upload is started. The example id is kept only when it is positive.
                viewModel.setGoodsImage(
                    GoodsImageUiState(
                        previewPath = goodsImagePath,
                        selectedGoodsImageUrl = goodsImagePath,
                        selectedAiExampleDetailId = viewModel.routeParam?.exampleItem?.id?.takeIf { it > 0 },
                        isLocalSelection = false,
                        isUploading = false
                    )
                )
            }
        (
            viewModel.routeParam?.exampleItem?.videoUrl?.takeIf { it.isNotBlank() }
                ?: viewModel.routeParam?.exampleItem?.showVideo?.takeIf { it.isNotBlank() }
                ?: viewModel.routeParam?.videoPath?.takeIf {
                    // Same choice pattern for the video: the example's videoUrl, then its
                    // showVideo, then the route's videoPath, but only when that path is a remote
                    // address.
                    it.isNotBlank() && (it.startsWith("http://") || it.startsWith("https://"))
                }
            )
            ?.let { videoUrl ->
                viewModel.setReferenceVideo(videoUrl)
            }
        // Uses whatever wallet value is cached at this moment, which may be null; no fetch is made
        // here.
        viewModel.applyRegionAndLang(AccountManager.walletLiveData.value?.saleVideoRegionAndLang)
        SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.HotReplicaView)

        mBinding.titleBar.setLeftImageViewOnClickListener(FinishActivityClickListener(this@SaleHotReplicaActivity, 0))
        mBinding.titleBar.setRightTextViewOnClickListener { view ->
            FeatureRouter.openFeatureRequirement(view.context, FeatureType.SALE_HOT_REPLICA)
        }
        FeatureTitleBarBinder.bindTitleBar(mBinding.titleBar, FeatureType.SALE_HOT_REPLICA, this@SaleHotReplicaActivity)

        val goodsAdapter = SaleHotReplicaExampleAdapter()
        goodsAdapter.onItemClick = { view, bean ->
            SaleVideoItemClickHandler.onClick(
                SaleFeatureType.HOT_REPLICA,
                this@SaleHotReplicaActivity,
                viewModel,
                view,
                bean
            )
        }
        mExampleGoodsAdapter = goodsAdapter
        mBinding.exampleRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null
            isNestedScrollingEnabled = false
            addItemDecoration(
                LinearItemDecoration.createSpacingOnly(CommonUtils.dpToPx(10f))
            )
            adapter = mExampleGoodsAdapter
        }

        // Each edit of the link field picks one of three branches. A changed owner on a
        // course-type reference marks the input as edited; an empty field re-derives the example
        // selection; any other text drops the example selection, since the link no longer matches
        // it.
        searchTextWatcher = mBinding.shortUrlEt.addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->
                val inputText = text?.toString()
                val ownerType = viewModel.getReferenceVideoOwnerType()
                val ownerChanged = !inputText.isNullOrBlank() && viewModel.hasReferenceVideoOwnerChanged(inputText)
                if (ownerType == SaleVideoOwnerType.COURSE && ownerChanged) {
                    viewModel.markReferenceInputEdited()
                } else if (inputText.isNullOrBlank()) {
                    SaleVideoItemClickHandler.refreshExampleSelectionState(viewModel, this@SaleHotReplicaActivity)
                } else {
                    viewModel.clearExampleSelectionForEditedVideoUrl()
                }
                updateGenerateButton()
            },
            afterTextChanged = { _ -> }
        )

        mBinding.addGoodsContainer.setDebouncedClickListener {
            requestImagePermission()
        }
        mBinding.goodsSwitchImageBtn.setDebouncedClickListener {
            // The switch button reopens the picker only when an image is already present;
            // otherwise the tap does nothing.
            if (viewModel.hasGoodsImage()) {
                requestImagePermission()
            }
        }
        mBinding.localVideoTabTv.setDebouncedClickListener {
            viewModel.selectReferenceMode(SaleVideoReferenceMode.LOCAL)
            // Choosing the local tab opens the video picker at once, but only if no reference
            // video is set yet.
            if (viewModel.getReferenceVideo() == null) {
                requestVideoPermission()
            }
        }
        mBinding.shortUrlTabTv.setDebouncedClickListener {
            viewModel.selectReferenceMode(SaleVideoReferenceMode.URL)
            if (viewModel.getReferenceVideoPath()?.startsWith("http://", true) == true ||
                viewModel.getReferenceVideoPath()?.startsWith("https://", true) == true
            ) {
                loadMedia(viewModel.getReferenceVideoPath().orEmpty())
            }
        }
        mBinding.addReferenceVideoContainer.setOnClickListener(ActivityActionClickListener(mBinding.addReferenceVideoContainer, arrayOf(), this@SaleHotReplicaActivity, 0))
        mBinding.referenceReselectTv.setDebouncedClickListener {
            // The player is released with its URL forgotten before the video is cleared. That way
            // a later loadMedia of the same source is not skipped as already loaded.
            releasePlayer(true)
            viewModel.clearReferenceVideo()
            viewModel.selectReferenceMode(SaleVideoReferenceMode.LOCAL)
            updateGenerateButton()
            requestVideoPermission()
        }
        mBinding.referenceVideoDeleteBtn.setDebouncedClickListener {
            releasePlayer(true)
            viewModel.clearReferenceVideo()
            updateGenerateButton()
        }
        mBinding.referencePlayIv.setDebouncedClickListener {
            togglePlay()
        }
        // A drag shows the position under the thumb; the player seeks there on release.
        mBinding.referenceVideoSeekBar.setOnSeekBarChangeListener(HotReplicaSeekBarListener(this@SaleHotReplicaActivity))
        // Pastes the clipboard text into the link field and the view model (a toast when it is empty).
        mBinding.pasteShortUrlTv.setOnClickListener(ReferenceModeClickListener(mBinding.pasteShortUrlTv, arrayOf(), this@SaleHotReplicaActivity, 2))
        // Clearing the text fires the watcher with empty input, which re-derives the example
        // selection; the view model's reference text is emptied as well.
        mBinding.clearShortUrlTv.setOnClickListener(InputClearClickListener(mBinding.clearShortUrlTv, arrayOf(), this@SaleHotReplicaActivity, 0))
        mBinding.regionLayout.setDebouncedClickListener {
            showRegionDialog()
        }
        mBinding.langLayout.setDebouncedClickListener {
            showLangDialog()
        }
        // The model, duration and size rows open the same settings dialog.
        mBinding.modelLayout.setOnClickListener(ActivityActionClickListener(mBinding.modelLayout, arrayOf(), this@SaleHotReplicaActivity, 3))
        mBinding.durationLayout.setOnClickListener(ActivityActionClickListener(mBinding.durationLayout, arrayOf(), this@SaleHotReplicaActivity, 3))
        mBinding.sizeLayout.setOnClickListener(ActivityActionClickListener(mBinding.sizeLayout, arrayOf(), this@SaleHotReplicaActivity, 3))
        mBinding.createBtn.setOnClickListener(InputClearClickListener(mBinding.createBtn, arrayOf(), this@SaleHotReplicaActivity, 1))

        // Draws the labels and the button once with the seeded state, before any observer has
        // fired.
        updateOptionLabels()
        updateGenerateButton()
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            titleBar(mBinding.titleBar)
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.windowBackground)
        }.init()
    }

    override fun isHideKeyboardOnTouchOutside(): Boolean {
        return true
    }

    override fun isClearFocusWhenHideKeyboardOnTouchOutside(): Boolean {
        return true
    }

    override fun initObserve() {
        viewModel.exampleLive.observeWithCallback(this) { exampleList ->
            mExampleGoodsAdapter.submitList(exampleList ?: emptyList())
        }
        // The goods image's preview and upload state (SaleHotReplicaCallback's goods-image kind).
        viewModel.goodsUploadLive.observeWithCallback(this, SaleHotReplicaCallback(this, 10)::invoke)
        viewModel.referenceVideoLive.observeWithCallback(this) { referenceVideo ->
            loadMedia(viewModel.getReferenceVideoPath().orEmpty())
            updateGenerateButton()
            if (submitAfterUpload && !referenceVideo.isUploading) {
                submitAfterUpload = false
                if (!referenceVideo.selectedRefVideoUrl.isNullOrBlank()) onSubmitClick(this)
            }
        }
        AccountManager.accountStateLive.observe(this) { state ->
            viewModel.refreshVipState(state?.isVip() == true)
            updateCoinCost()
        }
        viewModel.coinBalanceLive.observe(this) {
            updateCoinCost()
        }
        viewModel.regionLangLive.observe(this) {
            updateOptionLabels()
        }
        // The chosen region and language labels (SaleHotReplicaCallback kind 3).
        viewModel.regionLangState.observe(this, SaleHotReplicaCallback(this, 3)::invoke)
        viewModel.aiModelLive.observe(this) {
            updateOptionLabels()
        }
        viewModel.aiModelListLive.observe(this) {
            updateOptionLabels()
        }
        viewModel.vipLive.observe(this) {
            updateOptionLabels()
        }
        viewModel.messageLive.observe(this) { event ->
            if (event != null && event.handled.compareAndSet(false, true)) ToastUtils.showShort(event.content)
        }
        viewModel.createWorkLiveData.observe(this, SaleHotReplicaCallback(this, 6)::invoke)
        viewModel.errorLiveData.observe(this) { message ->
            ToastUtils.showShort(message)
        }
    }

    override fun initRequestData() {
        viewModel.refresh(true)
    }

    override fun onRestart() {
        super.onRestart()
        // Coins are reloaded when the screen comes back, since they may have been spent or bought
        // on another screen.
        viewModel.refreshCoins()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchTextWatcher?.let { mBinding.shortUrlEt.removeTextChangedListener(it) }
        releasePlayer(true)
        // Each flag guards against touching the lazy property, because reading it would build a
        // popup only to dismiss it.
        if (isCoinPopupShown) {
            coinNotEnoughPopup.dismiss()
            coinNotEnoughPopup.destroy()
        }
        if (isVipPopupShown) {
            vipProductPopup.dismiss()
            vipProductPopup.destroy()
        }
        if (isVideoSettingDialogShown) {
            mVideoSettingDialog.dismiss()
        }
        if (isOptionDialogShown) {
            optionDialog.dismiss()
        }
    }

    /**
     * Asks for image access together with partial "user-selected" media access; the picker opens
     * only if every requested permission is granted.
     */
    fun requestImagePermission() {
        XXPermissions.with(this)
            .permission("android.permission.READ_MEDIA_IMAGES")
            .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            .withPermissionInterceptor()
            .request(SaleVideoClickHandler(this, SaleVideoClickHandler.SALE_HOT_REPLICA_ACTION_LAUNCH_SINGLE))
    }

    /**
     * Same pattern as the image request, but for video access and the video chooser.
     */
    private fun requestVideoPermission() {
        XXPermissions.with(this)
            .permission("android.permission.READ_MEDIA_VIDEO")
            .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            .withPermissionInterceptor()
            .request(SaleVideoClickHandler(this, 0))
    }

    private fun togglePlay() {
        // Builds the player or points it at the current source; null means no reference path is
        // set.
        val player = preparePlayer()
        if (player == null) {
            ToastUtils.showShort("请先上传或填写参考视频")
            return
        }
        // A player with playWhenReady set but still buffering counts as playing, so a second tap
        // pauses it instead of queueing another play.
        if (player.isPlaying || player.playWhenReady) {
            player.pause()
            mainHandler.removeCallbacks(progressUpdater)
        } else {
            player.play()
            // The runnable is removed before posting, so repeated taps never start two 250 ms
            // loops at once.
            mainHandler.removeCallbacks(progressUpdater)
            mainHandler.post(progressUpdater)
        }
        updatePlayButton()
        updateProgress()
    }

    fun pausePlayback() {
        val exoPlayer = player
        // Returns early when there is no player or it is neither playing nor waiting to play, so
        // nothing is redrawn without need.
        if (exoPlayer == null || !exoPlayer.isPlaying && !exoPlayer.playWhenReady) {
            return
        }
        exoPlayer.pause()
        mainHandler.removeCallbacks(progressUpdater)
        updatePlayButton()
        updateProgress()
    }

    private fun preparePlayer(): ExoPlayer? {
        val source = viewModel.getReferenceVideoPath().orEmpty()
        if (source.isBlank()) return null
        // A remote source gets its URL loaded as the cover image. The cover stays visible until
        // the player plays (SaleHotReplicaPlayerListener; a paused ready player keeps it only at
        // the start of the video).
        val isOnline = source.startsWith("http://") || source.startsWith("https://")
        if (isOnline) {
            mBinding.referenceVideoCoverIv.isVisible = true
            Glide.with(this)
                .load(source)
                .into(mBinding.referenceVideoCoverIv)
        }
        val exoPlayer = player
        // Built only once and reused; releasePlayer is the only place that drops it.
        if (exoPlayer == null) {
            player = ExoPlayer.Builder(this).build().also { built ->
                mBinding.referencePlayerView.player = built
                built.addListener(SaleHotReplicaPlayerListener(this, built))
            }
        }
        // A new player or a changed source gets the media item and resets the seek bar to zero;
        // the same source on the existing player keeps the current position.
        if (exoPlayer == null || currentMediaUrl != source) {
            currentMediaUrl = source
            player?.setMediaItem(MediaItem.fromUri(Uri.parse(source)))
            player?.prepare()
            resetProgress()
        }
        return player
    }

    private fun loadMedia(source: String) {
        // An empty source means no reference video, so the player is torn down but its URL is kept
        // cleared through the null set above.
        if (source.isBlank()) {
            currentMediaUrl = null
            mBinding.referenceVideoCoverIv.isVisible = false
            releasePlayer(false)
            return
        }
        val isOnline = source.startsWith("http://") || source.startsWith("https://")
        if (isOnline) {
            mBinding.referenceVideoCoverIv.isVisible = true
            Glide.with(this)
                .load(source)
                .into(mBinding.referenceVideoCoverIv)
        } else {
            mBinding.referenceVideoCoverIv.isVisible = false
        }
        // The cover is refreshed even when the source is unchanged; only the player reload is
        // skipped.
        if (currentMediaUrl == source) return
        currentMediaUrl = source
        // Never builds a player; with none yet, only the URL is recorded.
        player?.setMediaItem(MediaItem.fromUri(Uri.parse(source)))
        player?.prepare()
        resetProgress()
    }

    private fun showRegionDialog() {
        showOptionDialog(
            title = "地区",
            optionType = SaleHotReplicaOptionDialog.OptionType.REGION,
            options = SaleHotReplicaOptionDialog.createRegionOptionsFromApi(viewModel.regionAndLangOption),
            selectedValue = getRegionText(),
            optionLoader = {
                viewModel.fetchRegionAndLang()
            },
            onSelected = {
                viewModel.updateRegionCode(it)
                viewModel.updateRegion(it)
                updateOptionLabels()
            }
        )
    }

    private fun showLangDialog() {
        showOptionDialog(
            title = "语言",
            optionType = SaleHotReplicaOptionDialog.OptionType.LANGUAGE,
            options = SaleHotReplicaOptionDialog.createLanguageOptionsFromApi(viewModel.regionAndLangOption),
            selectedValue = getLanguageText(),
            optionLoader = {
                viewModel.fetchRegionAndLang()
            },
            onSelected = {
                viewModel.updateLangCode(it)
                viewModel.updateLanguage(it)
                updateOptionLabels()
            }
        )
    }

    fun showOptionDialog(
        title: String,
        optionType: SaleHotReplicaOptionDialog.OptionType,
        options: List<String>,
        selectedValue: String,
        optionLoader: suspend () -> SaleVideoRegionAndLang?,
        onSelected: (String) -> Unit
    ) {
        // Region and language share one dialog instance. reset runs before every field is
        // reassigned so that state or callbacks from the last use do not carry over.
        val dialog = optionDialog
        dialog.reset()
        dialog.title = title
        dialog.optionType = optionType
        dialog.options = options
        dialog.selectedValue = selectedValue
        dialog.optionLoader = optionLoader
        dialog.onOptionSelected = onSelected
        dialog.show()
    }

    private fun showVideoSettingDialog() {
        val dialog = mVideoSettingDialog
        // Passes the model list cached in the live data, possibly empty; the dialog can load it
        // through modelListLoader.
        val models = viewModel.aiModelListLive.value ?: emptyList()
        dialog.setup(models, AIModelVideoOptionMode.AI_ADAPTIVE, FeatureType.SALE_HOT_REPLICA)
        dialog.show()
    }

    private fun showVipProductPopup() {
        viewModel.markVipBuy()
        vipProductPopup.show()
    }

    fun updateProgress() {
        val exoPlayer = player
        val duration = getPlayerDuration()
        // The position is clamped to the known duration, and is zero when there is no player or no
        // duration yet.
        val currentPosition = if (exoPlayer != null && duration > 0L) {
            exoPlayer.currentPosition.coerceIn(0L, duration)
        } else {
            0L
        }
        if (!isSeeking) {
            mBinding.referenceVideoSeekBar.max = PROGRESS_MAX
            // Example: at 30,000 ms of 120,000 ms the bar shows 30000/120000 × 1000 = 250; with
            // 60,000 ms buffered the secondary bar shows 500.
            mBinding.referenceVideoSeekBar.progress = if (duration <= 0L) {
                0
            } else {
                ((currentPosition.toDouble() / duration.toDouble()) * PROGRESS_MAX)
                    .toInt()
                    .coerceIn(0, PROGRESS_MAX)
            }
            mBinding.referenceVideoSeekBar.secondaryProgress = if (duration > 0L) {
                ((exoPlayer?.bufferedPosition ?: 0L).coerceIn(0L, duration).toDouble() / duration.toDouble() * PROGRESS_MAX)
                    .toInt()
                    .coerceIn(0, PROGRESS_MAX)
            } else {
                0
            }
        }
        // The time text updates even while seeking, unlike the bar.
        mBinding.referenceVideoTimeTv.text = formatPositionAndDuration(currentPosition, duration)
    }

    fun resetProgress() {
        isSeeking = false
        mBinding.referenceVideoSeekBar.max = PROGRESS_MAX
        mBinding.referenceVideoSeekBar.progress = 0
        mBinding.referenceVideoSeekBar.secondaryProgress = 0
        mBinding.referenceVideoTimeTv.text = formatPositionAndDuration(0L, 0L)
        updatePlayButton()
    }

    fun updatePlayButton() {
        val exoPlayer = player
        // Uses the same rule as togglePlay, so the icon shows pause whenever play has been
        // requested, even while buffering.
        val playing = exoPlayer?.isPlaying == true || exoPlayer?.playWhenReady == true
        mBinding.referencePlayIv.setImageResource(
            when {
                playing -> R.drawable.ic_video_pause_white_26_sale_hot_replica
                else -> R.drawable.ic_video_play_white_26_sale_hot_replica
            }
        )
    }

    fun updateOptionLabels() {
        // Each blank value is shown as "--". The cost and the button are refreshed too, since both
        // depend on the same model settings.
        mBinding.modelValueTv.text =
            viewModel.getModelName().takeIf { it.isNotBlank() } ?: "--"
        mBinding.durationValueTv.text =
            viewModel.getSelectedModel()?.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)?.lable.orEmpty().ifBlank { "--" }
        mBinding.sizeValueTv.text =
            viewModel.getSizeName().takeIf { it.isNotBlank() } ?: "--"
        updateCoinCost()
        updateGenerateButton()
    }

    fun updateCoinCost() {
        val coinCost = viewModel.getCoinCost()
        // Cost is shown only for a logged-in user whose inputs pass canGenerate and whose cost is
        // above zero; a null cost counts as zero and hides the row.
        val showCost = AccountManager.isLogin() && canGenerate() && (coinCost ?: 0) > 0
        mBinding.bottomGoldContainer.isVisible = showCost
        if (!showCost) return
        // The balance comes from the cached account rather than from coinBalanceLive, which only
        // triggers this redraw.
        mBinding.mineCoinTv.text = AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "--"
        val prefixColor = getColor(R.color.color_coin_prefix_text)
        val valueColor = getColor(R.color.color_coin_value_text)
        mBinding.consumeCoinTv.text = buildSpannedString {
            color(prefixColor) { append("本次消耗") }
            color(valueColor) { append("${coinCost ?: "--"}金币") }
        }
    }

    /** An example picked in the example popup becomes the screen's inputs, as a tapped example does. */
    fun onExampleItemPicked(item: ExampleItem) {
        SaleVideoItemClickHandler.onClick(SaleFeatureType.HOT_REPLICA, this, viewModel, mBinding.exampleRv, item)
    }

    fun updateGenerateButton() {
        // Only dims the button and leaves it clickable; the click handler runs its own checks and
        // reports errors.
        mBinding.createBtn.alpha = if (canGenerate()) 1f else 0.3f
    }

    private fun canGenerate(): Boolean {
        // An image still uploading or waiting to upload blocks generation, as does a missing or
        // uploading reference video or goods that are not ready.
        if (viewModel.goodsImageLiveData.value?.isUploading == true) return false
        if (viewModel.goodsImageLiveData.value?.isReadyToUpload == true) return false
        val videoPath = viewModel.getReferenceVideoPath()
        if (videoPath.isNullOrBlank()) return false
        if (viewModel.isReferenceUploading) return false
        if (viewModel.isGoodsUploading()) return false
        if (!viewModel.isGoodsReady()) return false
        val selectedModel = viewModel.getSelectedModel() ?: return false
        // The selected model must resolve both a duration and a size in the adaptive option mode;
        // either one missing returns false.
        return selectedModel.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE) != null &&
            selectedModel.getSelectedVideoSize(AIModelVideoOptionMode.AI_ADAPTIVE) != null
    }

    fun getRegionText(): String {
        // The current label is used as the dialog's preselected value, with a fixed default label
        // when it is blank.
        return mBinding.regionValueTv.text?.toString()?.takeIf { it.isNotBlank() } ?: "中国大陆"
    }

    fun getLanguageText(): String {
        return mBinding.langValueTv.text?.toString()?.takeIf { it.isNotBlank() } ?: "中文"
    }

    fun getPlayerDuration(): Long {
        val duration = player?.duration ?: 0L
        // An unknown or non-positive duration is reported as 0 so callers only need to test for
        // values above 0.
        return if (duration <= 0L || duration == C.TIME_UNSET) 0L else duration
    }

    /**
     * clearUrl true forgets the loaded source so the next load reloads it; false keeps it. The
     * cover and its pending Glide load are always cleared, and the seek bar is reset.
     */
    fun releasePlayer(clearUrl: Boolean) {
        mainHandler.removeCallbacks(progressUpdater)
        mBinding.referencePlayerView.player = null
        player?.release()
        player = null
        if (clearUrl) {
            currentMediaUrl = null
        }
        // Uses the application context, so clearing still works during onDestroy.
        Glide.with(applicationContext).clear(mBinding.referenceVideoCoverIv)
        mBinding.referenceVideoCoverIv.setImageDrawable(null)
        mBinding.referenceVideoCoverIv.isVisible = false
        resetProgress()
    }

    companion object {
        private const val PROGRESS_MAX = 1000

        /** The reference-video add area (ActivityActionClickListener actions 0 to 2): the video picker, after the permission. */
        @JvmStatic
        fun onReferenceClick(activity: SaleHotReplicaActivity) = activity.requestVideoPermission()

        /** A model, duration or size row (ActivityActionClickListener action 3): the settings dialog. */
        @JvmStatic
        fun onSettingClick(activity: SaleHotReplicaActivity) = activity.showVideoSettingDialog()

        /** The create button's tap (InputClearClickListener action 1). */
        @JvmStatic
        fun onSubmitClick(activity: SaleHotReplicaActivity) {
            with(activity) {
                // Checks run in order and stop at the first failure: login, then trial account, then
                // reference-video readiness, then request building.
                if (!AccountManager.isLogin()) {
                    FeatureRouter.openLoginForResult(activity, FeatureType.SALE_HOT_REPLICA)
                    return
                }
                if (AccountManager.shouldBindMobile()) {
                    FeatureRouter.startAddAccountUI(activity, "SaleHotReplicaActivity - 爆品视频生成")
                    return
                }
                // When the reference is not ready, only the button's dimming is refreshed; no message
                // is shown here. A started upload brings the tap back once it has finished.
                if (!viewModel.ensureReferenceVideoReadyForProcessing()) {
                    submitAfterUpload = viewModel.isReferenceUploading
                    updateGenerateButton()
                    return
                }
                when (val generateCheck = viewModel.buildGenerateRequest()) {
                    is GenerateCheckResult.Error -> {
                        // Errors whose message is one of these two strings are dropped without a
                        // toast; all other errors are toasted.
                        if (generateCheck.message !in listOf("填写对标视频链接", "未获取到参考图数据")) {
                            ToastUtils.showShort(generateCheck.message)
                        }
                    }
                    is GenerateCheckResult.Success -> {
                        val request = generateCheck.request
                        SaleVideoAnalytics.report(
                            SaleVideoAnalyticsEvent.HotReplicaCreateClick(
                                request.region, request.lang,
                                request.shortUrl?.takeIf { it.isNotBlank() } ?: request.refVideoUrl?.takeIf { it.isNotBlank() }
                            )
                        )
                        SaleVideoSubmitHelper.submit(
                            SaleFeatureType.HOT_REPLICA,
                            activity,
                            generateCheck.request,
                            FeatureType.SALE_HOT_REPLICA
                        )
                    }
                }
            }
        }

        /**
         * Clamps to 0..PROGRESS_MAX, then scales. Example: progress 250 with duration 60,000 ms
         * gives 0.25 × 60000 = 15,000 ms.
         */
        @JvmStatic
        fun progressToPosition(progress: Int, duration: Long): Long {
            if (duration <= 0L) return 0L
            val clampedProgress = progress.coerceIn(0, PROGRESS_MAX)
            return ((clampedProgress.toDouble() / PROGRESS_MAX.toDouble()) * duration.toDouble())
                .toLong()
                .coerceIn(0L, duration)
        }

        private fun formatTime(millis: Long): String {
            // Negative input shows as 00:00. Example: 75,500 ms gives 75 s, that is 1 minute and
            // 15 seconds, or "01:15"; minutes are not wrapped into hours.
            val totalSeconds = max(0L, millis / 1000L)
            val minutes = totalSeconds / 60L
            val seconds = totalSeconds % 60L
            return String.format("%02d:%02d", minutes, seconds)
        }

        @JvmStatic
        fun formatPositionAndDuration(position: Long, duration: Long): String {
            return "${formatTime(position)}/${formatTime(duration)}"
        }

        @JvmStatic
        fun start(context: Context, param: FeatureRouteParam? = null) {
            val intent = Intent(context, SaleHotReplicaActivity::class.java)
            // The parameter goes under this key; a null parameter is stored as a null extra, and
            // initView then takes the router's default.
            intent.putExtra("key_feature_route_param", param)
            ActivityUtils.startActivity(intent)
        }
    }
}
