/*
 * Serves a caller-supplied list of fragments to ViewPager2 through FragmentStateAdapter. The item
 * count is the list size, and createFragment returns the fragment at the given position as is.
 */
package pagers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yt.aispeed.feature.main.MainActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter : FragmentStateAdapter {
    val fragments: ArrayList<Fragment>

    constructor(fa: MainActivity, fragments: ArrayList<Fragment>) : super(fa.supportFragmentManager, fa.lifecycle) {
        this.fragments = fragments
    }

    constructor(fa: FragmentActivity, fragments: ArrayList<Fragment>) : super(fa.supportFragmentManager, fa.lifecycle) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return  fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // The stored list is the caller's own, so later changes to it show up here; a position
        // outside the list throws.
        val fragment = fragments[position]
        return fragment
    }
}
