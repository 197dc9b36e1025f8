/*
 * Handles taps on home example items and the jump to the hot tab. A tap opens the detail list at
 * the tapped position with all items, reports an analytics event with the item's name and id, then
 * reports the click inside the fragment's view model scope. showHotExample switches MainActivity
 * to tab index 2 and asks the HotFragment there to show the given example and type.
 */
package com.yt.aispeed.feature.home

import androidx.lifecycle.viewModelScope
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.example.ExamplePageSource
import com.yt.aispeed.feature.hot.HotFragment
import com.yt.aispeed.feature.main.MainActivity
import kotlinx.coroutines.launch
import app.home.ExampleClickListener

class HomeExampleClickListener(
    private val fragment: HomeFragmentV2
) : ExampleClickListener {
    override fun onItemSelected(item: ExampleItem, position: Int, allItems: List<*>) {
        ExampleDetailActivity.startExampleDetailList(
            fragment.requireContext(),
            allItems.filterIsInstance<ExampleItem>(),
            position,
            ExamplePageSource.HOME
        )
        AnalyticsReporter.reportEvent(
            "speed_home_viedeoList_click",
            ExtraParams(
                null, null, null, item.name, null, null, null, null, null, null,
                null, null, null, null, item.id.toString()
            ))

        // A null id is sent as 0.
        val exampleId = item.id ?: 0
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.reportExampleClick(exampleId)
        }
    }

    /**
     * 去热门
     */
    fun showHotExample(item: HomeV2ExampleResp, type: ExampleItem.ExampleType) {
        // Returns without doing anything if the fragment is not attached to a MainActivity.
        val activity = fragment.activity as? MainActivity ?: return
        val exampleId = item.id ?: 0
        // 下标 2 为热门 tab
        activity.selectTab(2)
        // The tab is selected first and the fragment at index 2 is looked up afterwards; if it is
        // missing or is not a HotFragment, no switch is requested.
        val hotFragment = activity.mFragmentsArray.getOrNull(2) ?: return
        try {
            val switcher = hotFragment as? HotFragment ?: return
            switcher.requestTabSwitch(exampleId, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
