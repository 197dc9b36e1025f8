/*
 * Handles pull-to-refresh, load-more and item taps for MyfavoritesFragment. Refresh and load-more
 * set the fragment's page counter and then call initRequestData, and a tap opens the detail screen
 * for the item.
 */
package com.yt.aispeed.feature.mine.child

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.example.ExamplePageSource
import com.yt.aispeed.utils.LoginGuard

class MyfavoritesInteractionListener(
    private val fragment: MyfavoritesFragment
) : OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // 500ms 内的重复点击忽略
        if (currentTimeMillis - LoginGuard.lastClickTime >= 500L) {
            LoginGuard.lastClickTime = currentTimeMillis
            // The item at position is cast to ExampleItem, so position must index adapter.items
            // and that item must be an ExampleItem.
            ExampleDetailActivity.startExampleDetail(view.context, fragment.adapter.items[position] as ExampleItem, ExamplePageSource.MINE)
        }
    }

    override fun onLoadMore(it: RefreshLayout) {
        // The load-more indicator is ended at once, before the next page is requested.
        it.finishLoadMore()
        // The page is advanced before the request is started, whereas onRefresh resets it to 1.
        ++fragment.page
        fragment.initRequestData()
    }

    override fun onRefresh(it: RefreshLayout) {
        fragment.page = 1
        fragment.initRequestData()
    }

}
