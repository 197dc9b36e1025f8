/*
 * Applies a list pushed to the Discover screen either to its banner or to its tabs, depending on
 * the kind given at construction. Kind 0 shows the app bar and banner and refreshes the banner
 * with a non-empty list, and hides both otherwise. Any other kind rebuilds every tab with a custom
 * title-and-icon view. It then replaces the pager adapter's fragment list and selects a starting
 * tab. Everything works on the fragment's binding and its mViewPageAdapter, and tabs are built
 * before the adapter refresh and tab selection.
 */
package com.yt.aispeed.feature.discover

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.zhpan.indicator.IndicatorView
import app.databinding.TabItemBinding

class DiscoverListObserver(private val fragment: DiscoverFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val p1 = value as List<*>?
        when (kind) {
            0 -> {
                // A null list and an empty list both go to the run block below, which hides the
                // app bar and banner.
                p1?.takeIf { it.isNotEmpty() }?.let { items ->
                    fragment.binding.run {
                        val indicatorContainer = bannerViewPager.findViewById<View>(com.yt.aispeed.R.id.bvp_layout_indicator)
                        // The indicator is restyled only when the banner holds at least two items;
                        // a single item leaves it as it is.
                        if (indicatorContainer != null
                            && indicatorContainer is RelativeLayout
                            && indicatorContainer.childCount != 0
                            && items.size > 1
                        ) {
                            // If the first child is not an IndicatorView, the safe cast yields
                            // null and no background is set.
                            val indicatorView = indicatorContainer.getChildAt(0) as? IndicatorView
                            indicatorView?.setBackgroundResource(com.yt.aispeed.R.drawable.bg_find_banner_indicator_bg)
                        }
                        homeAppBar.visibility = View.VISIBLE
                        bannerViewPager.visibility = View.VISIBLE
                        homeAppBar.setExpanded(true, true)
                    }
                    // The full list goes to the banner after the visibility changes above.
                    fragment.binding.bannerViewPager?.refreshData(items)
                } ?: run {

                    fragment.binding.run {
                        homeAppBar.visibility = View.GONE
                        bannerViewPager.visibility = View.GONE
                        homeAppBar.setExpanded(false, true)
                    }
                }
            }
            else -> {
                // A null list skips the whole rebuild, so the existing tabs and pages stay.
                p1?.also {
                    fragment.binding.also { binding ->
                        binding.tabLayout.removeAllTabs()
                        it.forEachIndexed { idx, tabItem ->
                            val tabItemEntity = tabItem as TabItemEntity
                            val newTab =
                                binding.tabLayout.newTab().also { tab ->
                                    tab.tag = tabItemEntity

                                    // A fresh binding is inflated for each tab, so no two tabs
                                    // share views.
                                    val itemBinding = TabItemBinding.inflate(fragment.layoutInflater)
                                    val ivTabImg = itemBinding.tabIcon
                                    val tvTabText = itemBinding.tabText
                                    // A null title is shown as an empty string.
                                    val title = tabItemEntity.title.orEmpty()
                                    tvTabText.text = title
                                    tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                    tvTabText.setTypeface(null, Typeface.NORMAL)

                                    val imageUrl = tabItemEntity.icon
                                    // The icon loads asynchronously through Coil's singleton
                                    // loader, and the icon value is passed in unchanged.
                                    SingletonImageLoader.get(ivTabImg.context)
                                        .enqueue(ImageRequest.Builder(ivTabImg.context).data(imageUrl).target(ivTabImg).build())
                                    // 设置初始状态
                                    val initialVisibility =
                                        if (idx == 0) View.VISIBLE else View.GONE
                                    // Only the first tab shows its icon at the start; with three
                                    // tabs, the icon is visible on index 0 and gone on 1 and 2.
                                    ivTabImg.visibility = initialVisibility

                                    // setCustomView also refreshes the tab's view.
                                    tab.customView = itemBinding.root
                                    try {
                                        // Margins change only when the view already has
                                        // LinearLayout.LayoutParams; other params are skipped, and
                                        // an exception is printed without stopping the tab from
                                        // being added.
                                        tab.customView?.takeIf { it.layoutParams is LinearLayout.LayoutParams }
                                            ?.also { view ->
                                                (view.layoutParams as LinearLayout.LayoutParams).apply {
                                                    marginStart = SizeUtils.dp2px(12f)
                                                    marginEnd = SizeUtils.dp2px(12f)
                                                    // Assigning the params back makes the view apply the
                                                    // new margins.
                                                    view.layoutParams = this
                                                }
                                            }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            // The second argument is true only while the tab layout is still empty,
                            // so only the first tab added gets true.
                            binding.tabLayout.addTab(newTab, binding.tabLayout.tabCount == 0)
                        }
                        fragment.mViewPageAdapter.apply {
                            // Both collections are cleared first, so fragments from the previous
                            // list are not reused for new positions.
                            fragmentCache.clear()
                            fragments.clear()
                            fragments.addAll(it as List<TabItemEntity>)
                            notifyDataSetChanged()
                        }
                        // The page limit matches the tab count; five tabs keep all five pages
                        // alive.
                        binding.viewPager.offscreenPageLimit = p1.size
                        binding.tabLayout.scrollTo(0, 0)
                        if (!fragment.selectTabByCategory()) {
                            // Tab 0 is the fallback, used only when selectTabByCategory returns
                            // false.
                            binding.tabLayout.getTabAt(0)?.select()
                        }
                    }
                }
            }
        }
    }
}
