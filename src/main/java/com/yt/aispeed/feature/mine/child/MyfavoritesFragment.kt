/*
 * Lists favorites in a two-column staggered grid, requesting them from HotViewModel by page and
 * showing the empty view whenever the adapter holds no items. initView must run first, because it
 * creates the adapter that initRequestData, initObserve and the lifecycle hooks all read. A
 * FavoritesEvent, delivered on the main thread, resets the page to 1 and repeats the request.
 * Adapter animations stop on pause and restart on resume.
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yt.aispeed.feature.hot.child.StaggeredGapScrollListener
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.events.FavoritesEvent
import com.yt.aispeed.feature.hot.HotViewModel
import app.databinding.FavoritesFragmentBinding
import app.banner.hot.HotChildAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.TypeMarker

@TypeMarker
class MyfavoritesFragment : LoadingFragment<FavoritesFragmentBinding, HotViewModel>() {
    private val viewModel: HotViewModel by viewModels()
    var page = 1
    lateinit var adapter: HotChildAdapter

    override fun FavoritesFragmentBinding.initView() {
        with(refreshLayout) {
            // Load-more is turned off and the footer is collapsed to zero height, so only
            // pull-to-refresh triggers requests from the refresh layout.
            setEnableLoadMore(false)
            setFooterHeight(0f)
            setOnRefreshListener(MyfavoritesInteractionListener(this@MyfavoritesFragment))
            setOnLoadMoreListener(MyfavoritesInteractionListener(this@MyfavoritesFragment))
        }
        list.addOnScrollListener(StaggeredGapScrollListener())
        val layoutManager =
            StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )

        list.setLayoutManager(layoutManager)
        adapter = HotChildAdapter()
        adapter.setOnItemClickListener(MyfavoritesInteractionListener(this@MyfavoritesFragment))
        list.setAdapter(adapter)
        emptyView.visibility = if (adapter.items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun initRequestData() {
        // The full-screen loader appears only for a first, empty load. During pull-to-refresh the
        // header already shows progress, and items already shown stay visible.
        if (adapter.items.isEmpty() && !binding.refreshLayout.isRefreshing) {
            binding.loadingView.show()
        }
        viewModel.loadFavorites(page)
    }

    override fun initObserve() {
        viewModel.exampleItems.observe(viewLifecycleOwner) {
            // Page 1 replaces the list and later pages append to it; the loaders stop either way.
            binding.refreshLayout.finishRefresh()
            binding.loadingView.hide()
            // Visibility is decided from the adapter's item list, not from the emitted value, once
            // the list is committed (a replaced list is diffed off the main thread).
            val chooseEmptyView = Runnable {
                binding.emptyView.visibility =
                    if (adapter.items.isNotEmpty()) View.GONE else View.VISIBLE
            }
            if (page == 1) adapter.submitList(it?.item, chooseEmptyView) else {
                it?.item?.let { items -> adapter.addAll(items) }
                chooseEmptyView.run()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The guard avoids an UninitializedPropertyAccessException if the fragment pauses or
        // resumes before initView has assigned the lateinit adapter.
        if (::adapter.isInitialized) adapter.stopAllAnimations()
    }

    override fun onResume() {
        super.onResume()
        if (::adapter.isInitialized) adapter.startAllAnimations()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onfavorites(event: FavoritesEvent) {
        page = 1
        initRequestData()
    }
}
