/*
 * Shows a pager of example items that a caller hands over through the shared
 * ExampleCacheCleaner.dataCache, passing only a cache key, a page source and a start index in the
 * intent. The companion launchers store the list under a fresh key. initView copies that list out
 * of the cache, fills the adapter and jumps to the index. For HOME and HOT sources,
 * initRequestData asks the shared view model for more items, and handleObserveExampleListState
 * feeds the results back to the adapter. onDestroy releases video playback, removes its own cache
 * entry when finishing and tears down the dialogs.
 */
package com.yt.aispeed.feature.example

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import state.SuccessState
import com.drasalio.android.common.ui.state.UiState
import com.elvishew.xlog.XLog
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.gson.factory.GsonFactory
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.smart.adapter.SmartViewPager2Adapter
import com.yt.aispeed.permission.withPermissionInterceptor
import app.util.CommonUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewViewModel
import com.yt.aispeed.pop.PelraVikLoadingDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
import com.yt.aispeed.router.FeatureType
import app.databinding.ExampleDetailBinding
import com.yt.aispeed.feature.create.observeWithCallback
class ExampleDetailActivity : BaseActivity<ExampleDetailBinding, SharedExampleViewModel>() {

    /**
     * 当前示例详情页的 [FeatureType]，用于构建埋点上下文。
     */
    var featureType: FeatureType = FeatureType.UNKNOWN

    /**
     * Lazy, so the intent is read on first use rather than at construction, when it is not yet
     * attached; a missing extra falls back to DEFAULT's raw value.
     */
    val pageSource: ExamplePageSource by lazy {
        ExamplePageSource.from(intent.getIntExtra(KEY_PARAM_SOURCE, ExamplePageSource.DEFAULT.rawValue))
    }

    /**
     * Takes a function reference rather than a built context, so each use sees whatever
     * featureType holds at that moment.
     */
    val mCoinNotEnoughPopup by lazy {
        ExampleDetailFactory(this, 1)() as CoinNotEnoughPopup
    }

    val mVipProductPopup by lazy {
        ExampleDetailFactory(this, 0)() as VipProductPopup
    }

    /**
     * onDestroy destroys each of these nullable dialogs that is non-null at that time.
     */
    var photoAlbumPopup: PhotoAlbumMultipleChoicePopup? = null

    var textToImagePanel: Text2ImgImagePanelDialog? = null

    var img2VideoPanel: Img2VideoPanelDialog? = null

    var loadingDialog: PelraVikLoadingDialog? = null

    private val loadingPopup by lazy {
        PelraVikLoadingDialog(this).apply {
            setLoadingText(getString(R.string.prompt_img_creating))
        }
    }

    val adapter by lazy {
        ExampleDetailFactory(this, 2)() as SmartViewPager2Adapter
    }

    /**
     * Registered as a property initializer, which meets the rule that registerForActivityResult
     * must be called before the activity is started.
     */
    val selectModelLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ExamplePreviewCallback.run { onActivityResult2 }
    )

    /**
     * Requests READ_MEDIA_IMAGES through XXPermissions and passes this activity and type into the
     * request's callback.
     */
    fun requestMediaPermission(type: Int) {
        XXPermissions.with(this)
            .permission(listOf(Permission.READ_MEDIA_IMAGES))
            .withPermissionInterceptor()
            .request { _, allGranted ->
                // The picked photos go to the panel of the current feature type (callback 9).
                if (allGranted) {
                    photoAlbumPopup?.destroy()
                    photoAlbumPopup = PhotoAlbumMultipleChoicePopup(this, type).apply {
                        setOnItemClickClickListener(ExampleDetailCallback(this@ExampleDetailActivity, 9))
                        setOnDisMissListener {}
                    }
                    XPopup.Builder(this).asCustom(photoAlbumPopup).show()
                }
            }
    }
    
    /**
     * Kept as a field so that onDestroy unregisters the same instance that initView registered.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Each page applies its own video scaling; near the end of the list the next page of
            // examples is asked for while the server has more.
            GSYVideoType.setShowType(0)
            if (adapter.hasMoreData && !adapter.isLoadingMore && position >= adapter.itemCount - 2 &&
                (ExamplePageSource.HOME == pageSource || ExamplePageSource.HOT == pageSource)
            ) {
                adapter.isLoadingMore = true
                sharedViewModel.loadExampleList(adapter.pages.first() as ExampleItem, sharedViewModel.page + 1, loadType = LoadType.LOAD_MORE)
            }
        }
    }

    // 共享的ViewModel
    val sharedViewModel: SharedExampleViewModel by viewModels()

    // img2video的ViewModel
    val img2VideoViewModel: Img2VideoNewViewModel by viewModels()

    /**
     * Until featureType is assigned, this builds the context from FeatureType.UNKNOWN.
     */
    fun resolveCurrentAnalyticsContext(): FeatureAnalyticsContext =
        FeatureAnalyticsContext.fromFeatureType(featureType)

    override fun initRequestData() {
        // 使用共享的ViewModel加载示例数据
        if (ExamplePageSource.HOME == pageSource || ExamplePageSource.HOT == pageSource) {
            // Requests page 1, seeded with the adapter's first item; nothing is requested if the
            // adapter holds no items yet.
            (adapter.pages.firstOrNull() as ExampleItem?)?.let {
                sharedViewModel.loadExampleList(it, 1, loadType = LoadType.DEFAULT)
            }
        }
    }

    /**
     * Every observer uses this activity as lifecycle owner, so delivery stops when the activity is
     * destroyed.
     */
    override fun initObserve() {
        // 观察共享的示例数据
        sharedViewModel.exampleListState.observe(this, ::handleObserveExampleListState)

        // 观察共享的用户信息
        sharedViewModel.currentUserInfoResult.observe(this, ExampleDetailCallback(this, 11))

        // 观察金币信息
        img2VideoViewModel.createEvent.observeWithCallback(this, ExampleDetailCallback(this, 12))

        img2VideoViewModel.messageEvent.observeWithCallback(this) { message: String -> if (message.isNotEmpty()) CommonUtils.showToast(message) }

        // 观察订阅信息
        sharedViewModel.subscribeInfo.observe(this, ExampleDetailCallback(this, 0))

        // 观察任务通道结果
        img2VideoViewModel.coinEvent.observeWithCallback(this, ExampleDetailCallback(this, 4))

        // 观察钻石兑换首页展示结果
        sharedViewModel.diamondHomeShow.observe(this, ExampleDetailCallback(this, 6))

        // 观察使用信息更新
        img2VideoViewModel.vipEvent.observeWithCallback(this, ExampleDetailCallback(this, 10))

        // 观察会员商品提示框显示
        sharedViewModel.vipProductPopupShow.observeWithCallback(this, ExampleDetailCallback(this, 1))
    }

    /**
     * SuccessState fills the adapter; other states only reset the loading-more flag.
     */
    private fun handleObserveExampleListState(state: UiState<*>) {
        if (state is SuccessState) {
            // Examples already in the pager (the page the feed handed over) are not added twice.
            val shown = adapter.pages.map { (it as ExampleItem).id }.toSet()
            adapter.addData((state.data as List<*>).filterIsInstance<ExampleItem>().filter { it.id !in shown })
            // A null pageInfo counts as not the last page. The last page also ends loading more.
            if (state.pageInfo?.isLastPage ?: false) {
                adapter.finishLoadMoreWithNoMoreData()
            } else {
                adapter.finishLoadMore()
            }
        } else {
            adapter.isLoadingMore = false
        }
    }

    override fun ExampleDetailBinding.initView() {
        val viewBinding = this
        // The cast to List and the Gson round trip can fail; any exception is logged and the list
        // becomes null, so the adapter is not filled.
        val exampleList = try {
            intent.getStringExtra(KEY_PARAM_CACHE_KEY)?.let {
                (ExampleCacheCleaner.dataCache[it]?.data as List<*>?)?.let { data ->
                    // 通过 JSON 复制一份列表
                    val gson = GsonFactory.getSingletonGson()
                    // Serialising and re-parsing gives the adapter a new list of ExampleItem,
                    // separate from the object still held in the cache.
                    val json = gson.toJson(data)
                    val type = object : TypeToken<List<ExampleItem>>() {}.type
                    gson.fromJson<List<ExampleItem>>(json, type)
                }
            }
        } catch (e: Exception) {
            XLog.e("Failed to get example list", e)
            null
        }
        // An empty list is skipped just like a null one.
        exampleList?.takeIf {
            it.isNotEmpty()
        }?.let {
            adapter.addData(it)
        }
        // Resets the GSY show type once right away, as each page selection does.
        GSYVideoType.setShowType(0)
        // The adapter is set before setCurrentItem so the index applies to a populated pager.
        // ViewPager2 clamps the index, so an index of 5 with 3 items lands on item 2. Passing
        // false jumps there without animation.
        val index = intent?.getIntExtra(KEY_EXAMPLE_LIST_INDEX, 0) ?: 0
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.setCurrentItem(index, false)
        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewBinding.titleBar.apply {
            setRightImageViewOnClickListener(ExampleClickHandler(this@ExampleDetailActivity, 0))
            setLeftImageViewOnClickListener(ExampleClickHandler(this@ExampleDetailActivity, 1))
        }
        // Sources other than HOME and HOT never load more, as on a last page.
        if (ExamplePageSource.HOME != pageSource && ExamplePageSource.HOT != pageSource) {
            adapter.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Everything runs in one try block, so an exception in one step skips the steps after it
        // but does not fail the destroy.
        try {
            GSYVideoType.setShowType(0)
            GSYVideoManager.releaseAllVideos()
            // 清理单个缓存
            if (isFinishing) intent.getStringExtra(KEY_PARAM_CACHE_KEY)?.let {
                // Only this instance's key is removed, and only when finishing, so a recreated
                // page or a newly launched one keeps its list.
                ExampleCacheCleaner.dataCache.remove(it)
                XLog.d("Cache cleared: $it")
            }
            mBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            photoAlbumPopup?.destroy()
            textToImagePanel?.destroy()
            img2VideoPanel?.destroy()
            loadingDialog?.dismiss()
            loadingDialog?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setStatusBar() {
        // With a transparent status bar, titleBarMarginTop pushes the title bar below the status
        // bar area.
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.colorPrimary)
            .titleBarMarginTop(mBinding.titleBar)
            .init()
    }


    companion object {

        /**
         * These intent extra keys must match between the launchers below and the reads in the
         * activity.
         */
        private const val KEY_PARAM_CACHE_KEY = "key_param_cache_key"
        private const val KEY_PARAM_SOURCE = "key_param_source"
        private const val KEY_EXAMPLE_LIST_INDEX = "key_example_list_index"

        /**
         * 启动示例详情页
         * @param context 上下文
         * @param example 单个示例项目
         * @param source 页面来源
         * @param callback 可选的回调处理器，用于处理页面返回结果
         */
        @JvmStatic
        @JvmOverloads
        fun startExampleDetail(
            context: Context,
            example: ExampleItem,
            source: ExamplePageSource,
            callback: ActivityResultLauncher<Intent>? = null
        ) {
            // Wraps the single item in a one-element list opened at index 0.
            startExampleDetailList(
                context = context,
                examples = listOf(example),
                index = 0,
                source = source,
                callback = callback
            )
        }

        /**
         * 启动示例详情页（列表版本）
         * @param context 上下文
         * @param examples 示例列表
         * @param index 起始索引
         * @param source 页面来源
         * @param callback 可选的回调处理器，用于处理页面返回结果
         */
        @JvmStatic
        @JvmOverloads
        fun startExampleDetailList(
            context: Context,
            examples: List<ExampleItem>,
            index: Int = 0,
            source: ExamplePageSource,
            callback: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, ExampleDetailActivity::class.java)

            // Clearing before storing leaves only the newest list in the cache.
            ExampleCacheCleaner.dataCache.clear()

            // The key combines the current time in milliseconds with the list's hashCode; the
            // fixed prefix makes it non-blank, so the takeIf check always passes.
            val cacheKey = "example_list_${System.currentTimeMillis()}_${examples.hashCode()}".takeIf { it.isNotBlank() }
                ?: throw IllegalArgumentException("Cache key cannot be blank")
            ExampleCacheCleaner.dataCache[cacheKey] = CacheData(examples)

            // Only the key goes into the intent; the list itself stays in the in-memory cache.
            intent.putExtra(KEY_PARAM_CACHE_KEY, cacheKey)
            XLog.d("DEBUG_JSON_SIZE, count=${examples.size}, cacheId=$cacheKey")
            // 传递页面来源参数
            intent.putExtra(KEY_PARAM_SOURCE, source.rawValue)
            intent.putExtra(KEY_EXAMPLE_LIST_INDEX, index)
            // 如果提供了callback就使用它启动，否则直接启动
            callback?.launch(intent) ?: com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
        }
    }
}
