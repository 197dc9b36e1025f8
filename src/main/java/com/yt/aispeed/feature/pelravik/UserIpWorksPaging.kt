/*
 * Acts as the load-more listener for the user IP works list. It reports itself enabled only when
 * neither pull-to-refresh nor a loading state is active, and both select and dismiss ask for the
 * next page.
 */
package com.yt.aispeed.feature.pelravik

import com.drasalio.android.common.ui.state.LoadType
import app.listener.SelectionListener
import com.chad.library.adapter4.loadState.LoadState
import state.LoadingState

class UserIpWorksPaging(val activity: PelraVikUserIpWorksActivity) : SelectionListener {

    override fun isEnabled(): Boolean {
        val a = activity
        return !a.mBinding.refreshLayout.isRefreshing && a.viewModel.loadState.value !is LoadingState
    }
    override fun onSelect() { loadWorks() }
    override fun onDismiss() { loadWorks() }

    fun loadWorks() {
        val a = activity
        val imageId = a.viewModel.getCurrentImage()?.id ?: 0
        // Without a positive image id no request is sent, and the footer is cleared.
        if (imageId <= 0) {
            a.mAdapterHelper.loadMoreAdapter?.loadState = LoadState.None
            return
        }
        val vm = a.viewModel
        val worksType = a.tab.worksType
        if (vm.hasMore && !vm.isRequesting) {
            vm.requestWorks(imageId, worksType, PelraVikUserIpWorksActivity.PAGE_SIZE, LoadType.LOAD_MORE)
        }
    }
}
