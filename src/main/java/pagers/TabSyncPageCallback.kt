/*
 * Keeps a TabLayout in step with its ViewPager2: when the pager settles on another page, the tab
 * at that position is selected (the tab listeners then restyle the tabs).
 */
package pagers

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class TabSyncPageCallback(private val tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tab = tabLayout.getTabAt(position) ?: return
        if (!tab.isSelected) tab.select()
    }
}
