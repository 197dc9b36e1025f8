/*
 * Shows one discover-channel tab as a single-column list with pull-to-refresh and load-more
 * paging. The tab entity passed to newInstance is read back lazily from the arguments. It supplies
 * the layout style, the analytics channel name and the id used to request items. The first page is
 * fetched only when onLazyLoad fires, and the view model's load state is observed against the view
 * lifecycle.
 */
package com.yt.aispeed.feature.discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.ConcatAdapter
import com.drasalio.android.common.ui.LoadingFragment
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import app.databinding.FragmentDiscoverChildBinding
import app.discovery.DiscoveryAdapter
import helper.AdapterHelper
import pagers.LoadMoreAdapter

class DiscoverChildFragment : LoadingFragment<FragmentDiscoverChildBinding, DiscoverViewModel>() {
    lateinit var mAdapter: DiscoveryAdapter
    lateinit var mAdapterHelper: AdapterHelper
    val viewModel: DiscoverViewModel by viewModels()
    /**
     * Resolved on first access from the "KEY_PARAM" argument. It is null when the fragment was
     * built without newInstance, which makes the layout fall back to 1 and the id to 0.
     */
    val tabItem: TabItemEntity? by lazy {
        arguments?.getParcelable("KEY_PARAM")
    }

    override fun FragmentDiscoverChildBinding.initView() {
        val mRVTabContent = binding.rvList;
        // 记录发现频道子页面的浏览
        AnalyticsReporter.reportEvent(
            "speed_discover_view",
            ExtraParams(channel_name = tabItem?.title)
        )

        refreshLayout.setOnRefreshListener(DiscoverChildListener(this@DiscoverChildFragment))
        // A span count of 1 gives a single vertical column.
        mRVTabContent.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        val layout = tabItem?.layout ?: 1
        if (!::mAdapter.isInitialized) mAdapter = DiscoveryAdapter(layout).apply {
            setRepeatClickable(false)
            setEnableAnimation(true)
            isStateViewEnable = false
            setClickListener(DiscoverChildListener(this@DiscoverChildFragment))
        }

        // mAdapterHelper outlives the view, so this block runs only on the first initView of this
        // fragment instance.
        if (!::mAdapterHelper.isInitialized) {
            val loadMoreAdapter = LoadMoreAdapter().apply {
                // Scrolling near the end asks for the page after the last one loaded.
                onLoadMore = { viewModel.getDiscoverItemList(tabItem?.id ?: 0, viewModel.pageIndex + 1, LoadType.LOAD_MORE) }
            };
            mAdapterHelper = AdapterHelper(mAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
            loadMoreAdapter.isAutoLoadMore = false
            loadMoreAdapter.preloadSize = 5
            loadMoreAdapter.loadState = com.chad.library.adapter4.loadState.LoadState.None

        }
        // The RecyclerView gets the helper's combined adapter, not mAdapter directly.
        mRVTabContent.adapter = mAdapterHelper.adapter as RecyclerView.Adapter<*>?
    }

    // 监听 ViewModel 的加载状态
    override fun initObserve() {
        viewModel.loadState.observe(viewLifecycleOwner, ObserverFunctionAdapter(6, DiscoverLoadStateObserver(this)))
    }

    override fun initRequestData() {
    }

    override fun onLazyLoad() {
        // Always requests page 1 for the tab id, or 0 when no tab was passed.
        viewModel.getDiscoverItemList(tabItem?.id ?: 0, 1, LoadType.DEFAULT)
    }

    companion object {
        /**
         * Stores param under the same key that tabItem reads.
         */
        fun newInstance(param: TabItemEntity): DiscoverChildFragment =
            DiscoverChildFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_PARAM", param)
                }
            }
    }
}
