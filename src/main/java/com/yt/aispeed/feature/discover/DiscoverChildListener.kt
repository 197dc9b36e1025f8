/*
 * Handles item taps and pull-to-refresh for one discover tab. A tap needs a login token first;
 * without one it opens the login screen and stops. With a token, the tapped DiscoveryItem is
 * routed to its feature and a click event is reported. Refresh reloads page 1 of the fragment's
 * current tab through its view model.
 */
package com.yt.aispeed.feature.discover

import android.view.View
import app.session.AccountManager
import com.drasalio.android.common.ui.state.LoadType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.DiscoveryItem
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
import com.chad.library.adapter4.BaseQuickAdapter

class DiscoverChildListener(val fragment: DiscoverChildFragment) : OnRefreshListener, BaseQuickAdapter.OnItemClickListener<DiscoveryItem> {
    override fun onClick(adapter: BaseQuickAdapter<DiscoveryItem, *>, view: View, position: Int) {
        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }
        val item = adapter.getItem(position) as DiscoveryItem?
        item?.let {
            // Missing values default to templateType -1 and id 0 before routing, and a null item
            // skips both routing and reporting.
            val id = (it.templateType ?: -1).toInt()
            val templateId = it.id ?: 0
            FeatureRouter.route(
                view.context,
                FeatureRouteParam(
                    featureTypeId = id,
                    acsId = templateId,
                    jumpSource = JumpSource.DISCOVER_LIST_ITEM
                )
            )
            // The tab title, not its id, is sent as categoryId, and the category name comes from
            // looking up the item's templateType in FeatureType.
            AnalyticsReporter.reportEvent(
                "speed_discover_click",
                ExtraParams(
                    categoryId = fragment.tabItem?.title,
                    categoryName = FeatureType.fromId(it.templateType)?.description,
                )
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.getDiscoverItemList(
            fragment.tabItem?.id ?: 0, 1, LoadType.REFRESH
        )
    }

}
