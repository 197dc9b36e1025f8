/*
 * Runs the text-to-image screen: a list of generated works with an example header and a load-more
 * footer, fed by LiveData from Text2ImgViewModel, plus one reused Text2ImgImagePanelDialog that
 * opens from every input entry point. handleIntent runs on creation and again for each new intent.
 * It reads the route parameter, reports a view event, requests default data, sets up the first-run
 * guide once, and may open an example after a short delay. initObserve sends view-model events to
 * popups, permission requests and toasts. onDestroy tears down every popup and cancels the guide
 * timer and the view model's heartJob.
 */
package com.yt.aispeed.feature.create.text2img

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.permission.withPermissionInterceptor
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.FeatureTitleBarBinder
import com.yt.aispeed.pop.Text2ImgExamplePreviewDialog
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import app.databinding.TextToImageBinding
import helper.AdapterHelper
import com.yt.aispeed.feature.create.observeWithCallback
import pagers.LoadMoreAdapter
import com.chad.library.adapter4.loadState.LoadState
import app.ui2.setDebouncedClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Text2ImageActivity : BaseActivity<TextToImageBinding, Text2ImgViewModel>() {

    //路由参数
    internal var routeParam: FeatureRouteParam? = null

    //Text2Image 适配器
    internal lateinit var mText2ImgAdapter: Text2ImgWorksAdapter

    //标题／示例案例 适配器
    internal lateinit var mHeaderExampleAdapter: Text2ImgHeaderAdapter
    /**
     * Joins the header adapter, the works adapter and the load-more footer into one ConcatAdapter,
     * which is given to resultList in initView.
     */
    internal lateinit var mAdapterHelper: AdapterHelper

    //文生图 图生视频一体面板
    var imagePanelDialog: Text2ImgImagePanelDialog? = null
    var img2VideoPanelDialog: Img2VideoPanelDialog? = null
    private var photoAlbumPopup: PhotoAlbumMultipleChoicePopup? = null
    //示例预览界面
    internal var examplePreviewDialog: Text2ImgExamplePreviewDialog? = null


    // 是否使用输入框文本
    var useInputText: Boolean = false
    /**
     * Ensures the guide setup in handleIntent happens at most once per activity instance. Tapping
     * the guide also sets it, so a later intent cannot show the guide again.
     */
    private var guideShown = false
    /**
     * A 3000 ms timer that hides guideImageTwo. It is cancelled when the guide is tapped, when
     * the image panel shows, and in onDestroy.
     */
    private var guideJob: Job? = null
    // 是否弹框显示
    var coinPopupShown = false
    /**
     * onDestroy tears down a popup only when its flag is set, so it never builds a popup through
     * its lazy just to destroy it.
     */
    var vipPopupShown = false

    private val viewModelDelegate by viewModels<Text2ImgViewModel>()

    var featureType = FeatureType.UNKNOWN
    /**
     * Returns the viewModels delegate, which is scoped to this activity. Every observer and click
     * handler goes through this accessor.
     */
    fun getText2ImgViewModel(): Text2ImgViewModel {
        return viewModelDelegate
    }

    /**
     * Stays true until the first scrollToLatest call. Only the first data emission scrolls by
     * itself; later scrolls come from the adapter's scrollListener or the panel listener.
     */
    internal var autoScroll = true
    //默认执行示例任务
    private var isExampleRoute = true

    val analyticsSource: FeatureAnalyticsContextSource =
        FeatureAnalyticsContext.fromFeatureType(FeatureType.TEXT2IMG).toFixedSource()

    /**
     * Each popup is built on first access through its getter below, not when the activity is
     * created.
     */
    private val coinPopupLazy = lazy {
        Text2ImageAction(this, 9).invoke() as CoinNotEnoughPopup
    }
    private val vipPopupLazy = lazy {
        Text2ImageAction(this, 0).invoke() as VipProductPopup
    }

    /**
     * This callback is always enabled, so a back press that reaches the dispatcher finishes the
     * activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    internal val imagePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextToImageResultListener(this, 0))

    internal val videoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextToImageResultListener(this, 1))

    /**
     * Makes the status bar transparent with light icons. titleBar() keeps the title bar clear of
     * the status bar area.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .titleBar(mBinding.titleBar)
            .navigationBarColor(R.color.windowBackground)
            .init()
    }

    override fun TextToImageBinding.initView() {
        onBackPressedDispatcher.addCallback(backPressedCallback)
        FeatureTitleBarBinder.bindTitleBar(titleBar, FeatureType.TEXT2IMG, this@Text2ImageActivity)
        // Works adapter for generated results, compared with the text-to-image diff callback;
        // load-more is switched off on the adapter itself.
        mText2ImgAdapter = Text2ImgWorksAdapter(Text2ImgWorksAdapter.textToImageDiffCallback)

        mHeaderExampleAdapter = Text2ImgHeaderAdapter().apply {
            // Tapping an example in the header opens its preview (WorksActionTask mode 3), whose
            // create button opens the image panel filled from that example, the same way
            // showExampleItem does for a routed example.
            listener = TextToImageResultListener(this@Text2ImageActivity, 2)
        }

        mText2ImgAdapter.run {
            addChildClickViewIds(R.id.ll_model) { _, _ -> }
            // 重新编辑
            addOnItemChildClickListener(R.id.text2ImgTypeImgTvEditAgain, Text2ImageItemClickListener(this@Text2ImageActivity, 0))
            // 再次生成
            addOnItemChildClickListener(R.id.text2ImgTypeImgTvGenerateAgain, Text2ImageItemClickListener(this@Text2ImageActivity, 1))
            // Video items get their own re-edit and regenerate handlers, which open the
            // image-to-video panel or generate the video again (Text2ImageItemClickListener).
            addOnItemChildClickListener(R.id.text2ImgTypeVideoTvEditAgain, Text2ImageItemClickListener(this@Text2ImageActivity, 2))
            // 再次生成
            addOnItemChildClickListener(R.id.text2ImgTypeVideoTvGenerateAgain, Text2ImageItemClickListener(this@Text2ImageActivity, 3))
            // 长按复制文本
            addChildLongClickViewIds(R.id.text2ImgTypeImgTvDesc) { view, _ ->
                ClipboardUtils.copyText((view as TextView).text)
                // Returning true marks the long press as handled once the description text has
                // been copied.
                true
            }
            addChildLongClickViewIds(R.id.text2ImgTypeVideoTvDesc) { view, _ ->
                ClipboardUtils.copyText((view as TextView).text)
                true
            }
            addChildClickViewIds(R.id.videoConfigImageReferenceContainer) { _, _ -> }
            // A plain item tap asks the view model for a reference prompt. The answer comes back
            // through the referPose observer, which opens the panel with that text.
            itemClickListener = { data, _ ->
                getText2ImgViewModel().requestReferPose(data)
            }
            scrollListener = {
                scrollToLatest()
            }
        }

        // The footer calls loadMore on the view model through its listener. It is set to isEnabled
        // false and LoadState.NONE before the list is attached.
        val loadMoreAdapter = LoadMoreAdapter().apply {
            onLoadMore = {
                getText2ImgViewModel().loadMore()
            }
        }
        mAdapterHelper = AdapterHelper(mText2ImgAdapter, loadMoreAdapter,
            ConcatAdapter.Config.DEFAULT)
        loadMoreAdapter.isAutoLoadMore = false
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = LoadState.None
        // The example header is added before the combined adapter is set on resultList.
        mAdapterHelper.addHeader(mHeaderExampleAdapter)

        mBinding.resultList.apply {
            // reverseLayout puts adapter position 0 at the bottom, which is why scrollToLatest
            // targets position 0.
            layoutManager = LinearLayoutManager(this@Text2ImageActivity, LinearLayoutManager.VERTICAL, true).apply {
                stackFromEnd = false
            }
            // 关闭item变化动画
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // The combined adapter from AdapterHelper holds the header, the works and the footer.
            adapter = mAdapterHelper.adapter
        }

        mBinding.titleBar.binding.leftImage.setOnClickListener { finish() }

        // The bottom button and the add-image button both open the same panel through
        // onInputFocus.
        mBinding.bottomActionButton.setDebouncedClickListener {
            onInputFocus()
        }
        mBinding.addImage.setDebouncedClickListener {
            onInputFocus()
        }
        // Closing the guide shows addImage, hides both guide overlays, cancels the pending timer
        // and marks the guide as done.
        mBinding.guideView.setDebouncedClickListener {
            guideShown=true
            mBinding.addImage.visibility=View.VISIBLE
            mBinding.guideView.visibility=View.GONE
            mBinding.guideImageTwo.visibility=View.GONE
            guideJob?.cancel()
            guideJob = null
        }

        // A tap on the background hides the soft keyboard. dispatchTouchEvent already does this on
        // every ACTION_DOWN.
        mBinding.rootLayout.setDebouncedClickListener {
            KeyboardUtils.hideSoftInput(this@Text2ImageActivity)
        }

        handleIntent(intent)

        // Later intents delivered to this instance go through the same routing as the first one,
        // except the guide, which guideShown blocks.
        addOnNewIntentListener { newIntent ->
            handleIntent(newIntent)
        }

    }


    //开启一个文生图相关页面
    companion object {
        /**
         * Without a token it opens login and returns, so the screen is never started while logged
         * out. A non-null launcher is used so the caller can receive a result.
         */
        @JvmStatic
        fun startTextToImage(
            context: Context,
            param: FeatureRouteParam?=null,
            launcher: ActivityResultLauncher<Intent>? = null,
        ) {

            if (!AccountManager.hasToken()){
                LoginActivity.startLogin()
                return
            }

            val intent = Intent(context, Text2ImageActivity::class.java).apply {
                putExtra("key_feature_route_param",param)
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                ActivityUtils.startActivity(intent)
            }
        }

    }

    /**
     * Must run after initView, because it writes to the guide views and may open the panel.
     */
    fun handleIntent(intent: Intent){
        //获取 传递的 FeatureRouteParam
        routeParam = FeatureRouter.getFeatureRouteParamOrDefault(intent, FeatureType.TEXT2IMG)
        // The "from" value depends only on whether the route carries an example item.
        AnalyticsReporter.reportEvent(
            "speed_vincentFigure_view",
            ExtraParams(
                from = if (routeParam?.exampleItem != null) "示例" else "功能",
            )
        )
        isExampleRoute = routeParam?.exampleItem != null

        // Asks for the default data with the feature type parsed from featureTypeId and the
        // route's acsId.
        getText2ImgViewModel().requestDefaultData(
            FeatureType.safeParse(routeParam?.featureTypeId),
            routeParam?.acsId
        )

        if (!guideShown) {
            guideShown = true
            // The MMKV flag defaults to true and is written false right away, so the second guide
            // image shows only on the very first visit, and the timer hides it after 3000 ms.
            if (MMKV.defaultMMKV().decodeBool("key_first_into_txt_2_image", true)) {
                mBinding.addImage.visibility = View.VISIBLE
                mBinding.guideImageTwo.visibility = View.VISIBLE
                mBinding.guideView.visibility = View.VISIBLE
                MMKV.defaultMMKV().encode("key_first_into_txt_2_image", false)
                guideJob = lifecycleScope.launch {
                    delay(3000)
                    mBinding.guideImageTwo.visibility = View.GONE
                }
            } else {
                // On later visits only addImage and the guide overlay are shown, without the
                // second image.
                mBinding.addImage.visibility = View.VISIBLE
                mBinding.guideView.visibility = View.VISIBLE
            }
        }

        // An example opens only if it has presetWords itself or through aiClassifySubclass;
        // otherwise handleIntent returns here.
        if (isExampleRoute){
            isExampleRoute = false
            val exampleItem = routeParam?.exampleItem
            if (exampleItem == null
                || (exampleItem.presetWords==null && exampleItem.aiClassifySubclass?.presetWords==null)){
                return
            }
            isExampleRoute = false
            // The 600 ms delay runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before it ends.
            lifecycleScope.launch {
                delay(600)
                showExampleItem(exampleItem)
            }
        }
    }

    override fun initObserve() {
        getText2ImgViewModel().exampleListLiveData.observeWithCallback(this) { examplesData ->
            mHeaderExampleAdapter.item = examplesData
        }
        // 结果数据 变化 处理
        getText2ImgViewModel().myWorksLiveData.observe(this) {
            mText2ImgAdapter.submitList(it)
            // Auto-scroll happens only on the first emission because scrollToLatest clears
            // autoScroll. If that first list is empty, the method returns early with the flag
            // already false, and later emissions do not scroll.
            if (autoScroll) {
                scrollToLatest()
            }
        }
        // Sets useInputText so that onInputFocus passes the button's text into the panel when it
        // creates it.
        getText2ImgViewModel().preCopy.observe(this) {
            useInputText = true
            mBinding.bottomActionButton.text = it
        }
        // Opens the panel with the route's acsId (or 0), no images, model config 0 and the
        // returned text.
        getText2ImgViewModel().referPose.observe(this) { text ->
            showImagePanel(routeParam?.acsId ?: 0, emptyList(), 0, text, false)
        }
        // The flag is set before show(), which builds the popup through its lazy.
        getText2ImgViewModel().coinErrorData.observeWithCallback(this) { if (it) {
            coinPopupShown = true
            getCoinNotEnoughPopup().show()
        } }
        getText2ImgViewModel().vipErrorData.observeWithCallback(this) { if (it) {
            vipPopupShown = true
            getVipProductPopup().show()
        } }
        // The type from the view model goes unchanged to the album popup once permission is
        // granted.
        getText2ImgViewModel().videoImagePick.observeWithCallback(this) { type: Int ->
            requestMediaPermission(type)
        }
        getText2ImgViewModel().toastMessage.observeWithCallback(this) { msg: String ->
            ToastUtils.showShort(msg)
        }
    }


    /**
     * An existing panel is shown as it is, without updateData. Only the first creation takes the
     * button text, so text from preCopy that arrives later does not reach a panel that already
     * exists.
     */
    fun onInputFocus(){
        AnalyticsReporter.reportEvent("speed_vincentFigure_InputFocus_click")
        val panel = imagePanelDialog
        if (panel != null) {
            panel.show()
            return
        }
        showImagePanel(
            acsId = routeParam?.acsId ?: 0,
            list = emptyList(),
            modelConfigId = 0,
            text = if (useInputText) mBinding.bottomActionButton.text?.toString() ?: "" else "",
            hasImages = false
        )
    }

    override fun initRequestData() {
    }

    /**
     * Requests READ_MEDIA_IMAGES through the shared interceptor. Only when all permissions are
     * granted does it destroy any earlier album popup, build a new one for the given type and
     * store it for onDestroy.
     */
    fun requestMediaPermission(type: Int) {
        XXPermissions.with(this)
            .permission(listOf("android.permission.READ_MEDIA_IMAGES"))
            .withPermissionInterceptor()
            .request { _, allGranted ->
                // 权限请求成功后打开相册
                if (allGranted) {
                    // The picked photos go to the panel of the current feature type.
                    photoAlbumPopup?.destroy()
                    photoAlbumPopup = PhotoAlbumMultipleChoicePopup(this, type).apply {
                        setOnItemClickClickListener { Text2ImageCallback(this@Text2ImageActivity, 11).invoke(it) }
                        setOnDisMissListener {}
                    }
                    XPopup.Builder(this).asCustom(photoAlbumPopup).show()
                }
            }
    }

    /**
     * Posting the scroll lets it run after the current layout pass, such as a submitList diff.
     * Position 0 is the bottom of the reversed list.
     */
    fun scrollToLatest() {
        autoScroll = false
        mBinding.resultList.apply {
            if (adapter == null || layoutManager !is LinearLayoutManager || (adapter?.itemCount ?: 0) <= 0) {
                return
            }
            val manager = layoutManager as LinearLayoutManager
            post { manager.smoothScrollToPosition(this, null, 0) }
        }
    }

    /**
     * acsId falls back from the example's own value, to the route's, to 0. For example, null and 7
     * give 7. hasImages is true only when the example has images.
     */
    fun showExampleItem(exampleItem: ExampleItem){
        showImagePanel(
            acsId = exampleItem.acsId ?: routeParam?.acsId ?: 0,
            list = exampleItem.exampleImageList,
            modelConfigId = exampleItem.defaultAiModelConfigId,
            text = exampleItem.description ?: "",
            hasImages = exampleItem.exampleImageList.isNotEmpty()
        )
    }

    /**
     * Dismisses and destroys every popup, then clears the references so a destroyed dialog is
     * never reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        guideJob?.cancel()
        guideJob = null
        examplePreviewDialog?.dismiss()
        examplePreviewDialog?.destroy()
        examplePreviewDialog = null
        imagePanelDialog?.dismiss()
        imagePanelDialog?.destroy()
        imagePanelDialog = null
        img2VideoPanelDialog?.dismiss()
        img2VideoPanelDialog?.destroy()
        img2VideoPanelDialog = null
        photoAlbumPopup?.destroy()
        photoAlbumPopup = null
        XLog.d("Text2ImgViewModel ,取消轮询")
        // Stops the view model's polling job, as the log line above records.
        getText2ImgViewModel().pollJob?.cancel()

        if (coinPopupShown) {
            getCoinNotEnoughPopup().dismiss()
            getCoinNotEnoughPopup().destroy()
        }
        if (vipPopupShown) {
            getVipProductPopup().dismiss()
            getVipProductPopup().destroy()
        }
    }

    /**
     * The user info is refreshed each time the activity comes back from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        getText2ImgViewModel().refreshUserInfo()
    }

    /**
     * Builds the dialog once, with the popup settings and listeners. Every later call only passes
     * new data through updateData, and both paths end with show().
     */
    fun showImagePanel(acsId: Int, list: List<String>, modelConfigId: Int, text: String, hasImages: Boolean){
        featureType = FeatureType.TEXT2IMG
        val panel = imagePanelDialog
        if (panel == null) {
            imagePanelDialog = Text2ImgImagePanelDialog(
                this,
                acsId,
                list,
                modelConfigId,
                text,
                hasImages,
            ).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = true
                    isDismissOnTouchOutside = true
                    // The panel does not move up with the keyboard and does not focus its text
                    // field by itself.
                    isMoveUpToKeyboard = false
                    autoFocusEditText = false
                    popupAnimation = PopupAnimation.NoAnimation
                    shadowBgColor = context.getColor(R.color.common_black70)
                    navigationBarColor = context.getColor(R.color.common_black50)
                    // Once the panel is visible, the guide timer and the second guide image are no
                    // longer needed.
                    xPopupCallback = object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView?) {
                            guideJob?.cancel()
                            guideJob = null
                            this@Text2ImageActivity.mBinding.guideImageTwo.visibility = View.GONE
                        }
                    }
                }

                // When the panel reports back, the list scrolls to the newest item.
                setText2ImagePanelListener {
                    Text2ImageCallback(this@Text2ImageActivity, 1).invoke(it)
                    scrollToLatest()
                }
            }
        } else {
            panel.updateData(acsId, list, modelConfigId, text, hasImages)
        }
        imagePanelDialog?.show()
    }

    /**
     * Calling either getter builds the popup the first time; the shown flags decide whether
     * onDestroy touches them.
     */
    fun getCoinNotEnoughPopup(): CoinNotEnoughPopup {
        return coinPopupLazy.value
    }

    fun getVipProductPopup(): VipProductPopup {
       return vipPopupLazy.value

    }
    // 全局拦截触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 按下时隐藏键盘
        ev?.let {
            // Every touch-down anywhere on the screen hides the keyboard before the event is
            // passed on, so the views still get the touch.
            if (it.action == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
