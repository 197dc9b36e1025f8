/*
 * Runs the talking-video creation screen: the user supplies a video and picks a saved dub
 * recording, and both are then submitted for generation after login, network, VIP and server-side
 * video checks. A local video is uploaded in a background coroutine. The mutable fields videoPath,
 * remoteVideoUrl, recordUrl and dubLogId carry the current selection between click handlers,
 * handleIntent and that upload coroutine. The layouts addVideoLayout, uploadLayout and
 * videoLayout, and musicLayout and addDubLayout, are shown or hidden to match that selection.
 * onPause saves the preview position and pauses all players, and onResume restores playback from
 * the saved seekOnStart.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.session.AccountManager
import app.ui2.hide
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import app.ui2.show
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.drasalio.android.common.ui.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.mmkv.MMKV
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.ai_broadcast.DubHistoryPopup
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.feature.generated.trial.VipProductLauncher
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.request.CreateCommonParam
import com.blankj.utilcode.util.NetworkUtils
import listener.OnDialogClickListener
import com.yt.aispeed.feature.create.ai_broadcast_video.calculateCoinConsumption as requestCoinConsumption
import com.yt.aispeed.feature.create.ai_broadcast_video.uploadFileByAliOss as uploadByAliOss
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.AudioPlayer
import com.yt.aispeed.widget.CustomGSYVideoView
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding

class AIOralBroadcastVideoNewActivity :
    BaseActivity<ActivityCreateAiOralBroadcastVideoNewBinding, AIOralBroadcastVideoViewModel>() {

    val viewModel: AIOralBroadcastVideoViewModel by viewModels()
    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.TALKING_VIDEO)
            .toFixedSource()

    /** The video album popup (VideoAlbumPopup), built once by ActivityPopupProvider mode 3. */
    var albumPopup: BasePopupView? = null
    /**
     * Holds the running upload coroutine so that a new upload or the close-video button can cancel
     * it; it is replaced each time uploadFileByAliOss starts.
     */
    var uploadJob: Job? = null

    /**
     * 是否已经有上传的视频了
     */
    var uploading = false

    /**
     * 退出页面，再回来时视频播放进度
     */
    var seekOnStart = 0L

    /**
     * Built on the first tap of addDubLayout and reused after that; onPause and onResume pause or
     * resume its player while it is shown, and onDestroy dismisses and destroys it.
     */
    var dubHistoryPopup: DubHistoryPopup? = null

    /**
     * 上传的本地视频路径
     */
    var videoPath = ""

    /**
     * 上传成功返回的视频地址
     */
    var remoteVideoUrl = ""

    /**
     * 配音的录音地址
     */
    var recordUrl = ""

    /**
     * 配音的录音id
     */
    var dubLogId = ""

    val recommendVideoList = arrayListOf<PhotoAlbum>()

    /**
     * Cache of the cost values written by calculateCoinConsumption; initView and the account
     * observer read usableGoldCoin from it, so before the first successful fetch they display the
     * bean's default values.
     */
    val goldCostBean by lazy {
        GoldCostBean()
    }

    /**
     * The coin-shortage and VIP popups the create click shows, built on first use by
     * ActivityPopupProvider modes 5 and 6 and reused after that.
     */
    val coinNotEnoughPopupLazy = lazy { ActivityPopupProvider(this, 5).invoke() as com.yt.aispeed.pop.CoinNotEnoughPopup }
    val vipProductPopupLazy = lazy { ActivityPopupProvider(this, 6).invoke() as com.yt.aispeed.pop.vip.VipProductPopup }

    /**
     * Created on first access by ActivityPopupProvider's player mode, which points its state and
     * error listeners at the play icon; it is paused in onPause, onResume and before the notice
     * popup, and destroyed in onDestroy.
     */
    val mediaPlayer: AudioPlayer by lazy {
        ActivityPopupProvider(this, 7).invoke() as AudioPlayer
    }

    @SuppressLint("SetTextI18n")
    override fun ActivityCreateAiOralBroadcastVideoNewBinding.initView() {
        AnalyticsReporter.reportEvent("speed_koubo_home_view")
        handleIntent(
            intent
        )
        // A non-VIP user is sent to the pay page and stops there; a VIP user is routed to the
        // blogger plaza, and the click is reported after the navigation call.
        titleBar.binding.rightText.setDebouncedClickListener {
            if (!AccountManager.isVip()) {
                VipProductLauncher.startVipProduct(this@AIOralBroadcastVideoNewActivity)
                return@setDebouncedClickListener
            }
            FeatureRouter.routeToPelraVikGuideFirst(
                this@AIOralBroadcastVideoNewActivity,
                FeatureRouteParam(
                    FeatureType.AI_STAR_FACTORY.typeId,
                    description = "流量矩阵专区_数字人口播"
                )
            )
            AnalyticsReporter.reportEvent(
                "speed_datakoubo_recruit_clicked", ExtraParams(
                    featureTypeName = FeatureType.TALKING_VIDEO.description,
                    entrySource = "首页按钮"
                )
            )
        }
        FeatureTitleBarBinder.bindTitleBar(titleBar, FeatureType.TALKING_VIDEO, this@AIOralBroadcastVideoNewActivity)
        mBinding.closeVideoText.setDebouncedClickListener {
            // Detaching the state listener first stops a late PLAYING callback from swapping the
            // layouts back; cancelling uploadJob and clearing both paths returns the screen to its
            // no-video state.
            mBinding.videoContent.setGSYStateUiListener(null)
            mBinding.videoLayout.hide()
            mBinding.addVideoLayout.show()
            mBinding.uploadLayout.hide()
            GSYVideoType.setShowType(0)
            videoPath = ""
            remoteVideoUrl = ""
            uploadJob?.cancel()
            uploading = false
        }

        mBinding.deleteIcon.setDebouncedClickListener {
            // Clearing dubLogId makes calculateCoinConsumption return early until another
            // recording is chosen.
            recordUrl = ""
            dubLogId = ""
            mBinding.musicLayout.hide()
            mBinding.addDubLayout.show()
        }
        // Playback starting while the show type is 0 replaces the upload progress with the player
        // layout; an error state keeps the player view visible instead of leaving a blank area.
        mBinding.videoContent.setGSYStateUiListener {
            val type = GSYVideoType.getShowType()
            if (it == GSYVideoView.CURRENT_STATE_PLAYING) {
                if (type == 0) {
                    mBinding.uploadLayout.hide()
                    mBinding.videoLayout.show()
                }
            }
            if (it == GSYVideoView.CURRENT_STATE_ERROR) {
                mBinding.videoContent.show()
            }
        }
        mineVipLayout.setDebouncedClickListener {
            VipProductLauncher.startVipProduct(this@AIOralBroadcastVideoNewActivity)
        }
        addDubLayout.setDebouncedClickListener {
            // Checks login first and VIP second, and each failure opens its own page and ends the
            // handler.
            if (!AccountManager.isLogin()) {
                LoginActivity.startLogin()
                return@setDebouncedClickListener
            }
            if (!AccountManager.isVip()) {
                VipProductLauncher.startVipProduct(this@AIOralBroadcastVideoNewActivity)
                return@setDebouncedClickListener
            }
            if (dubHistoryPopup == null) {
                // Click handler case 7 copies the chosen recording into the dub card and fields;
                // case 8 clears the card when the recording in use is deleted.
                dubHistoryPopup = DubHistoryPopup(
                    this@AIOralBroadcastVideoNewActivity,
                    { AIOralBroadcastVideoClickHandler(this@AIOralBroadcastVideoNewActivity, 7)(it) },
                    { AIOralBroadcastVideoClickHandler(this@AIOralBroadcastVideoNewActivity, 8)(it) }
                )
            }
            // Shows the same popup instance each time, in view mode and without drag, so a tap
            // outside it cannot dismiss it.
            XPopup.Builder(this@AIOralBroadcastVideoNewActivity)
                .isViewMode(true)
                .hasStatusBarShadow(false)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .asCustom(dubHistoryPopup)
                .show()
        }
        peiyinText.setGuardedClickListener {
            // Checking hides lineView with INVISIBLE, which keeps its space in the layout;
            // unchecking shows it again.
            if (!mBinding.peiyinText.isSelected) {
                mBinding.peiyinText.isSelected = true
                mBinding.divider.visibility = View.INVISIBLE
            } else {
                mBinding.peiyinText.isSelected = false
                mBinding.divider.show()
            }
        }
        addVideoLayout.setDebouncedClickListener { checkMediaPermission() }
        // The dubbing block (ll_peiyin) adds a sound: click handler case 5, consent and then the
        // voice-cloning popup.
        findViewById<View>(R.id.ll_peiyin).setDebouncedClickListener { AIOralBroadcastVideoClickHandler(this@AIOralBroadcastVideoNewActivity, 5)(it) }
        bottomCreateLayout.setDebouncedClickListener {
            // The gates run in order (login, network, VIP), and each failure ends the coroutine
            // before the server check of videoPath is requested.
            lifecycleScope.launch {
                if (!AccountManager.isLogin()) {
                    LoginActivity.startLogin()
                    return@launch
                }
                if (!NetworkUtils.isConnected()) {
                    CommonUtils.showToast("网络不可用，请检查网络设置")
                    return@launch
                }
                if (!AccountManager.isVip()) {
                    VipProductLauncher.startVipProduct(this@AIOralBroadcastVideoNewActivity)
                    return@launch
                }
                // Submits once both the uploaded video and a chosen dub are there.
                if (uploading || remoteVideoUrl.isEmpty()) {
                    CommonUtils.showToast(if (uploading) "正在上传视频中..." else "请先上传视频")
                    return@launch
                }
                if (recordUrl.isEmpty()) {
                    CommonUtils.showToast("请选择音频文件")
                    return@launch
                }
                showLoading(null)
                broadcastStore(
                    CreateCommonParam(
                        typeId = FeatureType.TALKING_VIDEO.typeId.toString(),
                        fullBodiedUri = remoteVideoUrl,
                        audioUri = recordUrl,
                        voiceId = dubLogId
                    )
                )
            }
        }
        mBinding.linearLayout.setDebouncedClickListener {
            // Opens the generated-records list of talking-head videos, and the click is reported
            // after the launch.
            GeneratedRecordsActivity.startGeneratedRecords(this@AIOralBroadcastVideoNewActivity, FeatureType.TALKING_VIDEO)
            AnalyticsReporter.reportEvent(
                "speed_koubo_history_clicked", ExtraParams(
                    featureTypeName = FeatureType.TALKING_VIDEO.description
                )
            )
        }
        // For VIP users the coin row becomes visible at once, but it shows goldCostBean values
        // that may still be defaults until calculateCoinConsumption succeeds.
        if (AccountManager.isVip()) {
            mBinding.mineVipLayout.visibility = View.VISIBLE
            mBinding.mineCoinText.text = "${goldCostBean.usableGoldCoin}"
            mBinding.recommendCoinText.text = "${goldCostBean.expendGoldNum}金币"
        }
    }

    override fun initRequestData() {
        // The recommended-video request runs in lifecycleScope, so it is cancelled if the activity
        // is destroyed.
        lifecycleScope.launch {
            getRecommendVideo()
        }
    }

    /**
     * Does nothing without a selected dub or for non-VIP users. On success it copies every key,
     * version and count into goldCostBean and shows the balance and cost. On error it only
     * replaces the cost text and leaves the bean unchanged.
     */
    fun calculateCoinConsumption() {
        if (dubLogId == "") {
            return
        }
        if (!AccountManager.isVip()) {
            return
        }
        lifecycle.coroutineScope.launch {
            requestCoinConsumption()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // Click handler case 2 fetches the account and shows its balance in the VIP coin row.
        AccountManager.accountStateLive.observe(this) { it?.let { AIOralBroadcastVideoClickHandler(this, 2)(it) } }
        // Reacts to every account state change, but only while the VIP coin row is actually shown
        // on screen. isShown also requires the view to be attached and every ancestor to be
        // visible.
        AccountManager.accountStateLive.observe(this) {
            if (mBinding.mineVipLayout.isShown) {
                mBinding.mineCoinText.text = "${goldCostBean.usableGoldCoin}"
                calculateCoinConsumption()
            }
        }
    }

    private fun handleIntent(
        intent: Intent
    ) {
        // Reads the route parameter or a default one. A path that is empty or only whitespace
        // skips everything, including the dub, because the dub block sits inside the same branch.
        val routeParam =
            RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.TALKING_VIDEO)
        if (routeParam.videoPath.isNotEmpty() && !routeParam.videoPath.isBlank()) {
            GSYVideoType.setShowType(0)
            mBinding.videoLayout.visibility = View.VISIBLE
            mBinding.addVideoLayout.hide()
            mBinding.uploadLayout.hide()
            mBinding.videoLayout.show()
            mBinding.videoContent.setReleaseWhenLossAudio(false)
            mBinding.videoContent.setShowPauseCover(true)
            // A path starting with http is treated as already uploaded: both fields get the path
            // and it plays directly with looping, without any upload.
            if (routeParam.videoPath.startsWith("http")) {
                videoPath = routeParam.videoPath
                remoteVideoUrl = routeParam.videoPath
                mBinding.videoContent.setUp(
                    routeParam.videoPath,
                    true,
                    ""
                )
                mBinding.videoContent.setLooping(true)
                mBinding.videoContent.startPlayLogic()
                mBinding.uploadProgress.reset()
            } else {
                // A content URI goes through UriUtils.uri2File and any other path through FileUtils.getFileByPath. A null result
                // leaves videoPath empty, and uploadFileByAliOss then shows the missing-file
                // toast. The earlier upload's URL is cleared and its job cancelled first, so the
                // previous video is never submitted for this one.
                var videoFile: File?
                if (PictureMimeType.isContent(routeParam.videoPath)) {
                    val videoUri =
                        Uri.parse(routeParam.videoPath)
                    videoFile = UriUtils.uri2File(videoUri)
                } else {
                    videoFile = FileUtils.getFileByPath(
                        routeParam.videoPath
                    )
                }
                videoPath = videoFile?.path ?: ""
                remoteVideoUrl = ""
                uploadJob?.cancel()
                mBinding.videoContent.setLooping(true)
                mBinding.videoContent.setUp(
                    "file://$videoPath",
                    true,
                    ""
                )
                uploadFileByAliOss(this, videoFile)
            }
            // Applies a dub passed with the route exactly as the dub popup callback does, so the
            // cost check can see dubLogId.
            routeParam.userDubLogsEntity?.let {
                dubLogId = it.id.toString()
                recordUrl = it.url ?: ""
                mBinding.musicLayout.show()
                mBinding.addDubLayout.hide()
                mBinding.nameText.text = it.name ?: ""
                mBinding.voiceLengthText.text = formatDuration(it.length?.toInt() ?: 0)
                mBinding.createdAtText.text = formatDate(it.createdAt ?: "")
                mBinding.contentText.text = it.text
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.destroy()
        // GSYVideoType's show type is set through a static call and so is shared with every player
        // in the process; resetting it to 0 stops this screen's setting from carrying over.
        mBinding.videoContent.release()
        GSYVideoType.setShowType(0)
        dubHistoryPopup?.dismiss()
        dubHistoryPopup?.destroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reapplies the route parameters, so a new intent replaces the current video and dub on
        // this reused instance.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoContent.onVideoPause()
        // Saves the player's seekOnStart so that onResume can restart from that position when the
        // player has returned to its normal state.
        seekOnStart = mBinding.videoContent.seekOnStart
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pauseByUser()
        }
        if (dubHistoryPopup?.isShow == true) {
            dubHistoryPopup?.pausePlayer()
        }
    }

    override fun onRestart() {
        super.onRestart()
        val model = viewModel
        // Without a token there is no session to refresh; otherwise user info is reloaded in the
        // view model's scope whenever the activity comes back from being stopped.
        if (!AccountManager.hasToken()) {
            return
        }
        model.viewModelScope.launch {
            AccountManager.refreshUserInfo(2)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pauseByUser()
        }
        // While the dub popup is open, only its player resumes and the video preview stays paused.
        if (dubHistoryPopup?.isShow == true) {
            dubHistoryPopup?.resumePlayer()
            return
        }
        // Video resumes only when both fields are set, which happens after a successful upload or
        // when an http path was passed in.
        if (videoPath.isNotEmpty() && remoteVideoUrl.isNotEmpty()) {
            resumePlayback(mBinding.videoContent, seekOnStart)
        }
    }

    /**
     * 重试游标的地方，如果状态还在加载，需要重新start
     */
    fun resumePlayback(mLandLayoutVideo: CustomGSYVideoView, seek: Long) {
        // A paused player simply resumes. A player in the normal state is restarted after 1000 ms
        // from the saved position. Any other state is left alone.
        if (mLandLayoutVideo.currentPlayer?.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            mLandLayoutVideo.currentPlayer?.onVideoResume()
        } else if (mLandLayoutVideo.currentPlayer?.currentState == GSYVideoView.CURRENT_STATE_NORMAL) {
            if (videoPath.isNotEmpty()) {
                mLandLayoutVideo.currentPlayer?.postDelayed({
                    mLandLayoutVideo.seekOnStart = seek
                    mLandLayoutVideo.startPlayLogic()
                }, 1000)
            }
        }
    }

    /**
     * 检查媒体权限
     */
    fun checkMediaPermission() {
        // When the MMKV flag "isFaceVideo" is true, the consent dialog is skipped and the
        // permission request starts directly. Otherwise the consent dialog is shown, and refusing
        // it finishes the activity.
        val isShow = MMKV.defaultMMKV().decodeBool("isFaceVideo", false)
        if (isShow) {
            // As after the consent (PermissionRequestRunnable case 0): popup provider case 3 opens
            // the video album.
            requestPermissions(listOf(Permission.READ_MEDIA_VIDEO), handler = {
                ActivityPopupProvider(this, 3).invoke()
            })
            return
        }
        with(
            ConfirmCenterDialog(
                this, titleText = "个人信息授权提示",
                messageText = "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息",
                // The left view shows confirmText and runs cancelListener, the right one shows
                // cancelText and runs confirmListener: "拒绝" left, "同意" right.
                cancelText = "同意", confirmText = "拒绝"
            )
        ) {
            // The dialog cannot be closed by tapping outside it or pressing back, so the user must
            // choose one of the two buttons.
            popupInfo = PopupInfo().apply {
                isDestroyOnDismiss = true
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = false
                shadowBgColor = context.getColor(R.color.common_black50)
                navigationBarColor = context.getColor(R.color.common_black50)
            }

            cancelListener = OnDialogClickListener {
                finish()
            }
            // "同意": dialog handler case 1 closes the dialog and asks for the video permission,
            // after which the album opens.
            confirmListener = OnDialogClickListener {
                AIOralBroadcastVideoDialogHandler(this@AIOralBroadcastVideoNewActivity, 1)(this, this)
            }

            show()

        }
    }

    /**
     * 申请权限，通过后执行回调
     */
    fun requestPermissions(permissions: List<String>, handler: () -> Any?) {
        // The handler runs only when every permission is granted; a partial grant or a denial does
        // nothing.
        a_2.c(XXPermissions.with(this).permission(permissions))
            .request { _, allGranted ->
                if (allGranted) {
                    handler()
                }
            }
        // The authorization view event is reported on every call, as soon as the request has
        // started and whatever the user later decides.
        AnalyticsReporter.reportEvent("speed_koubo_authorize_view")
    }

    /**
     * 显示并处理音色复刻须知弹窗
     */
    fun showSoundReproductionNotice() {
        // Pauses both the dub audio and the video preview before the notice covers the screen.
        mediaPlayer.pauseByUser()
        mBinding.videoContent.onVideoPause()
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .navigationBarColor(Color.parseColor("#1E1F21"))
            .isDestroyOnDismiss(true)
            .asCustom(
                SoundReproductionNoticePopup(
                    this,
                    supportFragmentManager,
                    // Click handler case 9: the dub made with the chosen timbre becomes this
                    // video's dub, as a recording picked from the dub history does; its card shows
                    // the content.
                    { AIOralBroadcastVideoClickHandler(this, 9)(it) },
                    {},
                    FeatureType.TALKING_VIDEO.typeId.toString()
                ))
            .show()
    }

    /**
     * 设置上传状态
     */
    fun setUploadingState(isUploading: Boolean) {
        // While uploading, the create button is hidden behind the loading view and taps on
        // bottomCreateLayout are disabled.
        if (isUploading) {
            mBinding.createButton.hide()
            mBinding.loadingView.show()
            mBinding.bottomCreateLayout.isClickable = false
            return
        }
        mBinding.createButton.show()
        mBinding.loadingView.hide()
        mBinding.bottomCreateLayout.isClickable = true
    }

    /**
     * 上传文件到阿里云
     */
    fun uploadFileByAliOss(context: Context, file: File?) {
        // Sets the uploading flag before validation. A null file, or one that fails either FileUtils.isFileExists
        // or FileUtils.isFile, clears the flag and shows a toast.
        uploading = true
        if (file?.let {
                FileUtils.isFileExists(it) && FileUtils.isFile(
                    it
                )
            } != true
        ) {
            CommonUtils.showToast("上传失败，文件不存在")
            uploading = false
            return
        }

        mBinding.addVideoLayout.hide()
        mBinding.uploadProgress.reset()
        mBinding.uploadLayout.show()
        mBinding.videoLayout.hide()

        // Cancels any earlier upload so that only the newest file can write remoteVideoUrl and
        // videoPath.
        uploadJob?.cancel()
        uploadJob = lifecycle.coroutineScope.launch {
            // The extension in AIOralBroadcastVideoNewActivityUploadFileByAliOss does the upload and
            // moves the layouts through onUploadUrlReady / onFetchUploadInfoFailed / handleError2.
            uploadByAliOss(context, file)
        }
    }

    override fun setStatusBar() {
        // Makes the status bar transparent with light icons and pads titleBar so that it sits
        // below the status bar.
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            titleBar(mBinding.titleBar)
            navigationBarColor(R.color.windowBackground)
        }.init()
    }

    companion object {

        @JvmStatic
        fun startOralBroadcastDetail(
            context: Context,
            routerParam: FeatureRouteParam
        ) {
            val intent = Intent(context, AIOralBroadcastVideoNewActivity::class.java)
            // Puts the route parameter under "key_feature_route_param" and starts the intent
            // through ActivityUtils.startActivity.
            intent.putExtra("key_feature_route_param", routerParam)
            ActivityUtils.startActivity(intent)
        }

        fun formatDate(dateString: String): String {
            // Empty or blank input returns ""; any other input returns its first ten characters.
            if (dateString.isEmpty() || dateString.isBlank()) {
                return ""
            }
            return dateString.substring(0, 10)
        }

        fun formatDuration(durationInSeconds: Int): String {
            // Splits the seconds into whole minutes and the remainder: 125 becomes 2 and 5, giving
            // "02:05". Minutes never roll over into hours, so 3600 gives "60:00".
            val minutes = durationInSeconds / 60
            val seconds = durationInSeconds % 60
            return String.format("%02d:%02d", minutes, seconds)
        }
    }
}
