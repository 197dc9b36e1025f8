/*
 * Runs the hot-sale screen: a banner carousel and search bar inside a collapsing app bar, above a
 * TabLayout whose tabs drive viewPager2. initRequestData asks HotViewModel for banners, tabs and
 * hot search words, and initObserve wires those three LiveData streams to HotFragmentObserver
 * instances. A tab switch asked for from outside is stored in pendingTabRequest and applied by
 * selectPendingTab only once the tab layout holds tabs; until then it waits. App bar offsets fade
 * the header in and out, and connectivity callbacks show or hide networkErrorView and fetch the
 * data again.
 */
package com.yt.aispeed.feature.hot

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.LoadingFragment
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView
import com.elvishew.xlog.XLog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RLinearLayout
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.example.ExampleItem.ExampleType
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.search.SearchExampleActivity
import app.session.AccountManager
import app.ui2.setDebouncedClickListener
import app.databinding.FragmentHotBinding

/**
 * The fragment is its own tab, app-bar offset and network status listener, so onTabSelected,
 * onOffsetChanged, onConnected and onDisconnected all run on this instance and read binding directly.
 */
class HotFragment :
    LoadingFragment<FragmentHotBinding, HotViewModel>(),
    TabLayout.OnTabSelectedListener,
    NetworkUtils.OnNetworkStatusChangedListener,
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Holds at most one request; a newer requestTabSwitch call overwrites an older one that has
     * not yet been applied.
     */
    var pendingTabRequest: PendingHotTabSwitch? = null
    val viewModel: HotViewModel by viewModels()

    val cachedItems: ArrayList<Fragment> = ArrayList()

    override fun initObserve() {
        // Banners and search words use the activity as lifecycle owner, so these observers stay
        // registered until the activity is destroyed, while the tab observer below is bound to the
        // fragment itself.
        viewModel.banners.observe(
            requireActivity(),
            ObserverFunctionAdapter(
                17,
                HotFragmentObserver(this, 0)
            )
        )
        viewModel.hotSearchWords.observe(requireActivity(), ObserverFunctionAdapter(17, HotFragmentObserver(this, 1)))
        viewModel.tabs.observe(this, ObserverFunctionAdapter(17, HotFragmentObserver(this, 2)))
    }

    /**
     * Also serves as the retry path: onConnected and onDisconnected call it again, and each call re-issues all
     * three requests.
     */
    override fun initRequestData() {
        viewModel.getBanner()
        viewModel.getTab()
        viewModel.getHotSearchKeyword(0)
    }

    override fun FragmentHotBinding.initView() {
        AnalyticsReporter.reportEvent("speed_hotSale_main_view")
        val statusBarHeight = BarUtils.getStatusBarHeight()

        // 轮播图高度 = (屏幕宽度 - 30dp) * 108 / 345
        val screenWidth = ScreenUtils.getScreenWidth()
        // Integer arithmetic truncates: with a screen width of 1080 and an inset of 90, (1080 -
        // 90) * 108 / 345 = 106920 / 345 = 309.
        val bannerHeight = (screenWidth - SizeUtils.dp2px(30f)) * 108 / 345

        // 找到轮播图并设置真实高度
        bannerViewPager.run {
            // Height and top margin change only when the pager's params support margins; otherwise
            // the size from the layout file stays.
            val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                layoutParams.height = bannerHeight
                // 留出状态栏距离，让轮播图不上顶到状态栏
                layoutParams.topMargin = SizeUtils.dp2px(15f) + statusBarHeight
                this.layoutParams = layoutParams
            }
        }

        // 动态适配状态栏高度
        homeCtl.minimumHeight = statusBarHeight

        // AppBarLayout 添加滚动监听器
        homeAbl.addOnOffsetChangedListener(this@HotFragment)

        // 设置 TabLayout 监听器
        tabLayout.addOnTabSelectedListener(this@HotFragment)

        // 注册网络状态监听
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(this@HotFragment)) {
            // This is paired with the guarded call in onDestroyView, so the fragment is added at
            // most once per view and removed when the view goes.
            NetworkUtils.registerNetworkStatusChangedListener(this@HotFragment)
        }

        hotTvSearch.setDebouncedClickListener { SearchExampleActivity.startSearch(it.context) }
    }

    /**
     * Hides the error view and reloads every section, not just the one that failed.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        binding.networkErrorView.visibility = View.GONE
        initRequestData()
    }

    fun selectPendingTab(): Boolean {
        val request = pendingTabRequest ?: return false
        val tabId = request.hotTabId
        val tabType = request.type

        // With no tabs yet, the request is left in place and false is returned, so a later call
        // after tabs arrive can still apply it.
        if (binding.tabLayout.tabCount == 0) {
            return false
        }

        // 自动查找目标Tab位置
        val tabIndex = when (tabType) {
            // The when must cover every ExampleType, so a new enum value needs a branch here;
            // OTHER matches by id, while HOT and NEW match by a fixed tab title.
            ExampleType.OTHER -> findTabIndex(tabId)
            ExampleType.HOT -> findHotTabIndex()
            ExampleType.NEW -> findNewTabIndex()
        }

        // 如果找到了Tab，直接跳转
        if (tabIndex != -1) {
            // 直接跳转到Tab位置
            binding.viewPager2.setCurrentItem(tabIndex, false)
            // The request is cleared after a match and likewise after a miss below, so each
            // request is tried against the tabs at most once; passing false above jumps without
            // the paging animation.
            pendingTabRequest = null
            return true
        } else {
            // 没找到对应的Tab，记录警告
            XLog.w("HotFragment,TabSwitch, 未找到匹配的Tab: type=$tabType, id=$tabId")
            pendingTabRequest = null
            return false
        }
    }

    /**
     * 查找普通Tab的位置
     */
    private fun findTabIndex(tabId: Int): Int {
        // Returns the first tab whose tag is a TabItemEntity with the given id; tabs without such
        // a tag are skipped, and -1 means no match.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val item = tab?.tag as? TabItemEntity ?: continue
            if (item.id == tabId) {
                return i
            }
        }
        return -1
    }

    /**
     * 查找"热门"Tab的位置
     */
    private fun findHotTabIndex(): Int {
        // Compares the exact title text, so a tab whose title differs in any character is not
        // found and -1 is returned.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val item = tab?.tag as? TabItemEntity ?: continue
            if (item.title == "热门") {
                return i
            }
        }
        return -1
    }

    /**
     * 查找"最新"Tab的位置
     */
    private fun findNewTabIndex(): Int {
        // Same scan as findHotTabIndex with a different title; -1 when absent.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val item = tab?.tag as? TabItemEntity ?: continue
            if (item.title == "最新") {
                return i
            }
        }
        return -1
    }

    override fun onResume() {
        super.onResume()
        // 已登录时刷新用户信息
        if (AccountManager.hasToken() && isVisible && !isDetached && isResumed) {
            // User data is refreshed only while a token exists and the fragment is visible,
            // attached and resumed; otherwise nothing is fetched.
            if (AccountManager.hasToken()) {
                viewModel.refreshUser()
            }
        }
    }

    /**
     * Maps the app bar offset to the alpha of the banner and search bar. Offset 0 shows them
     * fully, an offset at or beyond totalScrollRange hides them, and values in between fade them
     * over the last stretch of the collapse.
     */
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // 平滑透明度动画效果
        if (verticalOffset == 0) {
            // 展开状态，完全可见
            binding.bannerViewPager.alpha = 1f
            binding.bannerViewPager.visibility = View.VISIBLE
            binding.hotTvSearch.alpha = 1f
            binding.hotTvSearch.visibility = View.VISIBLE
        } else if (kotlin.math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            // 折叠状态，完全隐藏
            binding.bannerViewPager.alpha = 0f
            binding.bannerViewPager.visibility = View.INVISIBLE
            binding.hotTvSearch.alpha = 0f
            binding.hotTvSearch.visibility = View.INVISIBLE
        } else {
            // 过渡状态，根据更明显的比例调整透明度
            try {
                binding.bannerViewPager.visibility = View.VISIBLE
                binding.hotTvSearch.visibility = View.VISIBLE

                val toolbarHeight = BarUtils.getStatusBarHeight()
                val range = appBarLayout.totalScrollRange

                // 计算滚动进度
                val progress = if (verticalOffset <= 0) {
                    // 向上滚动（折叠）：使用工具栏高度作为计算基准，透明度变化更明显
                    val maxOffset = range - (toolbarHeight * 2) // 提前开始隐藏
                    // With range 600 and BarUtils.getStatusBarHeight() returning 60, maxOffset is 480. Offset -300 keeps
                    // alpha 1, offset -510 gives 1 - 30/60 = 0.5, and offset -540 reaches 0.
                    val scrollDistance = kotlin.math.abs(verticalOffset).toFloat()
                    if (scrollDistance > maxOffset) {
                        1f - ((scrollDistance - maxOffset) / toolbarHeight)
                    } else {
                        1f
                    }
                } else {
                    // 向下滚动（展开）：使用工具栏高度，更快显示
                    minOf(verticalOffset.toFloat() / toolbarHeight, 1f)
                }

                // 确保 progress 在 0-1 范围内
                val clampedProgress = progress.coerceIn(0f, 1f)

                // 设置透明度
                binding.bannerViewPager.alpha = clampedProgress
                binding.hotTvSearch.alpha = clampedProgress
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the NetworkUtils.isRegisteredNetworkStatusChangedListener check before NetworkUtils.unregisterNetworkStatusChangedListener, the inverse of the check used before registration in
     * initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 取消网络状态监听
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(this)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
        }
    }

    /**
     * 处理Tab切换请求
     * @param id Tab的ID
     * @param type Tab的类型（普通/热门/最新）
     */
    fun requestTabSwitch(id: Int, type: ExampleType) {
        // The request is always recorded first, so it survives when the view or the tabs are not
        // ready yet.
        pendingTabRequest = PendingHotTabSwitch(id, type)

        // 如果页面已经初始化，立即处理Tab切换
        if (view != null) {
            // Before the view is created, or after it is destroyed, view is null and binding is
            // not touched; the request then waits for a later selectPendingTab call.
            if (binding.tabLayout.tabCount > 0) {
                this.selectPendingTab()
            }
        }
    }

    // 网络断开：显示错误页，已设置重试回调时重新请求数据
    override fun onDisconnected() {
        binding.networkErrorView.visibility = View.VISIBLE
        if (binding.networkErrorView.onRetryClick != null) {
            initRequestData()
        }
    }

    /**
     * Styles the selected tab's custom view and keeps viewPager2 in step. The cast below assumes
     * every custom view is an RLinearLayout holding a tab_text view; otherwise it throws.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { tabSelected ->
            tabSelected.customView?.let { customView ->
                // 获取自定义view中的元素并设置选中状态
                val tabIcon = customView.findViewById<ImageView>(R.id.tab_icon)
                val tabText = customView.findViewById<FontWeightValueTextView>(R.id.tab_text)

                // 选中状态：加粗字体 + 白色文字 + 淡白色背景
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tabText.setTypeface(null, Typeface.BOLD) // 字体加重
                tabText.setTextColor(requireActivity().getColor(R.color.white))

                // 设置背景：RLinearLayout 的背景颜色
                val rLinearLayout = customView as RLinearLayout
                rLinearLayout.helper.setBackgroundColorNormal(Color.parseColor("#33FFFFFF")) // 白色20%透明度
            }
            // setCurrentItem is called only when the pager shows another page, so a pager already
            // on this position is not moved again. Unlike selectPendingTab, it uses the default
            // smooth scroll.
            binding.viewPager2.run {
                val currentItem = this.currentItem
                if (currentItem != tabSelected.position) {
                    this.setCurrentItem(tabSelected.position)
                }
            }
        }
    }

    /**
     * Reverses the selected styling with the same 14sp size, normal weight, white40 colour and a
     * fainter background; the pager is not touched here.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { tabUnselected ->
            tabUnselected.customView?.let { customView ->
                // 获取自定义view中的元素并设置未选中状态
                val tabIconUnselected = customView.findViewById<ImageView>(R.id.tab_icon)
                val tabTextUnselected = customView.findViewById<FontWeightValueTextView>(R.id.tab_text)

                // 未选中状态：14sp 常规字体，白色40%文字
                tabTextUnselected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tabTextUnselected.setTypeface(null, Typeface.NORMAL)
                tabTextUnselected.setTextColor(requireActivity().getColor(R.color.white40))

                // 未选中状态：默认 RLinearLayout 背景颜色
                val rLinearLayoutUnselected = customView as RLinearLayout
                rLinearLayoutUnselected.helper.setBackgroundColorNormal(Color.parseColor("#0DFFFFFF")) // 默认背景
            }
        }
    }

    /**
     * Tapping the already selected tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
