/*
 * Logs the requested page, the fixed page size of 20 and the load type at debug level.
 */
package com.yt.aispeed.feature.discover

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog

internal suspend fun DiscoverViewModel.logDiscoverItemListResponse(targetPage: Int, loadType: LoadType) {
    XLog.d("DiscoverViewModel, targetPage = $targetPage, pageSize = 20, loadType = ${loadType.name} ")
}
