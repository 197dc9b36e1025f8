/*
 * Holds the activity and turns each pull-to-refresh event into a
 * fetchRefundOrders(LoadType.REFRESH) call on it.
 */
package com.yt.aispeed.feature.refund

import com.drasalio.android.common.ui.state.LoadType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * SmartRefreshLayout 下拉刷新回调。
 */
class RefundRefreshListener(val activity: RefundApplyActivity) : OnRefreshListener {
    override fun onRefresh(layout: RefreshLayout) {
        activity.fetchRefundOrders(LoadType.REFRESH)
    }
}
