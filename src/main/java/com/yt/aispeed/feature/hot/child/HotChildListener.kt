/*
 * Handles the hot list's pull-to-refresh, load-more and item taps for a HotChildFragment, whose
 * page counter, adapter, view model and loadHotItems it drives directly. A tap opens the example
 * detail list through HotChildItemClickAction with type 0, guarded by a 500 ms click timer, then
 * reports the click and an analytics event. Refresh and load-more only set the fragment's page and
 * ask it to reload, so the paging state lives in the fragment.
 */
package com.yt.aispeed.feature.hot.child

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.LoginGuard

class HotChildListener(private val fragment: HotChildFragment) : OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, pos: Int) {
        // 两次点击间隔不足 500ms 时不再打开详情
        val action = HotChildItemClickAction(view, fragment, pos, 0)
        val currentTimeMillis = System.currentTimeMillis()
        // LoginGuard.lastClickTime is a shared object field, so anything else that writes it also
        // affects this check; for example, taps at 1000 ms and 1400 ms open the detail list only
        // once.
        if (currentTimeMillis - LoginGuard.lastClickTime >= 500L) {
            LoginGuard.lastClickTime = currentTimeMillis
            action.invoke()
        }

        // The report and the event below run on every tap, even one the timer skipped. A template
        // type with no match falls back to the UNKNOWN description as the event key.
        val currentType = (fragment.adapter.items[pos] as ExampleItem).templateType
        val key = when {
            currentType == FeatureType.TEXT2IMG.typeId -> "speed_hotSale_listWordImg_click"
            currentType == FeatureType.IMG2VIDEO.typeId -> "speed_hotSale_listImgVideo_click"
            currentType == FeatureType.PHOTO_DANCE.typeId -> "speed_hotSale_listImgDance_click"
            currentType == FeatureType.TALKING_VIDEO.typeId -> "speed_hotSale_listkoubo_click"
            currentType == FeatureType.LIP_SYNC.typeId -> "speed_hotSale_listlipSync_click"
            currentType == FeatureType.CREATIVE_VIDEO.typeId -> "speed_hotSale_listCreative_click"
            currentType == FeatureType.AUTO_VIDEO.typeId -> "speed_hotSale_listStore_click"
            else -> FeatureType.UNKNOWN.description
        }
        // A null item id is reported as 0 here, but the event below sends the id's text as is, so
        // a null id becomes "null" there.
        fragment.viewModel.reportExampleClick((fragment.adapter.items[pos] as ExampleItem).id ?: 0)
        AnalyticsReporter.reportEvent(key, ExtraParams(templateType = fragment.tabItem?.title.toString(), templateId = (fragment.adapter.items[pos] as ExampleItem).id.toString()))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore()
        // The page is bumped after the load-more animation is finished, and loadHotItems reads it;
        // onRefresh resets it to 1, so a refresh starts again from the first page.
        fragment.page++
        fragment.loadHotItems()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.loadHotItems()
    }
}
