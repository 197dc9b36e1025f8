/*
 * Supplies pager pages from a fragment list built by the caller, and reads both the page count and
 * each page directly from that list.
 */
package com.yt.aispeed.feature.vip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter as BaseFragmentPagerAdapter

class VipPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragmentList: ArrayList<Fragment?>,
    private val mode: Int
) : BaseFragmentPagerAdapter(fm, lifecycle) {
    private val fragments: List<Fragment> = fragmentList as List<Fragment>

    /**
     * Every mode value, including 0, yields the list size.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> fragments.size
        else -> fragments.size
    }

    override fun createFragment(position: Int): Fragment = when (mode) {
        // Returns the stored instance rather than a new one, so position must be in 0 until size.
        0 -> fragments[position]
        else -> fragments[position]
    }
}
