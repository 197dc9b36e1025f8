/*
 * Runs a discover screen: a collapsing app bar whose banner pager fades with scroll, a tab strip
 * that drives a view pager, and a view model that supplies banners, tabs and items. initView wires
 * the adapters and listeners, initObserve binds the tab and item streams to the view lifecycle,
 * and initRequestData requests banners and tab items. A pending category id is held until tabs
 * exist; selectTabByCategory then jumps to the matching page. Connectivity callbacks toggle the
 * error view and reload data.
 */
package com.yt.aispeed.feature.discover

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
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
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import app.discovery.DiscoverBannerAdapter
import kotlin.math.abs
import pagers.DiscoverPagerAdapter
import pagers.TabSyncPageCallback
import app.session.AccountManager
import app.databinding.DiscoverBinding

class DiscoverFragment : LoadingFragment<DiscoverBinding, DiscoverViewModel>(),
    TabLayout.OnTabSelectedListener, NetworkUtils.OnNetworkStatusChangedListener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * viewModels returns a Lazy, so every use goes through .value and the view model is created on
     * first access.
     */
    val viewModel = viewModels<DiscoverViewModel>()
    lateinit var mViewPageAdapter: DiscoverPagerAdapter
    /**
     * Kept while the tab strip is empty; any attempt made once tabs exist clears it, whether or
     * not a tab matches.
     */
    var pendingCategoryId: Int? = null

    /**
     * Alpha goes to 1 when the app bar is fully expanded and 0 when fully collapsed; in between it
     * fades only over the last stretch before full collapse.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            // 展开状态：显示背景并完全显示
            viewDataBind.bannerViewPager.setAlpha(1f)
            viewDataBind.bannerViewPager.visibility = View.VISIBLE
        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            // 完全折叠状态：完全隐藏背景
            viewDataBind.bannerViewPager.setAlpha(0f)
            viewDataBind.bannerViewPager.visibility = View.INVISIBLE
        } else {
            // 滚动中：半隐藏到完全显示
            try {
                viewDataBind.bannerViewPager.visibility = View.VISIBLE
                val pixels = BarUtils.getStatusBarHeight()
                val totalScrollRange = appBarLayout.totalScrollRange
                val alpha: Float = when {
                    verticalOffset <= 0 -> {
                        // 向上折叠：接近完全折叠时逐渐变透明
                        val absOffset = abs(verticalOffset)
                        // With totalScrollRange 600 and pixels 50 this is 500; an offset of -525
                        // gives 1 - 25/50 = 0.5, and -550 gives 0.
                        val halfThreshold = totalScrollRange - pixels * 2

                        if (absOffset > halfThreshold) {
                            val fadeProgress = absOffset - halfThreshold
                            // Past totalScrollRange - pixels the value goes negative, which
                            // coerceIn below clamps to 0.
                            1f - (fadeProgress / pixels.toFloat())
                        } else {
                            1f
                        }
                    }
                    else -> {
                        // 正偏移：按偏移比例计算透明度
                        minOf(verticalOffset.toFloat() / pixels, 1f)
                    }
                }

                viewDataBind.bannerViewPager.setAlpha(alpha.coerceIn(0.0f, 1.0f))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Selected tabs get bold 16sp white text with the icon and bottom image shown, and the pager
     * follows the tab.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return;
        tab.customView?.run {
            val icon = findViewById<ImageView>(R.id.tab_icon)
            val textView = findViewById<FontWeightValueTextView>(R.id.tab_text)
            val bottomImage = findViewById<ImageView>(R.id.tab_bottom_image)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setTypeface(null, Typeface.BOLD)
            icon.visibility = View.VISIBLE
            bottomImage.visibility = View.VISIBLE
            textView.setTextColor(requireActivity().getColor(R.color.white))
        }
        viewDataBind.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab == null) return;
        tab.customView?.run {
            val icon = findViewById<ImageView>(R.id.tab_icon)
            val textView = findViewById<FontWeightValueTextView>(R.id.tab_text)
            val bottomImage = findViewById<ImageView>(R.id.tab_bottom_image)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTypeface(null, Typeface.NORMAL)
            icon.visibility = View.GONE
            // 使用占位使得界面切换时不跳动
            bottomImage.visibility = View.INVISIBLE
            textView.setTextColor(requireActivity().getColor(R.color.white40))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Shows the error view; if a retry handler is set, the banner and tab requests are reissued at
     * once.
     */
    override fun onDisconnected() {
        viewDataBind.networkErrorView.visibility = View.VISIBLE
        if (viewDataBind.networkErrorView.onRetryClick != null) {
            initRequestData()
        }
    }

    override fun initObserve() {
        // Both observers use viewLifecycleOwner, so updates stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.value.banners.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, DiscoverListObserver(this, 0)))
        viewModel.value.tabs.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, DiscoverListObserver(this, 1)))
    }

    override fun initRequestData() {
        viewModel.value.requestBannerList()
        viewModel.value.requestTabItemList()
    }

    override fun DiscoverBinding.initView() {
        val dimensWidth = ScreenUtils.getScreenWidth()
        val appBarHeightPixels = BarUtils.getStatusBarHeight()
        homeCollapsingToolbar.minimumHeight = appBarHeightPixels
        homeAppBar.addOnOffsetChangedListener(this@DiscoverFragment)
        tabLayout.addOnTabSelectedListener(this@DiscoverFragment)


        val layoutParams = bannerViewPager.layoutParams
        // Keeps a 375:200 ratio to the width, multiplying before the integer division; a width of
        // 1080 gives 576.
        val height = (dimensWidth * 200) / 375

        layoutParams?.height = height
        try {
            viewDataBind.bannerViewPager.apply {
                @Suppress("UNCHECKED_CAST")
                adapter = DiscoverBannerAdapter() as com.zhpan.bannerview.BaseBannerAdapter<Any?>
                registerLifecycleObserver(this@DiscoverFragment.viewLifecycleOwner.lifecycle)
                setIndicatorVisibility(View.VISIBLE);
                setIndicatorStyle(4);

                // 设置Indicator圆角
                setIndicatorSliderRadius(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))

                // 设置Indicator宽度
                setIndicatorSliderWidth(SizeUtils.dp2px(12f))

                // 设置Indicator高度
                setIndicatorHeight(SizeUtils.dp2px(4f))

                // 设置 Indicator 点的间距（px 单位）
                setIndicatorSliderGap(0);

                // A banner click opens the banner's feature or example (login first).
                setOnPageClickListener(DiscoverBannerClickListener(this@DiscoverFragment))
            }
            // create() runs only after the adapter, lifecycle and indicator settings are applied.
            viewDataBind.bannerViewPager.create()

        } catch (e: Exception) {
            e.printStackTrace()
            // If banner setup throws, the banner and the app bar are both hidden, so the screen
            // still shows its tabs and pages.
            viewDataBind.homeAppBar.visibility = View.GONE
            viewDataBind.bannerViewPager.visibility = View.GONE
            viewDataBind.homeAppBar.setExpanded(false, true)
        }

        mViewPageAdapter = DiscoverPagerAdapter(this@DiscoverFragment)
        viewDataBind.viewPager.run {
            adapter = mViewPageAdapter
        }
        // 注册页面切换回调
        viewDataBind.viewPager.registerOnPageChangeCallback(TabSyncPageCallback(viewDataBind.tabLayout))

        // 注册状态监听
        val hasShow = NetworkUtils.isRegisteredNetworkStatusChangedListener(this@DiscoverFragment)
        // NetworkUtils.registerNetworkStatusChangedListener runs only when NetworkUtils.isRegisteredNetworkStatusChangedListener returns false, and onDestroyView calls NetworkUtils.unregisterNetworkStatusChangedListener only when it
        // returns true, so registration and removal pair up across view recreation.
        if (!hasShow) {
            NetworkUtils.registerNetworkStatusChangedListener(this@DiscoverFragment)
        }

    }



    /**
     * Returns true only when the pending id matches a tab's TabItemEntity id; tabs with another
     * tag type or a null id never match.
     */
    fun selectTabByCategory(): Boolean {
        pendingCategoryId?.let { categoryId ->
            if (viewDataBind.tabLayout.tabCount != 0) {
                val index: Int = (0 until viewDataBind.tabLayout.tabCount).firstOrNull { index ->
                    (viewDataBind.tabLayout.getTabAt(index)?.tag as? TabItemEntity)?.id?.let { id ->
                        return@firstOrNull categoryId == id
                    } ?: return@firstOrNull false
                } ?: -1
                // 找到匹配的Tab
                if (index != -1) {
                    // Passing false asks the pager to change page without smooth scrolling.
                    viewDataBind.viewPager.setCurrentItem(index, false)
                    pendingCategoryId = null
                    return true
                } else {
                    // 未找到匹配的Tab，清理状态
                    XLog.w("DiscoverFragment,TabSwitch, \u672a\u627e\u5230\u5339\u914d\u7684Tab: categoryId=$categoryId")
                    pendingCategoryId = null
                    return false
                }
            }
        }
        // Also reached with no pending id or with an empty tab strip; in the latter case the id is
        // kept for a later call.
        return false
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        // Hides the error view and reloads banners and tabs, the same requests that initView's
        // flow starts.
        viewDataBind.networkErrorView.visibility = View.GONE
        initRequestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消注册状态监听
        val hasShow = NetworkUtils.isRegisteredNetworkStatusChangedListener(this)
        if (hasShow) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The user is refreshed only when a token exists and the fragment is shown, attached and
        // resumed.
        if (AccountManager.hasToken() && isVisible && !isDetached && isResumed) {
            viewModel.value.refreshUser()
        }
    }

}
