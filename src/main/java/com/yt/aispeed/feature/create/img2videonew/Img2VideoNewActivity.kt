/*
 * Runs the image-to-video creation screen. It shows the user's works in a vertical list that fills
 * from the bottom, with a header of examples and a load-more footer, a bottom action that must
 * pass a login check, and a configuration panel plus coin and VIP popups. The launch intent
 * becomes a route parameter that tells the view model which feature type and acs id to load
 * defaults for. View model LiveData streams then drive the list, panel and popups through numbered
 * callback objects. The panel dialog is built once and reused with new parameters, and onDestroy
 * releases it along with the polling job and any popup that was shown.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import helper.AdapterHelper
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.pelravik.MultiActivityBackPressedCallback
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.create.text2img.SelectModelActivity
import com.yt.aispeed.analytics.core.AnalyticsReporter as Reporter
import app.util.CommonUtils
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.panel.Img2VideoCreateSource
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import app.databinding.Img2VideoNewBinding
import app.ui2.LoginGuard as ClickInterceptor
import app.ui2.LoginGuardImpl as LoginInterceptor
import com.yt.aispeed.data.entity.works.MyWorks
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.yt.aispeed.feature.create.observeWithCallback
import pagers.LoadMoreAdapter
import com.chad.library.adapter4.loadState.LoadState as PageLoadState
import app.session.AccountManager

class Img2VideoNewActivity : BaseActivity<Img2VideoNewBinding, Img2VideoNewViewModel>() {

    companion object {

        /** 图生视频活动启动。 */
        @JvmStatic
        fun startImg2VideoNew(
            context: android.content.Context,
            featureRouteParam: FeatureRouteParam? = null,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {
            // Without a token the login screen opens instead and no intent is built, so a caller's
            // launcher never fires in that case.
            if (!AccountManager.hasToken()) {
                LoginActivity.startLogin()
                return
            }
            val intent = android.content.Intent(context, Img2VideoNewActivity::class.java)
            // A null route param is stored as it is; handleRouteIntent later falls back to a
            // default through FeatureRouter.
            intent.putExtra("key_feature_route_param", featureRouteParam)
            // With a launcher the screen is started for a result, so the caller receives the
            // outcome; otherwise the intent goes to the utility call below.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
            }
        }
    }

    /**
     * viewModels() keeps one view model across configuration changes, and every observer in
     * initObserve listens to that same instance.
     */
    val getViewModel: Img2VideoNewViewModel by viewModels()

    var routeParam: FeatureRouteParam? = null
    lateinit var mWorkListAdapter: Img2VideoWorksAdapter
    internal lateinit var mHeaderExampleAdapter: Img2VideoExampleHeaderAdapter
    lateinit var mAdapterHelper: AdapterHelper
    var panelDialog: Img2VideoPanelDialog? = null
    var photoAlbumPopup: PhotoAlbumMultipleChoicePopup? = null
    var pendingRefresh = false
    /**
     * onDestroy reads this flag and the next one to decide whether to touch the lazy popups,
     * because reading a lazy delegate would create the popup just to dismiss it.
     */
    var coinPopupShown = false
    var vipPopupShown = false
    /**
     * Set to false by scrollToLatest, even when that method returns early.
     */
    var autoScroll = true
    /**
     * Recomputed in handleRouteIntent from whether the route carries an example item.
     */
    var isExample = true

    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.IMG2VIDEO).toFixedSource()
    /**
     * Both popups are built on first access only.
     */
    val coinNotEnoughPopup: CoinNotEnoughPopup by lazy { Img2VideoNewDialogFactory(this, 6).invoke() as CoinNotEnoughPopup }
    val vipProductPopup: VipProductPopup by lazy { Img2VideoNewDialogFactory(this, 7).invoke() as VipProductPopup }

    /**
     * Added to onBackPressedDispatcher in initView.
     */
    val onBackPressedCallback = MultiActivityBackPressedCallback(this, 3)

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why both
     * launchers are field initializers.
     */
    val imageResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        Img2VideoNewCallback(this, 0),
    )

    val albumResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        Img2VideoNewCallback(this, 1),
    )

    /**
     * Parses the route, reports the view event, sets isExample and the feature type, then asks for
     * default data. The feature type is set on the view model before the request, so both use the
     * same value.
     */
    fun handleRouteIntent(intent: Intent) {
        routeParam = FeatureRouter.getFeatureRouteParamOrDefault(intent, FeatureType.IMG2VIDEO)
        // For example, a route with an exampleItem reports packID "示例" and sets isExample to true,
        // and a route without one reports "功能".
        AnalyticsReporter.reportEvent(
            "speed_toVideo2_view",
            ExtraParams(packID = if (routeParam?.exampleItem == null) "功能" else "示例"),
        )
        isExample = routeParam?.exampleItem != null
        val featureTypeId = FeatureType.safeParse(routeParam?.featureTypeId)
        getViewModel.featureType = featureTypeId
        // A route with no acsId requests defaults with acs id 0.
        val acsId = routeParam?.acsId ?: 0
        getViewModel.requestDefaultData(featureTypeId, acsId)
    }

    override fun Img2VideoNewBinding.initView() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        FeatureTitleBarBinder.bindTitleBar(titleBar, FeatureType.IMG2VIDEO, this@Img2VideoNewActivity)

        // Works use the image-to-video diff callback, so list updates are diffed rather than fully
        // rebound, and item animation is on for both adapters.
        mWorkListAdapter = Img2VideoWorksAdapter().apply {
            animationEnable = true
            isAnimationFirstOnly = false
        }
        mHeaderExampleAdapter = Img2VideoExampleHeaderAdapter().apply {
            animationEnable = true
            isAnimationFirstOnly = false
            exampleClickListener = Img2VideoNewCallback(this@Img2VideoNewActivity, 2)
        }
        // Child views of each work row get their own click or long-click handlers by view id; the
        // two bottom buttons share one listener type that is told apart by its index.
        mWorkListAdapter.addOnItemChildClickListener(R.id.videoConfigImageReferenceContainer) { adapter, view, position ->
            // Previews the work's reference images.
            adapter.getItem(position)?.imageVideo?.images?.let {
                SelectModelActivity.startPreview(view.context, it)
                Reporter.reportEvent("speed_toVideo2_CheckImg_click")
            }
        }
        mWorkListAdapter.addOnItemChildLongClickListener(R.id.text2ImgTypeVideoTvDesc, CopyWorkTextClickListener(0))
        mWorkListAdapter.addOnItemChildClickListener(R.id.text2ImgTypeVideoTvEditAgain, WorkActionClickListener(this@Img2VideoNewActivity, 1))
        mWorkListAdapter.addOnItemChildClickListener(R.id.text2ImgTypeVideoTvGenerateAgain, WorkActionClickListener(this@Img2VideoNewActivity, 0))
        val worksClick = Img2VideoNewCallback(this@Img2VideoNewActivity, 3)
        mWorkListAdapter.setOnItemClickListener { adapter, view, position -> worksClick.onItemChildClick(adapter, view, position) }
        // The footer starts Idle with autoLoadMore off and a preload size of 5, and its listener
        // is the only source of further pages.
        val loadMoreAdapter = LoadMoreAdapter()
        loadMoreAdapter.onLoadMore = {
            getViewModel.loadFeatureWorks(getViewModel.featureType, getViewModel.currentPage + 1, false)
        }
        mAdapterHelper = AdapterHelper(mWorkListAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        loadMoreAdapter.isAutoLoadMore = false
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = PageLoadState.None
        // The combined order is header, works, footer. Because the layout is reversed, position 0
        // sits at the bottom, so the examples show lowest and the load-more footer shows at the
        // top.
        mAdapterHelper.addBeforeAdapter(mHeaderExampleAdapter)
        mBinding.listRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@Img2VideoNewActivity).apply {
                orientation = RecyclerView.VERTICAL
                reverseLayout = true
                stackFromEnd = false
            }
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = mAdapterHelper.adapter
        }
        mBinding.titleBar.setLeftImageViewOnClickListener(
            FinishOnClickListener(this@Img2VideoNewActivity),
        )
        // 点击前先经过登录拦截
        val bottomView = mBinding.bottomActionLayout
        val interceptors = arrayOf<ClickInterceptor>(LoginInterceptor)
        bottomView.setOnClickListener(
            DispatchClickListener(bottomView, interceptors, this@Img2VideoNewActivity, 0),
        )

        // The launch intent is parsed here. The listener added next handles intents delivered to
        // the running activity.
        handleRouteIntent(intent)

        addOnNewIntentListener(Img2VideoNewIntentConsumer(this@Img2VideoNewActivity))
    }

    /**
     * Plain streams are wrapped in ObserverFunctionAdapter, while the one-shot create, coin, VIP
     * and message events go through observeWithCallback.
     */
    override fun initObserve() {
        getViewModel.loadingState.observeWithCallback(this, Img2VideoNewObserver(this, 1))
        getViewModel.exampleListLiveData.observe(this, ObserverFunctionAdapter(10, Img2VideoNewObserver(this, 2)))
        getViewModel.myWorksLiveData.observe(this, ObserverFunctionAdapter(10, Img2VideoNewObserver(this, 7)))
        getViewModel.uiStateLiveData.observe(this, ObserverFunctionAdapter(10, Img2VideoNewObserver(this, 0)))
        getViewModel.createEvent.observeWithCallback(this, Img2VideoNewObserver(this, 9))
        getViewModel.coinEvent.observeWithCallback(this, Img2VideoNewObserver(this, 3))
        getViewModel.vipEvent.observeWithCallback(this, Img2VideoNewObserver(this, 10))
        getViewModel.messageEvent.observeWithCallback(this) { msg: String -> if (msg.isNotEmpty()) CommonUtils.showToast(msg) }
        // The panel's balance follows the account, which is refreshed after each creation.
        AccountManager.accountStateLive.observe(this) { panelDialog?.updatePanel() }
    }

    /**
     * Nothing is requested here; the first load starts from requestDefaultData in
     * handleRouteIntent.
     */
    override fun initRequestData() {}

    /** 滚动列表到最新位置。 */
    fun scrollToLatest() {
        autoScroll = false
        val rv = mBinding.listRecyclerView
        // The method returns without scrolling when there is no adapter, when the layout manager
        // is not linear, or when the list is empty.
        val adapter = rv.adapter ?: return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        if (adapter.itemCount <= 0) return
        // Posting defers the scroll until after the pending layout pass, so the item count and
        // positions are current.
        rv.post(RecyclerScrollTask(layoutManager, rv, 0))
    }

    /** 延迟后按示例参数打开配置面板。 */
    fun handleRouterExample(example: ExampleItem) {
        // Runs in lifecycleScope, so if the activity is destroyed during the 600 ms wait, the
        // panel never opens.
        lifecycleScope.launch {
            delay(600)

            // The example's id is passed as vipPriority, and its image list is passed as
            // prerenderResult.
            showPanel(
                acsId = example.acsId,
                aiModelConfigId = example.defaultAiModelConfigId,
                aspect = example.presetWordsVideoSize,
                duration = example.presetWordsVideoDuration,
                quality = example.presetWordsVideoClarity,
                soundSwitch = example.presetWordsOutputSoundValue,
                prompt = example.description,
                prerenderResult = example.exampleImageList,
                vipPriority = example.id,
            )
        }
    }

    /**
     * The first call builds the dialog and later calls reuse it. workList and createSource are
     * fixed at creation, so later calls do not refresh them. For example, showPanel() with no
     * arguments passes acsId 0, aiModelConfigId 0, prompt "" and an empty image list, while
     * aspect, duration, quality and sound stay null.
     */
    fun showPanel(
        acsId: Int? = null,
        aiModelConfigId: Int? = null,
        aspect: String? = null,
        duration: String? = null,
        quality: String? = null,
        soundSwitch: Int? = null,
        prompt: String? = null,
        prerenderResult: List<String>? = null,
        displayDemoPage: Boolean = false,
        vipPriority: Int? = null,
        audioLinkageMode: Int? = null,
    ) {
        if (panelDialog == null) {
            val dialog = Img2VideoPanelDialog(
                context = this,
                acsId = acsId ?: 0,
                aiModelConfigId = aiModelConfigId ?: 0,
                aspect = aspect,
                duration = duration,
                quality = quality,
                soundSwitch = soundSwitch,
                prompt = prompt ?: "",
                prerenderResult = prerenderResult ?: emptyList(),
                displayDemoPage = displayDemoPage,
                workList = getViewModel.myWorksLiveData.value,
                vipPriority = vipPriority,
                audioLinkageMode = audioLinkageMode,
                createSource = Img2VideoCreateSource.FUNCTION,
            )
            // The panel closes on back or an outside touch, does not move up for the keyboard,
            // does not auto-focus its text field and shows no animation.
            val mPopupInfo = PopupInfo()
            mPopupInfo.isDismissOnBackPressed = true
            mPopupInfo.isDismissOnTouchOutside = true
            mPopupInfo.isMoveUpToKeyboard = false
            mPopupInfo.autoFocusEditText = false
            mPopupInfo.popupAnimation = PopupAnimation.NoAnimation
            mPopupInfo.shadowBgColor = dialog.context.getColor(R.color.common_black70)
            mPopupInfo.navigationBarColor = dialog.context.getColor(R.color.common_black50)
            dialog.popupInfo = mPopupInfo
            dialog.setImg2VideoPanelListener(Img2VideoNewObserver(this, 4))
            panelDialog = dialog
        } else {
            panelDialog?.updateData(
                acsId = acsId ?: 0,
                aiModelConfigId = aiModelConfigId ?: 0,
                aspect = aspect,
                duration = duration,
                quality = quality,
                soundSwitch = soundSwitch,
                prompt = prompt ?: "",
                prerenderResult = prerenderResult ?: emptyList(),
                displayDemoPage = displayDemoPage,
            )
            // updateParams takes neither of these two fields, so they are assigned separately on
            // every reuse.
            panelDialog?.vipPriority = vipPriority
            panelDialog?.audioLinkageMode = audioLinkageMode
        }
        // Runs in both branches, so each call shows the panel.
        panelDialog?.show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The utility call happens on every ACTION_DOWN, and the event is still dispatched
        // normally afterwards.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // ImmersionBar keeps the title bar clear of the status bar and uses light status and
        // navigation icons over the windowBackground navigation color.
        ImmersionBar.with(this, false).apply {
            titleBar(mBinding.titleBar)
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            navigationBarColor(R.color.windowBackground)
            init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed and destroyed before the reference is cleared, so showPanel
        // cannot reuse a destroyed instance.
        panelDialog?.let { it.dismiss(); it.destroy() }
        panelDialog = null
        XLog.d("Img2VideoNewViewModel ,取消轮询")
        // Cancelling here stops the view model's polling job once this screen is gone.
        getViewModel.pollJob?.cancel()
        if (coinPopupShown) { coinNotEnoughPopup.dismiss(); coinNotEnoughPopup.destroy() }
        if (vipPopupShown) { vipProductPopup.dismiss(); vipProductPopup.destroy() }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity returns from stopped, so the userInfo observer receives
        // fresh data.
        getViewModel.refreshUserInfo()
    }
}
