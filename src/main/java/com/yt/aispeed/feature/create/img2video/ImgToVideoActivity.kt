/*
 * Builds an image-to-video generation request from one image, a text description and an optional
 * background track, and either submits it or routes it to a trial screen. applyRouteParams reads
 * the launching Intent to prefill the image, description and example data. Then it loads the track
 * list once into musicList, which backs a BgmAdapter. selectMusicById and the adapter's click
 * handler keep selectedMusic, musicVolume and each item's isSelect flag in step. On generate, the
 * input is validated and a one-time consent flag in MMKV is checked; generateVideo then sends
 * non-VIP users to TrialDetailsActivity and submits directly for VIP users. Coin labels are
 * redrawn from the shared goldCostBean whenever the account state changes.
 */
package com.yt.aispeed.feature.create.img2video

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import coil3.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.common.ext.CallbackDispatcher
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.entity.MusicConfigBean.Music
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.AudioPlayer
import com.yt.aispeed.utils.OssUploader
import app.databinding.CreateImgToVideoBinding
import adapter.BgmAdapter
import errors.errorCode
import errors.errorMsg
import app.session.AccountManager
import app.ui2.hide
import app.ui2.setDebouncedClickListener
import app.ui2.setGuardedClickListener
import app.ui2.show
import listener.OnDialogClickListener
import java.io.File
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

class ImgToVideoActivity : BaseActivity<CreateImgToVideoBinding, ImgToVideoViewModel>() {
    companion object {
        /**
         * 启动
         */
        @JvmStatic
        fun startImgToVideo(context: Context, item: FeatureRouteParam) {
            val intent = Intent(context, ImgToVideoActivity::class.java)
            intent.putExtra("key_feature_route_param", item)
            ActivityUtils.startActivity(intent)
        }

        /**
         * Suspends until the view model reports the submission result. On success it shows a toast
         * and waits one second before finishing. On failure it turns the loading state off so the
         * button can be pressed again, and shows the error message.
         */
        private suspend fun image2video(
            param: CreateCommonParam, activity: ImgToVideoActivity
        ) {
            /*付费用户*/
            val commitResult = activity.mViewModel.image2video(param)
            if (commitResult.isSuccess) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show()
                delay(1000)
                activity.finish()
            } else {
                val throwable = commitResult.exceptionOrNull()
                activity.setSubmitting(false)
                Toast.makeText(
                    activity, throwable?.message.toString(), Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Builds one CreateCommonParam from the activity's current fields. Only the non-VIP branch
         * reads the remaining trial count and matchType; the VIP branch submits at once.
         */
        internal fun generateVideo(
            activity: ImgToVideoActivity, imagePath: String?
        ) {
            AnalyticsReporter.reportEvent(
                "speed_toVideo_generate_click",
                ExtraParams(null, null, null, null, null, null, activity.selectedMusic?.name)
            )
            // The list always holds exactly one entry, so imageCount is always 1; a null imagePath
            // becomes an empty string rather than being dropped.
            val fileList: MutableList<String> = ArrayList()
            val urls = imagePath ?: ""
            fileList.add(urls)
            var bgmUrl = activity.selectedMusic?.url
            // A missing selection or an empty or whitespace-only URL all send bgmUrl as null
            // instead of an empty string.
            if (activity.selectedMusic == null || null == bgmUrl || bgmUrl.isEmpty() || bgmUrl.isBlank()) {
                //如果 bgm 是空
                bgmUrl = null
            }
            val text = activity.mBinding.contentEdit.text?.toString()
            val param = CreateCommonParam(
                featureTypeId = activity.featureTypeId,
                description = text,
                musicVolume = activity.musicVolume,
                musicId = activity.selectedMusic?.id?.toString(),
                imageCount = fileList.size,
                fileList = fileList,
                bgmUrl = bgmUrl,
                inputSource = if (activity.hasExampleItem) activity.exampleItem?.id?.takeIf { it != 0 }
                    ?.toString() else null,
                relationWordsId = activity.routeParam?.relationWordsId,
                apiVersion = "v2"
            )
            //非 vip
            if (!AccountManager.isVip()) {
                //如果剩余次数 没有了 那么点击之后
                if ((AccountManager.account?.trialUsageInfo?.imageToVideoCount ?: 0) <= 0) {
                    activity.vipPopup.value.show()
                    return
                }
                val description = activity.mBinding.contentEdit.text?.trim().toString()
                /*决定着示例流程*/
                val matchType = if (activity.hasExampleItem && activity.exampleItem != null) {
                    /*如果匹配成功则为0 否则就是1  非示例使用 为0*/
                    if (description == activity.exampleItem?.description) {
                        if (activity.selectedMusic?.id == activity.exampleItem?.presetWords?.musicId) "0" else "1"
                    } else "1"
                } else "0"
                param.matchType = matchType


                //跳转到 试用详情页面
                val featureRouteParam = FeatureRouteParam(
                    featureTypeId = FeatureType.IMG2VIDEO.typeId,
                    requestParam = param,
                    exampleItem = activity.exampleItem
                )
                // The trial screen receives the full request plus the example item. Its result
                // goes to trialLauncher, whose callback does nothing.
                TrialDetailsActivity.startTrialDetails(
                    activity, featureRouteParam, activity.trialLauncher
                )
                activity.setSubmitting(false)
            } else {
                //VIP
                activity.lifecycleScope.launch {
                    // A photo from the album is still a local file (a path or a content URI):
                    // uploadImageResult resolves and uploads it first, and the request carries its URL.
                    if (!urls.startsWith("http")) {
                        val uploaded = activity.uploadImageResult().getOrElse {
                            Toast.makeText(activity, "上传失败(${it.message})", Toast.LENGTH_SHORT).show()
                            activity.setSubmitting(false)
                            return@launch
                        }
                        param.fileList = listOf(uploaded)
                    }
                    image2video(param, activity)
                    activity.setSubmitting(false)
                }
            }
        }

        /**
         * 上传单张图片
         *
         * @param imageFile 图片文件
         * @param activity ImgToVideoActivity
         * @return 上传结果
         */
        @OptIn(ExperimentalStdlibApi::class)
        internal suspend fun uploadSingleImageByAliOss(
            activity: ImgToVideoActivity, imageFile: File?
        ): Result<String> {
            // Fails early with an IOException when the file is null or either FileUtils check rejects
            // it, so no network call is made.
            if (imageFile == null || !FileUtils.isFileExists(imageFile) || !FileUtils.isFile(imageFile)) {
                return Result.failure(IOException("文件不存在!!!"))
            }

            // Fetches upload credentials from the STS endpoint on the IO dispatcher. awaitResult
            // wraps any failure in a Result instead of throwing.
            val aiSpeedSts = RxHttp.get("/api/v1/aispeed/sts")
                .addQuery("type", "1")
                .toAwait(BaseRxHttp.wrapResponseParser<AliOssEntity>(typeOf<AliOssEntity>().javaType))
                .flowOn(Dispatchers.IO)
                .awaitResult()
            aiSpeedSts.exceptionOrNull()?.let {
                XLog.e("func:uploadSingleImageByAliOss, aiSpeedSts: errorMsg= ${it.errorMsg} ,errCode = ${it.errorCode}")
            }
            // A failed credential request has already been logged with its code and message; here
            // it becomes a plain IOException for the caller.
            val entity = aiSpeedSts.getOrNull() ?: return Result.failure(IOException("获取 sts 失败"))
            // Falls back to an empty string when FileUtils.getFileExtension gives null, so uploadFile always receives a
            // non-null media type.
            val mediaType = FileUtils.getFileExtension(imageFile) ?: ""
            return OssUploader.uploadFile(activity, mediaType, imageFile.path, entity, CallbackDispatcher(10))
        }
    }


    /**
     * Set by applyRouteParams from the route param. A null featureTypeId becomes the text "null"
     * through toString().
     */
    internal var featureTypeId: String = ""

    internal val statusBarHeight: Int = ScreenUtils.getScreenHeight()

    @JvmField internal val pendingItems = ArrayList<Any>()

    /**
     * Null or blank means no image is chosen. Both the image-area click and the generate button
     * test this.
     */
    var imagePath: String? = ""

    /**
     * Single list behind the BGM adapter. Its items' isSelect and isPlaying flags are changed in
     * place, and the adapter is re-set to redraw them.
     */
    internal val musicList = ArrayList<Music>()

    /**
     * Filled in place by the view model in calculateCoinConsumption; the coin labels always read
     * from this one instance.
     */
    val goldCostBean by lazy { GoldCostBean() }

    // Result registration is done during construction, because launchers must be registered
    // before the activity reaches STARTED. requestImage2Video opens the works detail through it.
    internal val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    @JvmField internal val analyticsSource: FeatureAnalyticsContextSource = FeatureAnalyticsContext.fromFeatureType(
        featureType = FeatureType.IMG2VIDEO,
    ).toFixedSource()


    /**
     * Makes the status bar transparent with light icons and pads titleBar below it. None of the
     * chained settings apply until init() runs last.
     */
    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar().statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .titleBar(mBinding.titleBar)
        immersionBar.navigationBarColor(
            R.color.windowBackground
        )
        immersionBar.init()
    }

    override fun isHideKeyboardOnTouchOutside(): Boolean = true

    /**
     * Scrolls to each item whose isSelect is set. selectMusicById and the click handler keep that
     * to one item, so there is a single scroll. The cast holds because the adapter is only filled
     * from musicList.
     */
    internal fun scrollToSelectedMusic() {
        adapter?.items?.forEachIndexed { index, music ->
            if ((music as Music).isSelect) mBinding.bgMusicList.smoothScrollToPosition(
                index
            )
        }
    }

    private var adapter: BgmAdapter? = null

    private val audioPlayerLazy = lazy {
        // Its state changes go to ImgToVideoPlaybackListener, which clears the playing marks in
        // the background-music list when playback completes or fails.
        AudioPlayer().apply { stateListener = ImgToVideoPlaybackListener(this@ImgToVideoActivity) }
    }

    internal val audioPlayer by audioPlayerLazy
    internal var routeParam: FeatureRouteParam? = null

    /**
     * Created on first use. onDestroy calls value, so the popup is created there if it was never
     * shown.
     */
    internal val vipPopup = lazy {
        VipProductPopup(this@ImgToVideoActivity)
    }

    /** The coin popup that the generate guard (ImgToVideoActionHandler kind 0) shows; built on first use. */
    internal val coinNotEnoughPopup = lazy {
        CoinNotEnoughPopup(this, analyticsSource) { CoinRechargeActivity.startCoinRecharge(this) }
    }

    /** The album popup that ImgToVideoDialogFactory type 1 builds once (with pendingItems) and reuses. */
    @JvmField internal var albumPopup: PhotoAlbumPopup? = null

    private val photoAlbumPopup = lazy {
        PhotoAlbumPopup(this).apply { setOnItemClickClickListener(ImgToVideoAlbumSelectListener(this@ImgToVideoActivity, this)) }
    }
    /**
     * Blocks a second generate call while one is running. It is cleared as soon as generateVideo
     * returns; the VIP submission itself continues in the coroutine started there.
     */
    var isRequesting = false // 标志变量，表示当前是否正在请求

    /**
     * Keywords (type "0", size "5") and the view model's initial data load in two independent
     * coroutines, so neither waits for the other.
     */
    override fun initRequestData() {
        //获取 关键字
        getKeyWords("0", "5")
        lifecycleScope.launch { mViewModel.initRequestData() }
    }

    private fun getKeyWords(type: String, size: String) {
        lifecycleScope.launch {
            fetchKeyWords(type, size)
        }
    }

    /**
     * The labels are written only after the suspend call has filled goldCostBean. For example, an
     * expendGoldNum of 20 shows as "20金币".
     */
    private fun calculateCoinConsumption() {
        lifecycleScope.launch {
            mViewModel.calculateCoinConsumption(goldCostBean)
            mBinding.mineCoinText.text = goldCostBean.usableGoldCoin.toString()
            mBinding.recommendCoinText.text = goldCostBean.expendGoldNum.toString() + "金币"
        }
    }

    /**
     * Replaces musicList wholesale, then applies the route's musicId and builds the adapter. The
     * route music can only be matched after the list exists.
     */
    private fun getBgmList() {
        lifecycleScope.launch {
            val musics = mViewModel.getBgmList()
            musicList.clear()
            musicList.addAll(musics)
            selectMusicById(routeParam?.musicId)
            setupAdapterPlaceholder()
        }
    }

    //是否有示例

    internal var hasExampleItem: Boolean = false

    internal var exampleItem: ExampleItem? = null

    /**
     * Reapplies the new route params. Because musicList is already loaded by then, only the
     * selection and adapter are rebuilt, with no refetch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyRouteParams(intent)
    }

    internal var animator: ObjectAnimator? = null

    //单选 选中

    internal var selectedMusic: Music? = null

    override fun CreateImgToVideoBinding.initView() {
        // Runs first so the image, description, example state and music loading are set before the
        // listeners below read them.
        applyRouteParams(intent)

        app.ui2.ViewUtils.setDebouncedClickListener(mBinding.titleBar.binding.leftImage, ImgToVideoClickListener(this@ImgToVideoActivity, 5))

        mBinding.titleBar.binding.rightImage.setGuardedClickListener {
        }


        FeatureTitleBarBinder.bindTitleBar(
            titleBar = titleBar,
            featureType = FeatureType.IMG2VIDEO,
            activity = this@ImgToVideoActivity,
        )

        // Only VIP users trigger the coin-cost calculation at startup; others keep goldCostBean's
        // defaults until the account state changes.
        if (AccountManager.isVip()) {
            calculateCoinConsumption()
        }


        // Tapping the image area opens the picker only when no image is set; tapping a shown
        // preview does nothing here.
        addImageButton.setGuardedClickListener {
            if (imagePath.isNullOrBlank()) {
                requestImagePermission()
            }
        }


        // Returns the screen to the no-image state and leaves the example flow.
        // selectMusicById(null) then falls back to the last track in a non-empty list, so a track
        // is reselected and musicVolume is back to "50".
        clearImageButton.setGuardedClickListener {
            XLog.d("用户点击了 删除图片")
            hasExampleItem = false
            //移除数据
            imagePath = ""
            mBinding.bottomContainer.isEnabled = !imagePath.isNullOrEmpty()
            mBinding.imgLayout.visibility = View.GONE
            mBinding.selectImgsLayout.visibility = View.VISIBLE
            musicVolume = null
            selectedMusic = null
            exampleItem = null
            selectMusicById(null)
            //清除示例
            adapter?.notifyDataSetChanged()
            scrollToSelectedMusic()
        }
        selectImgsLayout.setGuardedClickListener {
            XLog.d("用户点击了 添加图片")
            requestImagePermission()
        }
        selectBgmLayout.setGuardedClickListener {
        }

        mineVipLayout.setDebouncedClickListener {
            vipPopup.value.show()
        }
        // Checks run in order: an image must be set, and the trimmed description must be 1 to 200
        // characters.
        bottomContainer.setDebouncedClickListener {
            val description = contentEdit.text?.trim().toString()
            if (imagePath.isNullOrBlank()) {
                return@setDebouncedClickListener
            }
            if (description.isEmpty()) {
                return@setDebouncedClickListener
            }
            // Overlong text is cut to its first 200 trimmed characters and the press ends without
            // submitting. For example, 230 characters become 200, and the user must press again.
            if (description.count() > 200) {
                contentEdit.setText(description.substring(0, 200))
                return@setDebouncedClickListener
            }

            //提示用户是否有授权
            if (!MMKV.defaultMMKV().decodeBool("isFaceImage", false)) {
                showPersonalInfoDialog()
            } else {
                if (!isRequesting) {
                    // The text check and the photo's upload come first (checkTextAndUpload), so the
                    // trial and the video alike are sent the photo's URL.
                    lifecycleScope.launch { checkTextAndUpload() }
                }
            }
        }

        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The counter shows the trimmed length against 200. For example, "  hi " shows as
            // 2/200.
            override fun afterTextChanged(s: Editable?) {
                countText.text = buildSpannedString {
                    color(Color.parseColor("#ccffffff")) {
                        append((s?.trim()?.toString()?.count() ?: 0).toString())
                        append("/")
                    }
                    color(Color.parseColor("#80ffffff")) {
                        append("200")
                    }
                }
            }
        })

        //支持多行的情况下 滑动
        mBinding.contentEdit.setOnTouchListener { v, event ->
            v?.parent?.requestDisallowInterceptTouchEvent(true)
            // Touching the multi-line field stops the parent from taking the scroll, and lifting
            // the finger hands it back. Returning false lets the field handle the touch as usual.
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // Shows the coin row with goldCostBean's current values, which stay at their defaults
        // until calculateCoinConsumption finishes.
        if (AccountManager.isVip()) {
            //更新数据
            mBinding.mineVipLayout.isVisible = true
            mBinding.mineCoinText.text = goldCostBean.usableGoldCoin.toString()
            mBinding.recommendCoinText.text = goldCostBean.expendGoldNum.toString() + "金币"
        }


        // When the reported height is zero or less, the description field loses focus.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (height <= 0) {
                contentEdit.clearFocus()
            }
        }

    }


    /**
     * 从 Intent 获取路由参数
     */
    private fun applyRouteParams(intent: Intent) {
        // Falls back to a default IMG2VIDEO param when the Intent has none. exampleItem is copied
        // here even outside the hasExtra branch, but only hasExampleItem turns the example flow
        // on.
        routeParam = FeatureRouter.getFeatureRouteParamOrDefault(
            intent, FeatureType.IMG2VIDEO
        )
        featureTypeId = routeParam?.featureTypeId.toString()
        exampleItem = routeParam?.exampleItem
        if (routeParam != null && routeParam?.hasExtra == true) {
            mBinding.selectImgsLayout.visibility = View.GONE
            mBinding.imgLayout.visibility = View.VISIBLE
            musicVolume = "50"
            mBinding.img.load(routeParam?.imagePath)
            mBinding.contentEdit.setText(routeParam?.description)
            hasExampleItem = exampleItem != null
            if (hasExampleItem) {
                AnalyticsReporter.reportEvent(
                    "speed_toVideo_view",
                    ExtraParams(null, null, null, null, null, "示例")
                )
            }
            imagePath = routeParam?.imagePath
            mBinding.bottomContainer.isEnabled = true
            // This counter uses the untrimmed description length, while the text watcher counts
            // trimmed text, so leading or trailing spaces are counted here until the user edits.
            mBinding.countText.text = buildSpannedString {
                color(Color.parseColor("#ccffffff")) {
                    append(routeParam?.description?.length.toString())
                    append("/")
                }
                color(Color.parseColor("#80ffffff")) {
                    append("200")
                }
            }

            mBinding.btnCreate.setTextColor(Color.parseColor("#162C5F"))
        } else {
            hasExampleItem = false
            mBinding.btnCreate.setTextColor(Color.parseColor("#162C5F"))
            mBinding.bottomContainer.isEnabled = true
            AnalyticsReporter.reportEvent(
                "speed_toVideo_view",
                ExtraParams(null, null, null, null, null, "功能")
            )
        }

        // Once tracks are loaded, the selection and adapter are rebuilt straight away. Otherwise
        // getBgmList does both after the list arrives.
        if (musicList.isNotEmpty()) {
            selectMusicById(routeParam?.musicId)
            setupAdapterPlaceholder()
            return
        }

        getBgmList()
    }


    /**
     * Builds a new adapter on every call. Change animations are turned off so the set() refreshes
     * redraw without a cross-fade.
     */
    internal fun setupAdapterPlaceholder() {
        (mBinding.bgMusicList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false
        adapter = BgmAdapter().apply {
            submitList(ArrayList(musicList))
            addOnItemChildClickListener(R.id.rl_content) { _, _, position ->
                /**
                 * 切歌
                 */
                val itemData = musicList[position]
                // Tapping the already selected track does nothing. Otherwise every item is cleared
                // first, so only one stays selected.
                if (itemData.isSelect) {
                    return@addOnItemChildClickListener
                }

                //隐藏所有
                musicList.forEachIndexed { index, music ->
                    music.isSelect = false
                    music.isPlaying = false
                }
                //切换还是否选中
                itemData.isSelect = !itemData.isSelect
                val musicItem = itemData
                // Because the tapped item was unselected, the toggle always yields true and this
                // branch always runs. Only the isPlaying flag is set here; a track without a URL
                // pauses the player instead.
                if (musicItem.isSelect) {

                    selectedMusic = musicItem

                    val musicUrl = musicItem.url
                    if (!musicUrl.isNullOrEmpty()) {
                        // 更新播放状态
                        musicItem.isPlaying = true
                    } else {
                        audioPlayer.pauseByUser()
                    }
                    musicVolume = "50"
                }
                //刷新适配器
                submitList(ArrayList(musicList))
                scrollToSelectedMusic()
            }
        }
        mBinding.bgMusicList.adapter = adapter
        scrollToSelectedMusic()
    }


    /**
     * Sent as a string. It is "50" whenever a track is selected and null when none is, as set by
     * selectMusicById and the click handler.
     */
    internal var musicVolume: String? = null
    /**
     * Pauses playback and clears every isPlaying flag, then redraws so no row still shows as
     * playing when the screen returns. Reading audioPlayer creates the player if it was not yet
     * used.
     */
    override fun onPause() {
        super.onPause()

        if (audioPlayer.isPlaying()) {
            audioPlayer.pauseByUser()
        }

        musicList.forEachIndexed { index, music ->
            music.isPlaying = false
        }
        mBinding.bgMusicList.adapter?.notifyDataSetChanged()
    }

    override fun onRestart() {
        super.onRestart()

    }

    /**
     * Releases the audio player and destroys the VIP popup when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer.destroy()
        vipPopup.value.destroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Requests READ_MEDIA_IMAGES. The album popup opens only when every requested permission is
     * granted; a denial leaves the screen unchanged.
     */
    fun requestImagePermission() {
        val permissionRequest =
            XXPermissions.with(this).permission(listOf("android.permission.READ_MEDIA_IMAGES"))
        permissionRequest
            .request(OnPermissionCallback { _, allGranted ->
                if (allGranted) {
                    photoAlbumPopup.value.show()
                }
            })
    }

    /**
     * Back and outside taps cannot dismiss the dialog, so only its buttons close it. Only the
     * cancel listener is set here, which the 同意 (confirmText) button runs; it stores the flag
     * and opens the image picker.
     */
    internal fun showPersonalInfoDialog() {
        if (!MMKV.defaultMMKV().decodeBool("isFaceImage", false)) {
            val dialog = ConfirmCenterDialog(
                this,
                titleText = "个人信息授权提示",
                messageText = "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息",
                cancelText = "拒绝",
                confirmText = "同意",
            )
            dialog.popupInfo = PopupInfo().apply {
                isDestroyOnDismiss = true
                isDismissOnBackPressed = false
                isDismissOnTouchOutside = false
                shadowBgColor = dialog.context.getColor(R.color.common_black50)
                navigationBarColor = dialog.context.getColor(R.color.common_black50)
            }
            dialog.cancelListener = OnDialogClickListener {
                MMKV.defaultMMKV().encode("isFaceImage", true)
                requestImagePermission()
            }
            dialog.show()
            return
        }
        requestImagePermission()
    }

    /**
     * An empty list leaves the selection untouched. Otherwise every flag is cleared and exactly
     * one track is selected.
     */
    internal fun selectMusicById(musicId: Int?) {
        if (musicList.isEmpty()) return
        selectedMusic = null
        musicVolume = null
        // Set all items to not selected

        musicList.forEach { music -> music.isSelect = false }

        // If a valid musicId is provided, find and select the matching item
        val itemToSelect = musicId?.takeIf { it > 0 }
            ?.let { id -> musicList.find { it.id == id } } ?: musicList.last()

        itemToSelect?.apply {
            isSelect = true
            selectedMusic = this
            musicVolume = "50"
        }
    }


    /**
     * Declared as a field initializer so it is registered during construction, before the activity
     * starts, as the results API requires.
     */
    private val trialLauncher =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { }

    private val photoLauncher =
        registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * On every account change the coin balance is redrawn from the current bean. Only a non-null
     * account triggers a fresh cost calculation, which rewrites both labels.
     */
    override fun initObserve() {
        AccountManager.accountState.observe(this, Observer {
            //应该进行 充值刷新
            mBinding.mineCoinText.text = goldCostBean.usableGoldCoin.toString()

            if (it != null) {
                calculateCoinConsumption()
            }
        })
    }

    /**
     * Swaps the button label for the loading view and toggles the button's clickability, so a
     * press is blocked while a submission is shown as running.
     */
    internal fun setSubmitting(isSubmitting: Boolean) {
        if (isSubmitting) {
            mBinding.btnCreate.hide()
            mBinding.loadingView.show()

            mBinding.bottomContainer.isClickable = false
        } else {
            mBinding.btnCreate.show()
            mBinding.loadingView.hide()

            mBinding.bottomContainer.isClickable = true
        }
    }

}
