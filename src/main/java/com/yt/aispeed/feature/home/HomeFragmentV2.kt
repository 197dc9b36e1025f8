/*
 * Builds the home screen: a collapsing header with a banner carousel and two horizontal menu rows,
 * above a paged vertical list of examples with pull-to-refresh and a load-more footer.
 * initRequestData asks HomeViewModel for the menu/banner data and for example page 0. Two observed
 * states then drive the skeletons, the adapters, the empty view and the network error view. Menu
 * clicks either open a feature through FeatureRouter, after an interval check and a login check,
 * or switch MainActivity tabs by parsing the item's jumpRoute. App-bar offsets fade the banner
 * area against the title background, and favorite events update example rows in place.
 */
package com.yt.aispeed.feature.home

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter4.BaseQuickAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.LoadingFragment
import state.ErrorState
import state.IdleListState
import com.drasalio.android.common.ui.state.LoadType
import state.LoadingState
import state.SuccessState
import com.drasalio.android.common.ui.state.UiState
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.elvishew.xlog.XLog
import com.google.android.material.appbar.AppBarLayout
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.HomeMenuEntity
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.data.response.HomeV2MenuBannerResp
import com.yt.aispeed.events.FavoritesEvent
import com.yt.aispeed.feature.discover.DiscoverFragment
import com.yt.aispeed.feature.generated.trial.GatedClickListener
import com.yt.aispeed.feature.hot.HotFragment
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.JumpSource
import com.yt.aispeed.utils.LoginGuard
import com.zhpan.indicator.IndicatorView
import app.databinding.FragmentHomeBinding
import app.home.HomeBannerAdapter
import helper.AdapterHelper
import homeadapter.HomeExampleAdapter
import app.home.HomeHotNewExampleDelegate
import homeadapter.HomeMenuAdapter
import app.home.HomeTitledExampleDelegate
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.LoadState.Error as LoadStateError
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading
import app.util.TypeMarker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pagers.LoadMoreAdapter
import app.util2.PhoneUtils
import app.session.AccountManager
import app.ui2.LoginGuardImpl
import uikit.ViewKits
import app.home.RecyclerViewHolders

/**
 * initView must build the adapters before any observed state arrives, because the state handlers
 * use the lateinit fields directly.
 */
@TypeMarker
class HomeFragmentV2 : LoadingFragment<FragmentHomeBinding, HomeViewModel>(), NetworkUtils.OnNetworkStatusChangedListener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Each adapter is kept in a field and is built only while that field is still uninitialized.
     * The lifecycle hooks check isInitialized before touching the example adapter.
     */
    internal lateinit var mMainMenuAdapter: HomeMenuAdapter
    internal lateinit var mSecondaryMenuAdapter: HomeMenuAdapter
    private lateinit var mExampleListAdapter: HomeExampleAdapter
    /**
     * Joins mExampleListAdapter with the load-more footer. The RecyclerView is given
     * mAdapterHelper.adapter, and later code reaches the footer through loadMoreAdapter, which it
     * treats as nullable.
     */
    private lateinit var mAdapterHelper: AdapterHelper

    /**
     * The view model is scoped to this fragment by viewModels(), so it and its page counter
     * survive view recreation.
     */
    val viewModel: HomeViewModel by viewModels()

    // 一级菜单 itemDecoration 间距
    private val itemSpacing = SizeUtils.dp2px(10f)

    /**
     * The pattern accepts only digits after categoryId=, and the parameter must follow either ? or
     * &.
     */
    companion object {
        // 从跳转 route 中提取分类 ID，形如 xxx?categoryId=123 或 &categoryId=123
        private val categoryIdRegex = Regex("[?&]categoryId=(\\d+)")

        // 返回 null 表示 route 中不携带该参数
        private fun parseCategoryId(route: String): Int? {
            // For example, "tab/hot?categoryId=42" gives 42, while "tab/hot?categoryId=x1" has no
            // match and gives null. A digit run too large for Int also gives null through
            // toIntOrNull. Only the first match counts.
            return categoryIdRegex.find(route)?.groupValues?.getOrNull(1)?.toIntOrNull()
        }

        @JvmStatic
        fun newInstance() = HomeFragmentV2()
    }

    /**
     * Runs with the binding as receiver. It sizes the collapsing header, hooks up offsets, the
     * subscription and refresh, configures the banner, and then builds the three lists.
     */
    override fun FragmentHomeBinding.initView() {
        // 沉浸式标题栏：收起高度 = 状态栏高度 + 48dp
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // onOffsetChanged recomputes the same sum as its fade distance, so both places must change
        // together.
        val collapsedMinHeight = SizeUtils.dp2px(48f) + statusBarHeight

        // collapsingToolbar stops collapsing at this height, which is the same height given to
        // titleContainer below.
        homeCollapsingToolbar.minimumHeight = collapsedMinHeight

        // 将标题栏扩展到状态栏下方（顶部 padding 增加状态栏高度）
        homeClTitleContainer.apply {
            // Height and padding change only when the container already has layout params.
            // Reassigning layoutParams makes the new height take effect.
            layoutParams?.let { params ->
                params.height = collapsedMinHeight
                // The extra top padding keeps the title content below the status bar while the
                // container's background reaches behind it.
                setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
                layoutParams = params
            }
        }

        // 初始状态：完全透明
        homeClTitleContainer.background?.mutate()?.setAlpha(0)
        // After this registration, every move of the app bar calls onOffsetChanged.
        homeAbl.addOnOffsetChangedListener(this@HomeFragmentV2)

        // NetworkUtils.registerNetworkStatusChangedListener runs only while NetworkUtils.isRegisteredNetworkStatusChangedListener reports false for this fragment. onDestroyView makes the
        // opposite check before calling NetworkUtils.unregisterNetworkStatusChangedListener.
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(this@HomeFragmentV2)) {
            NetworkUtils.registerNetworkStatusChangedListener(this@HomeFragmentV2)//订阅
        }

        //vip
        val vipView = binding.homeIvVip
        // Clicks on the VIP icon go through GatedClickListener, with LoginGuardImpl as its only
        // guard.
        vipView.setOnClickListener(
            GatedClickListener(vipView, arrayOf<app.ui2.LoginGuard>(LoginGuardImpl), this@HomeFragmentV2)
        )

        //下拉刷新
        binding.homeSrl.setOnRefreshListener {
            // Pull-to-refresh reuses the full initial load, so the menus, the banner and example
            // page 0 are all requested again. The example-list handler closes the spinner on
            // success or error.
            initRequestData()
        }

        //点击重试时：隐藏错误页，重置示例列表状态并重新请求
        binding.homeNetworkErrorView.onRetryClick = {
            if (binding.homeNetworkErrorView.visibility == View.VISIBLE)
                binding.homeNetworkErrorView.visibility = View.GONE
            viewModel.requestJob?.cancel()
            viewModel.isLoading = false
            viewModel.mExampleState.value = IdleListState
            initRequestData()
        }

        //首页banner
        try {
            // A failure anywhere in the banner setup is printed, and the menu and list setup below
            // still runs.
            binding.homeBanner.apply {
                setAdapter(HomeBannerAdapter())
                registerLifecycleObserver(viewLifecycleOwner.lifecycle)
                setIndicatorVisibility(View.VISIBLE)//是否显示指示器
                setIndicatorStyle(4)
                setIndicatorSliderRadius(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))//指示器圆角大小
                setIndicatorMargin(SizeUtils.dp2px(15f), SizeUtils.dp2px(0f), SizeUtils.dp2px(0f), SizeUtils.dp2px(64f))//距离下方距离
                setIndicatorSliderWidth(SizeUtils.dp2px(12f))//指示器宽度
                setIndicatorHeight(SizeUtils.dp2px(4f))//指示器高度
                setIndicatorSliderGap(0)//间距
                // Pages whose data is not a HomeMenuEntity, and positions past the data, are
                // ignored. Other pages route through FeatureRouter tagged HOME_MAIN_MENU_CLICK.
                setOnPageClickListener { clickedView, position ->
                    (data.getOrNull(position) as? HomeMenuEntity)?.let {
                        FeatureRouter.route(
                            clickedView.context,
                            it.toSimpleFeatureRouterParam2(JumpSource.HOME_MAIN_MENU_CLICK)
                        )
                    }
                }
                create()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        //顶部一级 Menu
        binding.homeRvMainMenu.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 禁用项目更新时的变化动画
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The decoration is added each time initView runs, while the adapter below is built
            // only once and then set on each new list.
            addItemDecoration(
                LinearItemDecoration.createSpacingOnly(itemSpacing)
            )
            if (!::mMainMenuAdapter.isInitialized) {
                mMainMenuAdapter = HomeMenuAdapter().apply {
                    // Both menu rows share onMenuItemClick and differ only in JumpSource, which
                    // also selects the analytics event.
                    onMenuClick = { menuAdapter, view, position ->
                        onMenuItemClick(menuAdapter, view, position, JumpSource.HOME_MAIN_MENU_CLICK)
                    }
                }
            }
            adapter = mMainMenuAdapter
        }

        //中部menu 二级菜单
        binding.homeRvSecondaryMenu.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // 禁用项目更新时的变化动画
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            if (!::mSecondaryMenuAdapter.isInitialized) {
                mSecondaryMenuAdapter = HomeMenuAdapter(secondary = true).apply {
                    onMenuClick = { menuAdapter, view, position ->
                        onMenuItemClick(menuAdapter, view, position, JumpSource.HOME_FOOTER_MENU)
                    }
                }
            }
            adapter = mSecondaryMenuAdapter
        }

        //下方示例列表
        binding.homeRvExampleList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // 禁用项目更新时的变化动画
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            if (!::mExampleListAdapter.isInitialized) {
                mExampleListAdapter = HomeExampleAdapter().apply {
                    // Item type 1 is drawn by HomeHotNewExampleDelegate and type 0 by
                    // HomeTitledExampleDelegate.
                    addType(1, HomeHotNewExampleDelegate(this))
                    addType(0, HomeTitledExampleDelegate(this))
                    // A tapped example opens the detail pager at its place in its row.
                    onExampleClick = HomeExampleClickListener(this@HomeFragmentV2)
                    onItemExposed = {}
                }
            }
            // Refreshes a single row, and only while the fragment is added. onDestroyView
            // clears this callback, and each initView sets it again.
            mExampleListAdapter.onItemUpdate = { position: Int ->
                if (isAdded) mExampleListAdapter.notifyItemChanged(position)
            }
            if (!::mAdapterHelper.isInitialized) {
                // 底部加载更多
                val loadMoreAdapter = LoadMoreAdapter()
                    .apply {
                        // When the footer triggers, it asks the view model for the next example
                        // page.
                        onLoadMore = {
                            viewModel.loadMoreExampleItemList()
                        }
                    }
                mAdapterHelper = AdapterHelper(
                    mExampleListAdapter,
                    loadMoreAdapter,
                    androidx.recyclerview.widget.ConcatAdapter.Config.DEFAULT
                )
                // The footer starts with auto load on, a preload size of 2 and state NONE. The
                // example-list handler changes auto load and the state after each result.
                loadMoreAdapter.isAutoLoadMore = true
                loadMoreAdapter.preloadSize = 2
                loadMoreAdapter.loadState = LoadState.None
            }
            adapter = mAdapterHelper.adapter
        }
    }

    override fun initObserve() {
        // Any account-state emission reloads the whole page from page 0.
        AccountManager.accountStateLive.observe(viewLifecycleOwner) {
            initRequestData()
        }
        viewModel.homeV2MenuBannerState.observe(viewLifecycleOwner, ::handleObserveMenuAndBannerState)
        viewModel.exampleState.observe(viewLifecycleOwner, ::handleObserveExampleListState)
    }

    /**
     * Drives the header skeleton, the banner, both menu rows and the network error view from the
     * menu/banner request.
     */
    private fun handleObserveMenuAndBannerState(state: UiState<HomeV2MenuBannerResp?>) {
        // Idle shows the skeleton, then falls into the empty else branch of the when below.
        if (state is IdleListState) {
            binding.homeTopSkeleton.visibility = View.VISIBLE
            binding.homeTopSkeleton.showSkeleton()
        }
        when (state) {
            //成功
            is SuccessState -> {
                val response = state.data as HomeV2MenuBannerResp?
                // 首页 banner + 菜单
                val bannerList = response?.bannerList?.homePage
                // A null homePage list clears the banner and removes the indicator's capsule
                // background. A non-null list keeps the background, even when it is empty.
                bannerList?.run {
                    binding.homeBanner.refreshData(response?.bannerList?.homePage.orEmpty())
                    setIndicatorBackground(true)
                } ?: let {
                    binding.homeBanner.refreshData(emptyList())
                    setIndicatorBackground(false)
                }
                // The main row takes homePageOne and the secondary row takes homePageTwo.
                mMainMenuAdapter.submitList(response?.bannerList?.homePageOne)
                mSecondaryMenuAdapter.submitList(response?.bannerList?.homePageTwo)
                binding.homeTopSkeleton.visibility = View.GONE
                binding.homeTopSkeleton.showOriginal()
                // 轮播图和菜单均为空时显示网络错误页
                if (binding.homeBanner.data.isNullOrEmpty() &&
                    mMainMenuAdapter.items.isEmpty() &&
                    mSecondaryMenuAdapter.items.isEmpty()
                ) {
                    // The error view appears only when the banner and both menus are all empty
                    // after this update. Any content hides it.
                    binding.homeNetworkErrorView.visibility = View.VISIBLE
                } else {
                    binding.homeNetworkErrorView.visibility = View.GONE
                }
            }
            //失败
            is ErrorState -> {
                // On failure the skeleton is dropped, and the error view is shown only if nothing
                // was loaded earlier. Content already shown stays, and this branch never hides the
                // error view.
                binding.homeTopSkeleton.visibility = View.GONE
                binding.homeTopSkeleton.showOriginal()
                // 轮播图和菜单均为空时显示网络错误页
                if (binding.homeBanner.data.isNullOrEmpty() &&
                    mMainMenuAdapter.items.isEmpty() &&
                    mSecondaryMenuAdapter.items.isEmpty()
                ) {
                    binding.homeNetworkErrorView.visibility = View.VISIBLE
                }
            }

            else -> {
            }
        }
    }

    /**
     * Maps example-list states onto the skeleton, the list, the empty view, the footer and
     * pull-to-refresh. Idle disables touch on the coordinator layout, and only Success or Error
     * turns it back on.
     */
    private fun handleObserveExampleListState(state: UiState<List<HomeV2ExampleResp>>) {
        when (state) {

            IdleListState -> {
                //空闲
                binding.homeEmptyView.visibility = View.GONE
                binding.homeRvExampleList.visibility = View.GONE
                binding.homeListSkeleton.visibility = View.VISIBLE
                binding.homeListSkeleton.showSkeleton()
                // The footer goes back to auto load with state NONE, so a fresh first page starts
                // without an end or error marker.
                val loadMoreAdapter = mAdapterHelper.loadMoreAdapter
                loadMoreAdapter?.isAutoLoadMore = true
                loadMoreAdapter?.loadState = LoadState.None
                ViewKits.setTouchEnabled(binding.homeCoordinatorLayout, false)
            }
            is LoadingState -> {
                // DEFAULT always shows the skeleton. REFRESH shows it only when the adapter has no
                // items and otherwise keeps the current list visible during the reload. Other load
                // types leave the views as they are.
                when (state.type) {
                    //加载
                    LoadType.DEFAULT -> {
                        val loadMoreAdapter = mAdapterHelper.loadMoreAdapter
                        loadMoreAdapter?.isAutoLoadMore = true
                        loadMoreAdapter?.loadState = LoadState.None
                        binding.homeListSkeleton.visibility = View.VISIBLE
                        // showSkeleton is called only when the skeleton is not already showing, so
                        // repeated loading states do not restart it.
                        if (!binding.homeListSkeleton.isSkeleton()) binding.homeListSkeleton.showSkeleton()
                        binding.homeRvExampleList.visibility = View.GONE
                        binding.homeEmptyView.visibility = View.GONE
                    }
                    //刷新
                    LoadType.REFRESH -> {
                        binding.homeEmptyView.visibility = View.GONE
                        if (mExampleListAdapter.items.isEmpty()) {
                            binding.homeListSkeleton.visibility = View.VISIBLE
                            if (!binding.homeListSkeleton.isSkeleton()) binding.homeListSkeleton.showSkeleton()
                            binding.homeRvExampleList.visibility = View.GONE
                        } else {
                            binding.homeListSkeleton.visibility = View.GONE
                            if (binding.homeListSkeleton.isSkeleton()) binding.homeListSkeleton.showOriginal()
                            binding.homeRvExampleList.visibility = View.VISIBLE
                        }
                    }
                    else -> Unit
                }
            }

            is SuccessState -> {
                //成功
                ViewKits.setTouchEnabled(binding.homeCoordinatorLayout, true)
                binding.homeSrl.finishRefresh(true)
                val adapter = mExampleListAdapter

                // A page number above 0 appends the data. Page 0 replaces the list, which is how
                // reloads drop old rows.
                if (PhoneUtils.currentPage(state) > 0) {
                    adapter.addAll(state.data as List<HomeV2ExampleResp>)
                } else {
                    adapter.submitList(state.data as List<HomeV2ExampleResp>)
                }
                binding.homeListSkeleton.visibility = View.GONE
                if (binding.homeListSkeleton.isSkeleton()) binding.homeListSkeleton.showOriginal()
                // Visibility depends on all the adapter's items after the update, not on this page
                // alone, so an empty later page keeps the list visible.
                if (mExampleListAdapter.items.isEmpty()) {
                    binding.homeEmptyView.visibility = View.VISIBLE
                    binding.homeRvExampleList.visibility = View.GONE
                } else {
                    binding.homeEmptyView.visibility = View.GONE
                    binding.homeRvExampleList.visibility = View.VISIBLE
                }
                // A page with data and more to come gives auto load on and NotLoading(false). A
                // final page with data gives auto load off and NotLoading(true), the end marker.
                // An empty result gives NONE.
                mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = PhoneUtils.hasMore(state)
                val loadState =
                    if (!PhoneUtils.isEmptyResult(state)) LoadStateNotLoading(!PhoneUtils.hasMore(state))
                    else LoadState.None
                mAdapterHelper.loadMoreAdapter?.loadState = loadState
                // When there are no more pages, checkFullPage is called on the footer.
                if (!PhoneUtils.hasMore(state))
                    mAdapterHelper.loadMoreAdapter?.checkFullPage()
            }

            is ErrorState -> {
                //失败
                ViewKits.setTouchEnabled(binding.homeCoordinatorLayout, true)
                // Closes a running pull-to-refresh as failed.
                binding.homeSrl.finishRefresh(false)
                // Page 0 means the first page failed: the skeleton is removed and the footer stays
                // NONE. A later page gets LoadStateError from PhoneUtils.errorOf(state) and keeps
                // the rows already loaded.
                if (viewModel.page == 0) {
                    binding.homeListSkeleton.visibility = View.GONE
                    if (binding.homeListSkeleton.isSkeleton()) binding.homeListSkeleton.showOriginal()
                }
                // 仅在加载更多失败时，更新底部加载状态为错误
                val helper = mAdapterHelper
                val loadState =
                    if (viewModel.page == 0) LoadState.None else LoadStateError(PhoneUtils.errorOf(state))
                helper.loadMoreAdapter?.loadState = loadState
                // Both views follow only whether the adapter holds items, so a failed first load
                // with nothing loaded earlier shows the empty view.
                binding.homeEmptyView.visibility = if (mExampleListAdapter.items.isEmpty()) View.VISIBLE else View.GONE
                binding.homeRvExampleList.visibility = if (mExampleListAdapter.items.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Requests menu/banner and the first example page together. page is reset to 0 first, so the
     * error handler treats a failure as a first-page failure.
     */
    override fun initRequestData() {
        viewModel.requestHomeV2MenuAndBanner()
        // 从第一页重新请求示例列表
        viewModel.page = 0
        viewModel.requestExampleItemList(0, LoadType.DEFAULT)
    }

    /**
     * Opens the clicked menu item and reports the first- or second-level click event for it.
     */
    internal fun onMenuItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
        jumpSource: JumpSource
    ) {
        (adapter.getItem(position) as HomeMenuEntity?)?.let {
            // Items with jumpType 3 go to handleJumpRoute and skip the interval and login checks.
            // Any other type needs 500 ms since LoginGuard.lastClickTime and a logged-in account;
            // without an account the login screen opens.
            if (it.jumpType != 3) {
                // 500ms 内的重复点击忽略
                val now = System.currentTimeMillis()
                // For example, a click 300 ms after the recorded time is dropped, while one at 500
                // ms passes and stores its own time. The time lives on LoginGuard, so clicks
                // recorded by other code count too.
                if (now - LoginGuard.lastClickTime >= 500L) {
                    LoginGuard.lastClickTime = now
                    if (!AccountManager.isLoggedIn()) {
                        LoginActivity.startLogin()
                    } else {
                        FeatureRouter.route(view.context, it.toSimpleFeatureRouterParam2(jumpSource))
                    }
                }
            } else handleJumpRoute(it.jumpRoute)
            // The event is sent for every click from a known source, even one dropped by the
            // interval check or sent to login. Other sources give an empty name and send nothing.
            val eventName = when (jumpSource) {
                JumpSource.HOME_MAIN_MENU_CLICK -> "speed_home_FirstLevel_click"
                JumpSource.HOME_FOOTER_MENU -> "speed_home_SecondtLevel_click"
                else -> ""
            }
            if (eventName.isNotBlank()) {
                AnalyticsReporter.reportEvent(
                    eventName,
                    ExtraParams(
                        bannerName = it.bannerName
                    )
                )
            }
        }
    }

    // jumpRoute 支持：
    // 1) tab/home
    // 2) tab/discover / tab/discover?categoryId=xxx
    // 3) tab/hot / tab/hot?categoryId=xxx
    // 4) tab/profile
    private sealed interface JumpRouteTarget {
        /**
         * The index passed to MainActivity.selectTab and used with mFragmentsArray.getOrNull.
         */
        val tab: Int
        /**
         * Null for Home and Profile, and for routes without a numeric categoryId.
         */
        val categoryId: Int?

        data class Home(
            override val tab: Int = 0,
        ) : JumpRouteTarget {
            override val categoryId: Int? = null
        }

        /**
         * The tab is fixed at 1, while categoryId comes from the route.
         */
        data class Discover(
            override val categoryId: Int? = null,
        ) : JumpRouteTarget {
            override val tab: Int = 1
        }

        data class Hot(
            override val categoryId: Int? = null,
        ) : JumpRouteTarget {
            override val tab: Int = 2
        }

        /**
         * The tab defaults to 3, and the category is always null.
         */
        data class Profile(
            override val tab: Int = 3,
        ) : JumpRouteTarget {
            override val categoryId: Int? = null
        }
    }

    internal fun handleJumpRoute(rawRoute: String?) {
        // A null route, a blank route or one made only of spaces ends up empty and gives no
        // target.
        val route = rawRoute?.trim().orEmpty()
        val target: JumpRouteTarget? = when {
            route.isBlank() -> null
            // Home and Profile need the exact route, ignoring case, so "tab/home?x=1" is
            // unsupported. Discover and Hot need only the prefix, so "TAB/HOT?categoryId=5" gives
            // Hot with category 5.
            route.equals("tab/home", true) -> JumpRouteTarget.Home()
            route.startsWith("tab/discover", true) ->
                JumpRouteTarget.Discover(categoryId = parseCategoryId(route))

            route.startsWith("tab/hot", true) ->
                JumpRouteTarget.Hot(categoryId = parseCategoryId(route))

            route.equals("tab/profile", true) -> JumpRouteTarget.Profile()
            else -> null
        }

        // A target is applied only when the host activity is a MainActivity. Otherwise it is
        // logged as unsupported and nothing changes, just as for an unknown route.
        val mainActivity = activity as? MainActivity
        if (target == null || mainActivity == null) {
            XLog.w("HomeFragmentV2, unsupported jumpRoute = $rawRoute")
            return
        }

        when (target) {
            is JumpRouteTarget.Home -> mainActivity.selectTab(target.tab)

            is JumpRouteTarget.Discover -> {
                // The tab is selected first. The category is applied only when one was parsed and
                // a fragment exists at that index.
                mainActivity.selectTab(target.tab)
                target.categoryId?.let { categoryId ->
                    val fragment = mainActivity.mFragmentsArray.getOrNull(target.tab)
                    if (fragment != null) {
                        try {
                            (fragment as? DiscoverFragment)?.apply {
                                pendingCategoryId = categoryId
                                // If DiscoverFragment has a view with tabs, the category is
                                // selected now. Otherwise only pendingCategoryId is stored.
                                if (view != null && binding.tabLayout.tabCount > 0) {
                                    selectTabByCategory()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            is JumpRouteTarget.Hot -> {
                mainActivity.selectTab(target.tab)
                target.categoryId?.let { categoryId ->
                    val fragment = mainActivity.mFragmentsArray.getOrNull(target.tab)
                    // requestTabSwitch gets the category with ExampleType.OTHER. The safe cast
                    // skips a fragment of any other type.
                    if (fragment != null) {
                        try {
                            (fragment as? HotFragment)
                                ?.requestTabSwitch(categoryId, ExampleItem.ExampleType.OTHER)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            is JumpRouteTarget.Profile -> {
                // Profile has no category; MineFragment refreshes the user on every resume, so
                // selecting the tab is enough.
                mainActivity.selectTab(target.tab)
            }
        }
    }

    /**
     * The banner loop starts before super.onResume. Then the view event is reported and each
     * visible example holder is resumed.
     */
    override fun onResume() {
        binding.homeBanner.startLoop()
        super.onResume()
        AnalyticsReporter.reportEvent("speed_home_view")
        if (::mExampleListAdapter.isInitialized) {
            // runCatching drops any exception from finding or resuming holders, so onResume still
            // completes.
            mExampleListAdapter.runCatching {
                RecyclerViewHolders.getVisibleViewHolders(recyclerView).forEach {
                    resumeHolder(it)
                }
            }
        }
    }

    /**
     * Pauses every child holder, not only the visible ones; exceptions are swallowed here as well.
     */
    override fun onPause() {
        binding.homeBanner.stopLoop()
        super.onPause()
        if (::mExampleListAdapter.isInitialized) {
            mExampleListAdapter.runCatching {
                RecyclerViewHolders.getChildViewHolders(recyclerView).forEach {
                    pauseHolder(it)
                }
            }
        }
    }

    /**
     * Unsubscribes behind the same NetworkUtils.isRegisteredNetworkStatusChangedListener check used in initView. It clears onItemUpdate because
     * the adapter lives in a field beyond this view.
     */
    override fun onDestroyView() {
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(this)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this)//解除订阅
        }
        if (::mExampleListAdapter.isInitialized) {
            mExampleListAdapter.onItemUpdate = null
        }
        binding.homeBanner.stopLoop()
        super.onDestroyView()
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
    }

    /**
     * Shows the network error view only when the banner, both menus and the example list are all
     * empty. It returns at once if the banner has data and never hides the view.
     */
    override fun onDisconnected() {
        // 页面无任何数据时显示网络错误页
        if (!binding.homeBanner.data.isNullOrEmpty()) return
        if (mMainMenuAdapter.items.isEmpty() &&
            mSecondaryMenuAdapter.items.isEmpty() &&
            mExampleListAdapter.items.isEmpty()
        ) {
            binding.homeNetworkErrorView.visibility = View.VISIBLE
        }
    }

    /**
     * An offset of 0 means fully expanded: the container is opaque and the title background clear.
     * A magnitude of totalScrollRange or more means fully collapsed: the container is hidden and
     * the background opaque. Between the two, the fade follows the transition distance.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            //说明toolBar还未折叠，则设置标题背景透明
            verticalOffset == 0 -> {
                binding.homeClBannerAndMenuContainer.apply {
                    alpha = 1f
                    visibility = View.VISIBLE // 确保可见
                }
                binding.homeClTitleContainer.background?.mutate()?.setAlpha(0)
            }
            Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                //说明toolbar完全折叠，则设置透明度为0
                binding.homeClBannerAndMenuContainer.apply {
                    alpha = 0f
                    visibility = View.INVISIBLE
                }
                //设置标题背景完全不透明
                binding.homeClTitleContainer.background?.mutate()?.setAlpha(255)
            }
            else -> {
                try {
                    // 确保容器可见
                    binding.homeClBannerAndMenuContainer.visibility = View.VISIBLE

                    // 过渡距离：statusBarHeight + 48dp
                    val transitionDistance = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(48f)

                    // Take totalScrollRange 600 and transitionDistance 150. An offset of -450
                    // keeps alpha at 1, while -525 gives 75/150 = 0.5, so alpha is 0.5 and the
                    // background alpha 127. A positive offset gives offset divided by the
                    // distance, capped at 1. If the range is below the distance, fading starts
                    // from the first pixel.
                    val alpha = if (verticalOffset <= 0) {
                        val absOffset = Math.abs(verticalOffset)
                        val maxOffset = appBarLayout.totalScrollRange

                        // 进入过渡距离之前，透明度保持 1
                        if (absOffset <= maxOffset - transitionDistance) {
                            1f
                        } else {
                            // 在过渡距离内，透明度从 1 降至 0
                            val fraction = (absOffset - (maxOffset - transitionDistance)).toFloat() / transitionDistance
                            1f - fraction
                        }
                    } else {
                        (verticalOffset.toFloat() / transitionDistance).coerceAtMost(1f)
                    }

                    // The clamp keeps alpha within 0..1, so bgAlpha stays within 0..255 and moves
                    // opposite to the container.
                    val clampedAlpha = alpha.coerceIn(0f, 1f)
                    binding.homeClBannerAndMenuContainer.alpha = clampedAlpha

                    //设置背景色同步
                    val bgAlpha = ((1 - clampedAlpha) * 255).toInt()
                    binding.homeClTitleContainer.background?.mutate()?.setAlpha(bgAlpha)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 监听EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoritesEvent(event: FavoritesEvent) {
        // Ignores events with exampleId 0, events whose state is null or not USER_ACTION, and
        // events that arrive before the adapter exists.
        if (event.exampleId == 0) return
        if (event.state?.sourceType != FavoriteState.FavoriteSourceType.USER_ACTION) return
        if (!::mExampleListAdapter.isInitialized) return
        val exampleId = event.exampleId
        val favorite = event.state.isFavorite
        // 找到对应示例，同步收藏状态和收藏数
        mExampleListAdapter.items.forEachIndexed { index, resp ->
            val item = resp.aiExampleDetails?.firstOrNull { it.id == exampleId }
            if (item != null) {
                val favoritesNum = item.favoritesNum ?: 0
                item.isCollect = favorite
                // A null favoritesNum counts as 0, so favoriting gives 1 and unfavoriting gives 0
                // rather than -1. A count of 5 becomes 6 or 4.
                item.favoritesNum =
                    if (favorite) favoritesNum + 1 else (favoritesNum - 1).coerceAtLeast(0)
                // The whole row at index is redrawn, since one row holds a list of examples.
                mExampleListAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    // 判断是否需要显示轮播图指示器的背景（胶囊背景）
    private fun setIndicatorBackground(visible: Boolean) {
        // The indicator is the first child of the banner's bvp_layout_indicator layout. Nothing
        // changes if that layout is missing, is not a RelativeLayout, has no children, or its
        // first child is not an IndicatorView. Any Throwable is ignored.
        try {
            val indicatorLayout = binding.homeBanner.findViewById<View>(R.id.bvp_layout_indicator)
            if (indicatorLayout is RelativeLayout && indicatorLayout.childCount != 0) {
                val indicator = indicatorLayout.getChildAt(0)
                if (visible) {
                    if (indicator is IndicatorView) {
                        indicator.setBackgroundResource(R.drawable.bg_find_banner_indicator_bg)
                    }
                } else {
                    if (indicator is IndicatorView) {
                        indicator.background = null
                    }
                }
            }
        } catch (e: Throwable) {
            // ignore
        }
    }

}
