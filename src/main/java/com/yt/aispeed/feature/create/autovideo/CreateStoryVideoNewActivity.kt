/*
 * Runs a story-video creation screen: the companion builder packs a FeatureRouteParam and optional
 * description, location and work into an Intent, and initView and onNewIntent read them back to
 * prefill the text, speech rate, pitch, music, dub, video style and size. Each choice is stored
 * twice, as the select or selected flag on items in musicConfig and config and as a field such as
 * selectedMusic or selectedSizeId, and the select helpers keep the two in step and refresh the
 * matching label. The helpers that read config need it assigned first, because it is lateinit.
 * Every entry path reports "speed_oneFilming_main_view" with a source type telling how the screen
 * was reached. Click, text and touch handling goes to listener objects built with this activity.
 */
package com.yt.aispeed.feature.create.autovideo

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.common.ui.BaseActivity
import android.view.MotionEvent
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.FunctionalTemplateDetails
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.entity.MediaConfig
import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.entity.SizeConfig
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.feature.pelravik.getWork
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.AudioPlayer
import adapter.VideoStyleAdapter
import app.databinding.ActivityCreateStoryVideoNewBinding
import app.session.AccountManager
import app.ui2.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateStoryVideoNewActivity : BaseActivity<ActivityCreateStoryVideoNewBinding, AutoVideoViewModel>() {

    companion object {
        @JvmStatic
        fun startCreateStoryVideo(context: Context, item: FeatureRouteParam) {
            val intent = Intent(context, CreateStoryVideoNewActivity::class.java)
            if (item.acsId == -1 || item.acsId == 0) {
                intent.putExtra("ai_classify_subclasses_id", "0")
            } else {
                intent.putExtra("ai_classify_subclasses_id", item.acsId.toString())
            }
            intent.putExtra("template_type", item.featureTypeId.toString())
            intent.putExtra("hasExtra", item.hasExtra)
            if (item.hasExtra) {
                intent.putExtra("description", item.description)
                intent.putExtra("location", item.loc)
                // A null work leaves the "work" extra unset.
                item.work?.let {
                    intent.putExtra("work", it)
                }
            }
            intent.putExtra("key_feature_route_param", item)
            ActivityUtils.startActivity(intent)
        }
    }

    var featureRouteParam: FeatureRouteParam? = null
    var myWorks: MyWorks? = null

    /**
     * Holds the same item whose select flag is true in musicConfig.music. It stays null until
     * applyDefaultMusicAndDub or the fallback in onNewIntent sets it.
     */
    @JvmField var selectedMusic: MusicConfigBean.Music? = null   // 背景音
    @JvmField var selectedDub: MusicConfigBean.DubBean? = null   // 配音

    /**
     * The instance is kept so onDestroy can remove the exact watcher that initView added.
     */
    private var textWatcher: CoinCounterTextWatcher? = null

    @JvmField
    var requestJob: Job? = null

    /**
     * selectVideoSize, selectVideoStyle and scrollToSelectedStyle read this. Calling them before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var config: MediaConfig

    var functionalTemplateDetails: FunctionalTemplateDetails? = null

    var classifySubclassesId: String? = null

    var musicConfig: MusicConfigBean? = null

    var subtitleText = ""

    /**
     * Size and style ids are kept as strings and stay empty until a matching size or style is
     * chosen.
     */
    @JvmField var selectedSizeId = ""
    var selectedStyleId = ""
    /**
     * Speech rate and pitch are kept as strings. They start at "1.0" and "0", and a passed-in work
     * replaces them.
     */
    @JvmField var speedRate = "1.0"
    @JvmField var pitch = "0"
    val startTime = 1000L

    /** The screen height, against which the keyboard's height is judged shown or hidden. */
    val goldCostLazy = lazy { com.blankj.utilcode.util.ScreenUtils.getScreenHeight() }

    /**
     * Starts as "1", but initView replaces it with the "template_type" extra, which is null when
     * the extra is absent.
     */
    var templateType: String? = "1"

    /** The template's default input text, kept from the initial load. */
    var defaultFunctionText = ""

    val goldCostBean by lazy { GoldCostBean() }

    /**
     * The launcher is created as a field so the registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CreateStoryCallbacks(this)
    )

    val pickVideoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data
        }

    }

    /**
     * Computed once when the activity is constructed, using the AUTO_VIDEO feature type.
     */
    @JvmField
    val analyticsSource = FeatureAnalyticsContext.fromFeatureType(FeatureType.AUTO_VIDEO).toFixedSource()

    override fun beforeCreate() {
    }

    override fun initRequestData() {
        lifecycleScope.launch { initialLoad() }
        lifecycle.coroutineScope.launch { refreshUserInfo() }
        // The style and size options (config) come from the media base info.
        lifecycleScope.launch { loadMediaConfig() }
    }

    /**
     * The player is created on first access. onResume calls it, so it exists from the first
     * resume.
     */
    val playerHelper by lazy { AudioPlayer() }

    override fun initObserve() {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        AccountManager.accountStateLive.observe(this, CreateStoryVideoClickHandler(this, 7))
    }

    /**
     * Both popups are built lazily by PopupFactory, with codes 1 and 2. onDestroy casts
     * vipPopupLazy.value to VipProductPopup, so the factory for code 2 must produce that type.
     */
    val playerLazy = lazy { PopupFactory(this, 1).invoke() as com.lxj.xpopup.core.BasePopupView }
    val vipPopupLazy = lazy { PopupFactory(this, 2).invoke() as com.lxj.xpopup.core.BasePopupView }

    override fun ActivityCreateStoryVideoNewBinding.initView() = setUpViews(this)

    private fun setUpViews(binding: ActivityCreateStoryVideoNewBinding) {
        val etContentEt = binding.etContentEt

        // When the intent carries no route parameter, a default for AUTO_VIDEO is used.
        featureRouteParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AUTO_VIDEO)
        classifySubclassesId = intent.getStringExtra("ai_classify_subclasses_id")
        templateType = intent.getStringExtra("template_type")

        binding.commonTitleBar.apply {
            setRightTextViewText(
                SpannedString(SpannableStringBuilder().apply {
                    append("生成记录")
                })
            )
        }

        FeatureTitleBarBinder.bindTitleBar(
            titleBar = binding.commonTitleBar,
            featureType = FeatureType.AUTO_VIDEO,
            activity = this
        )
        ViewUtils.setDebouncedClickListener(binding.reKeyboardView, CreateStoryVideoClickHandler(this, 2))

        KeyboardUtils.registerSoftInputChangedListener(window, CreateStoryCallbacks(this))

        binding.commonTitleBar.setLeftImageViewOnClickListener(BackButtonClickListener(this))
        // The right text opens the generation records of story videos.
        binding.commonTitleBar.setRightTextViewOnClickListener {
            GeneratedRecordsActivity.startGeneratedRecords(this, FeatureType.AUTO_VIDEO)
        }
        ViewUtils.setDebouncedClickListener(binding.ivPaste, CreateStoryVideoClickHandler(this, 3))

        ViewUtils.setDebouncedClickListener(binding.llBtnCreate, CreateStoryVideoClickHandler(this, 0))

        // The watcher is created, stored for later removal, and attached to the content field in
        // one step.
        textWatcher = CoinCounterTextWatcher(this).also {
            binding.etContentEt.addTextChangedListener(it)
        }

        // The multi-line field keeps the scroll while touched and hands it back on release.
        binding.etContentEt.setOnTouchListener { v, event ->
            v?.parent?.requestDisallowInterceptTouchEvent(event?.action != MotionEvent.ACTION_UP)
            false
        }

        ViewUtils.setDebouncedClickListener(binding.llMineCoin, CreateStoryVideoClickHandler(this, 4))

        binding.scrollView.setOnTouchListener(NestedScrollTouchListener(this))
        ViewUtils.setDebouncedClickListener(binding.llSetting, CreateStoryVideoClickHandler(this, 1))

        ViewUtils.setDebouncedClickListener(binding.aiHelp, CreateStoryVideoClickHandler(this, 5))

        // The coin labels are filled before any prefill happens. They change only for VIP
        // accounts.
        refreshGoldCoin()

        // 处理传入的数据
        if (intent.getBooleanExtra("hasExtra", false)) {
            val location = intent.getStringExtra("location")
            if (location == "paste") {
                // 从粘贴板获取的数据
                etContentEt.setText(intent.getStringExtra("description"))
            } else {
                etContentEt.setText(intent.getStringExtra("description"))
            }
            // 如果有作品数据
            myWorks = if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above the work is read through the getWork extension. Older
                // versions use getParcelableExtra with the "work" key.
                intent.getWork()
            } else {
                intent.getParcelableExtra("work")
            }
            // A missing rate or pitch falls back to "1.0" or "0", and a rate of "0" is also
            // treated as "1.0". For example, rate "0" with a null pitch gives speedRate "1.0" and
            // pitch "0".
            myWorks?.let { myWorks ->
                // 获取语速值（默认1.0）
                speedRate = myWorks.rate ?: "1.0"
                // 获取pitch值（默认0）
                pitch = myWorks.pitch ?: "0"
                // 如果语速为0，使用默认语速1.0
                if (speedRate == "0") {
                    speedRate = "1.0"
                }
                if (pitch == "0") {
                    pitch = "0"
                }
            }

            // 检查是否为示例
            val isExample = featureRouteParam?.exampleItem != null
            // When hasExtra is set, the source is the example if present, else the work, else
            // the feature itself.
            if (isExample) {
                AnalyticsReporter.reportEvent(
                    eventName = "speed_oneFilming_main_view",
                    extraParams = ExtraParams(source = "示例")
                )
            } else {
                AnalyticsReporter.reportEvent(
                    eventName = "speed_oneFilming_main_view",
                    extraParams = ExtraParams(source = if (myWorks != null) "作品" else "功能")
                )
            }
        } else {
            // 没有传入数据
            AnalyticsReporter.reportEvent(
                eventName = "speed_oneFilming_main_view",
                extraParams = ExtraParams(source = "功能")
            )
        }
    }

    /**
     * 在背景音列表前插入“无背景音乐”，默认选中首个背景音与配音，
     * 再按作品或示例的预设选择背景音与配音
     */
    fun applyDefaultMusicAndDub() {
        // The "no background music" entry is inserted only when the list's first item is not
        // already a no-voice entry, so repeated calls do not stack duplicates. The list must be
        // mutable for add to work.
        val musicList = musicConfig?.music
        if (musicList != null) {
            val first = musicList.firstOrNull()
            if (first == null || !first.isNoVoice) {
                musicList.add(0, MusicConfigBean.Music(name = "无背景音乐", isNoVoice = true))
            }
        }
        // Only the first item's flag is set here. Clearing the other flags is left to selectMusic
        // and selectDub.
        selectedMusic = musicConfig?.music?.firstOrNull()
        selectedMusic?.isSelect = true
        (mBinding as ActivityCreateStoryVideoNewBinding).tvBgm.text = selectedMusic?.name ?: ""

        selectedDub = musicConfig?.list?.firstOrNull()
        selectedDub?.isSelect = true
        (mBinding as ActivityCreateStoryVideoNewBinding).tvDub.text = selectedDub?.name ?: ""

        val exampleItem = featureRouteParam?.exampleItem
        // The music id is chosen in order: the work's musicId if it is above 0, then the example's
        // preset if it is above 0, otherwise null, which keeps the first item. For example,
        // musicId 0 with preset 7 selects id 7 if that id is in the list.
        selectMusic(
            myWorks?.musicId?.takeIf { it > 0 }
                ?: exampleItem?.presetWordsMusicId?.takeIf { it > 0 }
        )
        selectDub(
            myWorks?.dubbingId?.takeIf { it > 0 }
                ?: exampleItem?.presetWordsTimbreId?.takeIf { it > 0 }
        )
    }

    fun scrollToSelectedStyle() {
        // Scrolls to every style flagged selected. selectVideoStyle keeps a single flag set, so
        // normally this is one scroll.
        for ((index, style) in config.videoStyle.withIndex()) {
            if (style.isSelected) {
                (mBinding as ActivityCreateStoryVideoNewBinding).rvStyle.smoothScrollToPosition(index)
            }
        }
    }

    override fun isHideKeyboardOnTouchOutside(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        //取消监听软键盘弹出
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // Removes the same watcher instance that initView added to the content field.
        textWatcher?.let {
            (mBinding as ActivityCreateStoryVideoNewBinding).etContentEt.removeTextChangedListener(it)
        }
        (vipPopupLazy.value as VipProductPopup).dismiss()

        // 关闭音乐播放器
        playerHelper.destroy()
    }

    /**
     * While loading, the create text is swapped for the loading view and taps on llBtnCreate are
     * disabled, so a second request cannot start. Passing false restores both.
     */
    fun setUploadingState(loading: Boolean) {
        val binding = (mBinding as ActivityCreateStoryVideoNewBinding)

        if (loading) {
            ViewUtils.hide(binding.btnCreate)
            ViewUtils.show(binding.loading)

            // 禁用按钮点击
            binding.llBtnCreate.isClickable = false
        } else {
            ViewUtils.show(binding.btnCreate)
            ViewUtils.hide(binding.loading)

            // 恢复按钮点击
            binding.llBtnCreate.isClickable = true
        }
    }

    /**
     * 根据参数选择配音
     */
    private fun selectDub(id: Int?) {
        // A null id, or an id with no match in the list, returns early and keeps the current dub
        // and label.
        if (id == null) return
        val dub = musicConfig
            ?.list
            ?.firstOrNull { it.id == id }
            ?: return

        // Every dub's flag is rewritten, so only the matched item stays selected.
        musicConfig
            ?.list
            ?.forEach { it.isSelect = (it == dub) }

        (mBinding as ActivityCreateStoryVideoNewBinding).tvDub.text = dub.name
        selectedDub = dub
    }

    /**
     * 根据参数选择背景音
     */
    private fun selectMusic(id: Int?) {
        // Works like selectDub for background music: an unknown or null id changes nothing.
        if (id == null) return
        val music = musicConfig?.music?.firstOrNull { it.id == id } ?: return
        musicConfig?.music?.forEach { it.isSelect = (it == music) }
        (mBinding as ActivityCreateStoryVideoNewBinding).tvBgm.text = music.name
        selectedMusic = music
    }

    /**
     * 根据参数选择视频尺寸
     */
    fun selectVideoSize(videoSizeId: Int?, videoSizeText: String?) {
        // The id takes priority and the text is tried only when the id is null. A non-null id that
        // matches nothing returns without trying the text. For example, (5, anything) looks up
        // sizeId 5 only.
        val sizeConfig = when {
            videoSizeId != null -> config.videoSize.firstOrNull { it.sizeId == videoSizeId }
            !videoSizeText.isNullOrBlank() -> config.videoSize.firstOrNull { it.size == videoSizeText }
            else -> null
        } ?: return
        config.videoSize.forEach { it.isSelected = (it == sizeConfig) }
        (mBinding as ActivityCreateStoryVideoNewBinding).tvRatio.text = sizeConfig.size
        // The chosen sizeId is stored as text, so sizeId 5 becomes "5".
        selectedSizeId = sizeConfig.sizeId.toString()
    }

    /**
     * 根据传入参数 videoStyle（数字值）在 config.videoStyle 中查找对应的 StyleConfig，
     * 并选中该样式。
     */
    fun selectVideoStyle(videoStyleValue: Int?) {
        // Only the flags and selectedStyleId change here. Callers must call notifyDataSetChanged
        // on the style adapter so the list redraws.
        if (videoStyleValue == null) return

        val targetStyle = config.videoStyle.firstOrNull {
            it.style == videoStyleValue
        } ?: return

        // 仅把 targetStyle 设为选中
        config.videoStyle.forEach { it.isSelected = (it == targetStyle) }
        selectedStyleId = targetStyle.style.toString()
    }

    /**
     * 刷新金币显示
     */
    fun refreshGoldCoin() {
        // Labels update only for VIP accounts. For other accounts they keep their earlier text.
        if (AccountManager.isVip()) {
            (mBinding as ActivityCreateStoryVideoNewBinding).tvMineCoin.text = goldCostBean.usableGoldCoin.toString()
            (mBinding as ActivityCreateStoryVideoNewBinding).tvRecommendCoin.text = goldCostBean.expendGoldNum.toString() + "金币"
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .apply {
                transparentStatusBar()
                statusBarDarkFont(false)
                navigationBarDarkIcon(false)
                // The nullable cast passes null to titleBar when the binding is not yet set,
                // rather than throwing.
                titleBar((mBinding as ActivityCreateStoryVideoNewBinding?)?.commonTitleBar)
                navigationBarColor(R.color.windowBackground)
            }
            .init()
    }
    override fun onResume() {
        super.onResume()

        // 恢复背景音乐播放
        playerHelper.resumeAfterSystemPause()
    }

    override fun onPause() {
        super.onPause()

        // 暂停背景音乐播放
        playerHelper.pauseBySystem()
    }


    /**
     * Handles three cases in order: a passed work applies its settings and returns, an example
     * applies its presets, and otherwise only empty selections are filled. Unlike initView, the
     * description text is replaced only when location is "paste".
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        featureRouteParam = RouteParamReader.getFeatureRouteParamOrDefault(intent, FeatureType.AUTO_VIDEO)
        val binding = mBinding as ActivityCreateStoryVideoNewBinding
        // intent 带有附加数据时才处理
        if (intent.getBooleanExtra("hasExtra", false)) {
            val location = intent.getStringExtra("location")
            if (location == "paste") {
                // 从粘贴板获取的数据
                binding.etContentEt.setText(intent.getStringExtra("description"))
            }
            // 检查是否传入了作品信息
            myWorks = if (Build.VERSION.SDK_INT >= 33) {
                intent.getWork()
            } else {
                intent.getParcelableExtra("work")
            }
            // The work's music, dub, style and size are applied right away. A null or 0 musicId or
            // dubbingId becomes null and leaves that choice unchanged.
            myWorks?.let { myWorks ->
                // 获取语速值（默认1.0）
                speedRate = myWorks.rate ?: "1.0"
                // 获取pitch值（默认0）
                pitch = myWorks.pitch ?: "0"
                // 如果语速为0，使用默认语速1.0
                if (speedRate == "0") {
                    speedRate = "1.0"
                }

                //推荐音乐
                selectMusic(myWorks.musicId?.takeIf { it > 0 })
                //推荐配音
                selectDub(myWorks.dubbingId?.takeIf { it > 0 })
                selectVideoStyle(myWorks.videoStyle)
                // 选择视频尺寸
                selectVideoSize(
                    videoSizeId = myWorks.videoSize,
                    videoSizeText = null
                )

                // 刷新样式适配器
                val adapter = binding.rvStyle.adapter
                // The adapter is refreshed so the list redraws the style flags that
                // selectVideoStyle changed.
                if (adapter is VideoStyleAdapter) {
                    adapter.notifyDataSetChanged()
                }

                // 滚动到选中样式
                scrollToSelectedStyle()
                // 埋点，来源为作品
                AnalyticsReporter.reportEvent(
                    eventName = "speed_oneFilming_main_view",
                    extraParams = ExtraParams(source = "作品")
                )
                // Returning here skips both the example branch and the fallback branch.
                return
            }
            // 检查是否为示例
            if (featureRouteParam?.exampleItem != null) {
                val recommendedMusicId = featureRouteParam?.exampleItem?.presetWordsMusicId
                    ?.takeIf { it > 0 }

                selectMusic(recommendedMusicId)

                val recommendedDubId = featureRouteParam?.exampleItem?.presetWordsTimbreId
                    ?.takeIf { it > 0 }

                selectDub(recommendedDubId)

                selectVideoStyle(featureRouteParam?.exampleItem?.presetWordsVideoStyle)

                // Example sizes are matched by their text, not by id.
                selectVideoSize(
                    videoSizeId = null,
                    videoSizeText = featureRouteParam?.exampleItem?.presetWordsVideoSize
                )

                // 刷新样式适配器
                val adapter = binding.rvStyle.adapter
                if (adapter is VideoStyleAdapter) {
                    adapter.notifyDataSetChanged()
                }

                // 滚动到选中样式
                scrollToSelectedStyle()

                AnalyticsReporter.reportEvent(
                    eventName = "speed_oneFilming_main_view",
                    extraParams = ExtraParams(source = "示例")
                )
            } else {
                // The fallback runs only when nothing is selected. It clears every flag, then
                // selects the first item. For example, a list [a, b] selects a and shows its name.
                // An empty list leaves the field null and the label blank.
                if (selectedDub == null) {
                    musicConfig?.list?.forEach { it.isSelect = false }
                    selectedDub = musicConfig?.list?.firstOrNull()
                    selectedDub?.isSelect = true
                    binding.tvDub.text = selectedDub?.name ?: ""
                }
                if (selectedMusic == null) {
                    musicConfig?.music?.forEach { it.isSelect = false }
                    selectedMusic = musicConfig?.music?.firstOrNull()
                    selectedMusic?.isSelect = true
                    binding.tvBgm.text = selectedMusic?.name ?: ""
                }
                AnalyticsReporter.reportEvent(
                    eventName = "speed_oneFilming_main_view",
                    extraParams = ExtraParams(source = "功能")
                )
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        lifecycleScope.launch { }

    }
}
