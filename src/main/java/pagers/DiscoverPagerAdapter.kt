/*
 * Supplies child fragments for a pager over a list of items. fragments holds the items, and
 * itemIdProvider turns an item and its position into a numeric id. getItemId and containsItem rely
 * on that id. createFragment makes one DiscoverChildFragment per id and keeps it in fragmentCache,
 * so later requests for the same id reuse that fragment.
 */
package pagers

import androidx.fragment.app.Fragment
import com.drasalio.android.common.ext.CallbackDispatcher
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.feature.discover.DiscoverChildFragment
import com.yt.aispeed.feature.discover.DiscoverFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscoverPagerAdapter(
    fragment: DiscoverFragment,
    // tabStore is never read here; itemIdProvider kind 22 gives a tab's position as its id.
    private val tabStore: Any? = null, private val itemIdProvider: CallbackDispatcher = CallbackDispatcher(22)
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.lifecycle
) {

    val fragments: ArrayList<Any> = ArrayList()
    /**
     * Keyed by item id. Entries are never removed here, so an id keeps its first fragment even if
     * the item behind that id changes.
     */
    val fragmentCache = LinkedHashMap<Long, Fragment>()

    override fun containsItem(itemId: Long): Boolean {
        for (fragment in fragments) {
            val index = fragments.indexOf(fragment)
            // The provider's result must be a Number or this cast throws; indexOf gives the first
            // equal element's position.
            if ((itemIdProvider.invoke(fragment, index) as Number).toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return (itemIdProvider.invoke(fragments[position], position) as Number).toLong()
    }

    override fun createFragment(position: Int): Fragment {
        val f = fragments[position]
        val id = getItemId(position)
        val tag = "Fragment-${getItemId(position)}-${position}"
        val cacheKey = id
        var fragment = fragmentCache[cacheKey]
        if (fragment == null) {
            // The item must be a TabItemEntity when no fragment is cached for its id, otherwise
            // this cast throws.
            val f2 = f as TabItemEntity
            fragment = DiscoverChildFragment.newInstance(f2)
            fragmentCache[cacheKey] = fragment
        }

        return fragment
    }
}
