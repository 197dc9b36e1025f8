/*
 * Picks the row type of a discover list item for DiscoveryAdapter: an item's acttDisplayType 1..4
 * gives types 100, 101, 103 and 102; an item without one takes the type that the page's layout
 * (the adapter's columns: 1 image, 2 classify image, 3 article, 4 story) stands for.
 */
package app.discovery

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.yt.aispeed.data.entity.DiscoveryItem

class DiscoveryViewTypes(private val adapter: DiscoveryAdapter) :
    BaseMultiItemAdapter.OnItemViewTypeListener<DiscoveryItem> {

    override fun onItemViewType(position: Int, list: List<DiscoveryItem>): Int {
        val item = list.getOrNull(position)
        return when (item?.acttDisplayType) {
            1 -> 100
            2 -> 101
            3 -> 103
            4 -> 102
            else -> when (adapter.columns) {
                2 -> 101
                3 -> 103
                4 -> 102
                else -> 100
            }
        }
    }
}
