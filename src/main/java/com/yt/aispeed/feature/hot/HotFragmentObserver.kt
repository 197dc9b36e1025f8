/*
 * Fills the hot screen's binding from three kinds of observed data, with the branch fixed at
 * construction by `kind`: 0 sets up the banner pager, 1 rebuilds the tabs and their child pages,
 * and any other value sets the search hint. The tab branch fills `tabLayout` and
 * `fragment.cachedItems` in the same loop, so tab i and pager page i always refer to the same
 * `TabItemEntity`. After both are built, it installs the pager adapter and picks the first
 * selected tab.
 */
package com.yt.aispeed.feature.hot

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.banner.hot.HotBannerAdapter
import app.databinding.FragmentHotBinding
import app.databinding.HotTabItemBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.data.response.BannerResp
import com.yt.aispeed.feature.hot.child.HotChildFragment
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorStyle
import pagers.MainPagerAdapter
import pagers.TabSyncPageCallback

class HotFragmentObserver(private val fragment: HotFragment, private val kind: Int) : (Any?) -> Unit {
    private var pageCallback: TabSyncPageCallback? = null
    /**
     * Looked up from the fragment on every access and cast to `FragmentHotBinding`, so it only
     * works while the fragment's view exists.
     */
    private val binding: FragmentHotBinding
        get() = fragment.binding as FragmentHotBinding

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A null response returns at once, leaving the banner as it was.
                val data = arg as BannerResp? ?: return
                val adapter = HotBannerAdapter()
                val banner = binding.bannerViewPager
                banner.setAdapter(adapter)
                // Registering the fragment's lifecycle lets the banner follow the fragment's start
                // and stop.
                banner.registerLifecycleObserver(fragment.lifecycle)
                banner.setIndicatorVisibility(View.VISIBLE)
                banner.setIndicatorStyle(IndicatorStyle.ROUND_RECT)
                banner.setIndicatorSliderRadius(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))
                banner.setIndicatorSliderWidth(SizeUtils.dp2px(12f))
                banner.setIndicatorHeight(SizeUtils.dp2px(4f))
                banner.setIndicatorSliderGap(0)
                banner.setOnPageClickListener { bannerItem, position ->
                }
                // `create` runs before the emptiness check below, so an empty or null list is
                // still handed to the banner before the pager is hidden.
                banner.create(data.carouselList)
                val list = data.carouselList
                if (list.isNullOrEmpty()) {
                    binding.bannerViewPager.visibility = View.GONE
                } else {
                    val root = binding.bannerViewPager.findViewById<View>(R.id.bvp_layout_indicator)
                    // The custom indicator background is only applied when there are at least two
                    // items; for example, a single-item carousel keeps the default indicator.
                    if (root != null && root is RelativeLayout && root.childCount != 0 && (data.carouselList?.size
                            ?: 0) > 1
                    ) {
                        (root.getChildAt(0) as? IndicatorView)?.setBackgroundResource(R.drawable.bg_find_banner_indicator_bg)
                    }
                    binding.bannerViewPager.visibility = View.VISIBLE
                }
            }
            1 -> {
                val tabs = arg as List<*>? ?: return
                val tabLayout = binding.tabLayout

                // Both the tabs and the cached pages are cleared, so a repeated emission replaces
                // them instead of appending and the two lists stay index-aligned.
                tabLayout.removeAllTabs()
                fragment.cachedItems.clear()
                for ((index, tabItem) in tabs.withIndex()) {
                    // Every element must be a `TabItemEntity`; any other type throws
                    // `ClassCastException`.
                    val entity = tabItem as TabItemEntity
                    val tab = tabLayout.newTab()
                    tab.setTag(entity)
                    val itemBinding = HotTabItemBinding.inflate(fragment.layoutInflater)
                    itemBinding.tabText.text = entity.title ?: ""
                    itemBinding.tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    itemBinding.tabText.setTypeface(null, Typeface.NORMAL)

                    val iconUrl = entity.icon ?: ""
                    if (iconUrl.isNotEmpty() && iconUrl.startsWith("http", true)) {
                        val loader = SingletonImageLoader.get(itemBinding.tabIcon.context)
                        val request =
                            ImageRequest.Builder(itemBinding.tabIcon.context)
                                .data(iconUrl)
                                .target(itemBinding.tabIcon)
                                .build()
                        loader.enqueue(request)
                        itemBinding.tabIcon.visibility = View.VISIBLE
                    } else {
                        itemBinding.tabIcon.visibility = View.GONE
                    }
                    tab.customView = itemBinding.root

                    // Margins are only changed when the custom view already has `LinearLayout`
                    // params; any exception is printed and the tab is still added.
                    try {
                        val tabView = tab.customView
                        if (tabView != null) {
                            val lp = tabView.layoutParams
                            if (lp is LinearLayout.LayoutParams) {
                                tabView.layoutParams = lp.apply {
                                    marginStart = SizeUtils.dp2px(4f)
                                    marginEnd = SizeUtils.dp2px(4f)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tabLayout.addTab(tab)
                    fragment.cachedItems.add(
                        HotChildFragment.newInstance(entity)
                    )
                }

                binding.tabLayout.scrollTo(0, 0)
                binding.viewPager2.adapter =
                    MainPagerAdapter(fragment.requireActivity(), fragment.cachedItems)
                // The limit equals the page count (at least 1), so every child page stays alive;
                // with 5 tabs the limit is 5.
                binding.viewPager2.offscreenPageLimit = fragment.cachedItems.size.coerceAtLeast(1)
                pageCallback?.let { binding.viewPager2.unregisterOnPageChangeCallback(it) }
                val callback = TabSyncPageCallback(binding.tabLayout)
                pageCallback = callback
                binding.viewPager2.registerOnPageChangeCallback(
                    callback
                )
                // A pending tab selection takes priority; if `selectPendingTab` reports none, the
                // first tab is selected.
                if (!fragment.selectPendingTab()) {
                    binding.tabLayout.getTabAt(0)?.select()
                }

            }
            else -> {
                // Uses the first hot word's keyword, or the fixed fallback text when the list is
                // null or empty or that keyword is null.
                val hint = (arg as List<SearchHotWord>?)
                    ?.getOrNull(0)
                    ?.keyword
                    ?: "请搜索输入内容"

                binding.hotTvSearch.setHint(hint)
            }
        }
    }
}
