/*
 * Shows one tab's page of the hot feed. The tab entity arrives through the arguments set by
 * `newInstance`, items are requested on lazy load, and results come back through `exampleItems`
 * into a three-column staggered grid. EventBus favorite events update matching items in place, and
 * card animations stop and start with the fragment.
 */
package com.yt.aispeed.feature.hot.child

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.banner.hot.HotChildAdapter
import app.databinding.FragmentHotChildBinding
import app.util.TypeMarker
import com.drasalio.android.common.ui.LoadingFragment
import com.yt.aispeed.data.entity.FavoriteState
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.events.FavoritesEvent
import com.yt.aispeed.feature.hot.HotViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@TypeMarker
class HotChildFragment : LoadingFragment<FragmentHotChildBinding, HotViewModel>() {

    /**
     * Passed unchanged to every `loadHotItem` call.
     */
    internal var page: Int = 1
    lateinit var adapter: HotChildAdapter
    /**
     * `viewModels()` scopes this instance to the child fragment, so each tab page has its own
     * `HotViewModel`, separate from the parent's.
     */
    val viewModel: HotViewModel by viewModels()


    override fun initObserve() {
        viewModel.run {
            // Each new list ends any running pull-to-refresh and replaces the adapter's contents.
            exampleItems.observe(viewLifecycleOwner) { items ->
                binding.refreshLayout.finishRefresh()
                adapter.submitList(items?.item)
            }

        }
    }

    override fun FragmentHotChildBinding.initView() {

        binding.refreshLayout.run {
            // With load-more disabled and a zero footer height, only pull-to-refresh is active.
            setEnableLoadMore(false)
            setFooterHeight(0f)
            setOnRefreshListener(HotChildListener(this@HotChildFragment))
            setOnLoadMoreListener(HotChildListener(this@HotChildFragment))
        }


        discoverChildRvList.run {
            addOnScrollListener(StaggeredGapScrollListener())
            setLayoutManager(
                StaggeredGridLayoutManager(
                    3,
                    StaggeredGridLayoutManager.VERTICAL
                )
            )
            // The adapter is kept in the field as well as on the list, because `loadHotItems`,
            // `onFavoritesEvent`, `onPause` and `onResume` use it later.
            adapter = HotChildAdapter().also {
                it.setOnItemClickListener(HotChildListener(this@HotChildFragment))
                this@HotChildFragment.adapter = it
            }
        }

    }

    override fun onLazyLoad() {
        loadHotItems()
    }

    override fun initRequestData() {
    }

    /**
     * Read once on first use; the two-argument `getParcelable` overload exists from API 33.
     */
    internal val tabItem: TabItemEntity? by lazy {
        arguments?.getParcelable("KEY_PARAM", TabItemEntity::class.java)
    }

    fun loadHotItems() {
        // The loading view appears only for an empty list with no refresh running, so a
        // pull-to-refresh never shows two indicators.
        if (adapter.items.isEmpty()) {
            if (!binding.refreshLayout.isRefreshing) {
                binding.discoverChildLoadingView.show()
            }
        }

        // Requires the fragment to be created through `newInstance`; without a `KEY_PARAM` tab,
        // the `!!` throws.
        viewModel.loadHotItem(
            tabItem?.id!!,
            page
        )
    }


    companion object {
        fun newInstance(param: TabItemEntity): HotChildFragment {
            val fragment = HotChildFragment()
            val args = Bundle().apply {
                putParcelable("KEY_PARAM", param)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoritesEvent(event: FavoritesEvent) {

        // Events with exampleId 0 are ignored.
        if (event.exampleId == 0) return

        val state = event.state ?: return

        // Only changes from a user action are applied here.
        if (state.sourceType != FavoriteState.FavoriteSourceType.USER_ACTION) {
            return
        }

        // An event can arrive before `initView` has created the adapter.
        if (!::adapter.isInitialized) return

        val id = event.exampleId

        val currentAdapter = adapter

        val index = currentAdapter.items.indexOfFirst {
            (it as ExampleItem).id == id
        }
        if (index == -1) return

        val item = currentAdapter.items[index] as ExampleItem

        // Returns when the item already has the requested state, so a repeated event never counts
        // twice.
        if (item.isCollect == state.isFavorite) return

        item.isCollect = state.isFavorite

        // A null count counts as 0, so favoriting gives 1; unfavoriting at 0 stays at 0 because of
        // `coerceAtLeast`.
        item.favoritesNum =
            (item.favoritesNum ?: 0)
                .let { num ->
                    if (state.isFavorite) num + 1 else (num - 1).coerceAtLeast(0)
                }

        currentAdapter.notifyItemChanged(index)
    }

    /**
     * Guarded because the adapter may not have been created yet.
     */
    override fun onPause() {
        super.onPause()
        if (::adapter.isInitialized)
        adapter.stopAllAnimations()
    }
    override fun onResume() {
        super.onResume()
        if (::adapter.isInitialized) {
            adapter.startAllAnimations()
        }
    }
}
