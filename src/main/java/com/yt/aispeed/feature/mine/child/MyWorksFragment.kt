/*
 * Shows the user's works in a two-column staggered grid with type tabs, pull-to-refresh and a
 * load-more footer. initObserve wires account state, login state and the ViewModel's works, load
 * state and selection to MyWorksStateObserver instances told apart by an index from 0 to 4.
 * initView wraps MyWorksAdapter with a LoadMoreAdapter through AdapterHelper. The helper's
 * onLoadMore asks the ViewModel for page + 1, using pageIndex as the work type. With no token,
 * updateRefreshEnabled empties the list, shows the empty view and turns refresh and load-more off.
 */
package com.yt.aispeed.feature.mine.child

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.LoadingFragment
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.R
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.loadState.LoadState
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.mine.MineViewModel
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.widget.FixedStaggeredGridLayoutManager
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.MyWorkFragmentBinding
import helper.AdapterHelper
import pagers.LoadMoreAdapter
import app.session.AccountManager
import app.ui2.ViewUtils
import app.mine.works.MyWorksAdapter
import app.mine.works.WorksPreloadScrollListener

/** 我的作品列表 Fragment：负责标签切换、加载分页、作品动作回调接入。 */
class MyWorksFragment : LoadingFragment<MyWorkFragmentBinding, MineViewModel>() {
    /**
     * Work type handed to loadWorkList; reloadWorks and the load-more callback both forward it
     * unchanged.
     */
    var pageIndex = 0
    var lastRefreshTime = 0L
    var worksAdapter: MyWorksAdapter? = null
    lateinit var mAdapterHelper: AdapterHelper
    var confirmDialog: ConfirmBottomDialog? = null
    val itemSpacing by lazy { SizeUtils.dp2px(4f) }
    val edgeSpacing by lazy { SizeUtils.dp2px(8f) }

    private val viewModelDelegate by viewModels<MineViewModel>()
    val mineViewModel: MineViewModel get() = viewModelDelegate


    /**
     * Registered in a property initializer, because the Activity Result API needs registration
     * before the fragment is started.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MyWorksEventHandler(this))

    override fun initObserve() {
        AccountManager.accountStateLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 0))
        )
        AccountManager.loginStateLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 1))
        )
        mineViewModel.works.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 2))
        )
        mineViewModel.loadState.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 3))
        )
        mineViewModel.selection.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 4))
        )
    }

    override fun initRequestData() {
    }

    /**
     * With animate true, autoRefresh makes the refresh layout run its listener with the pull
     * animation; otherwise page 1 loads at once with LoadType.DEFAULT.
     */
    fun reloadWorks(animate: Boolean) {
        if (animate) {
            binding!!.refreshLayout.autoRefresh()
        } else {
            mineViewModel.loadWorkList(1, pageIndex, LoadType.DEFAULT)
        }
    }

    override fun MyWorkFragmentBinding.initView() {
        binding!!.refreshLayout.setOnRefreshListener(MyWorksEventHandler(this@MyWorksFragment))
        // Only the All tab is marked selected when the view is built; each tab listener also
        // receives its own index, 2, 0 or 1.
        allTextView.isSelected = true
        ViewUtils.setGuardedClickListener(
            allTextView,
            WorkTypeTabClickListener(this@MyWorksFragment, this, 2)
        )
        ViewUtils.setGuardedClickListener(
            aiImageTextView,
            WorkTypeTabClickListener(this@MyWorksFragment, this, 0)
        )
        ViewUtils.setGuardedClickListener(
            aiVideoTextView,
            WorkTypeTabClickListener(this@MyWorksFragment, this, 1)
        )
        binding!!.recyclerView.also { recyclerView ->
            recyclerView.setLayoutManager(FixedStaggeredGridLayoutManager(2, RecyclerView.VERTICAL))
            recyclerView.addItemDecoration(MyWorksSpacingDecoration(this@MyWorksFragment))
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
            // A small cache of 2 plus the pool cap below bound how many item views are held off
            // screen.
            recyclerView.setItemViewCacheSize(2)
            // 类型 0 的回收池最多保留 12 个，多出的缓存直接丢弃
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 12)
            val adapter = MyWorksAdapter().apply {
                // Adapter animations and its built-in state view are off, and the layout's
                // emptyView is used for the empty case.
                animationEnable = false
                isAnimationFirstOnly = true
                isStateViewEnable = false
                addOnItemChildClickListener(
                    R.id.iv_selected,
                    MyWorksChildClickListener(this@MyWorksFragment, 0)
                )
                addOnItemChildClickListener(
                    R.id.tv_generation_exception_delete,
                    WorkItemActionListener(this@MyWorksFragment, 0)
                )
                setOnItemClickListener(MyWorksEventHandler(this@MyWorksFragment))
            }
            // Glide.with(fragment) ties the preload image requests to this fragment's lifecycle.
            val glideRequestManager = Glide.with(this@MyWorksFragment)
            recyclerView.addOnScrollListener(
                WorksPreloadScrollListener(glideRequestManager, adapter, adapter)
            )
            worksAdapter = adapter
            // A new helper is built unless the existing one is already this RecyclerView's
            // adapter; a freshly inflated view has no adapter yet, so it always gets a new helper.
            if (!this@MyWorksFragment::mAdapterHelper.isInitialized || mAdapterHelper.adapter !== recyclerView.adapter) {
                val loadMoreAdapter = LoadMoreAdapter().apply {
                    onLoadMore = { mineViewModel.loadWorkList(mineViewModel.page + 1, pageIndex, LoadType.LOAD_MORE) }
                }
                mAdapterHelper = AdapterHelper(adapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
                // Load more starts idle with auto-loading off; preloadSize 5 sets how close to the
                // end it would trigger once enabled.
                loadMoreAdapter.isAutoLoadMore = false
                loadMoreAdapter.preloadSize = 5
                loadMoreAdapter.loadState = LoadState.None
                recyclerView.setAdapter(mAdapterHelper.adapter)
            }
            binding!!.emptyView.emptyTextView.setText("您还没有创作哦")
            binding!!.emptyView.emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            updateRefreshEnabled()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed and then destroyed, so it does not outlive the view it was shown
        // over.
        confirmDialog?.dismiss()
        confirmDialog?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Item animations pause while the fragment is not resumed and restart in onResume.
        worksAdapter?.stopAllAnimations()
    }

    override fun onResume() {
        super.onResume()
        worksAdapter?.startAllAnimations()
    }

    fun updateRefreshEnabled() {
        // When logged in, refresh is simply enabled and the list is left as it is.
        if (AccountManager.hasToken()) {
            binding!!.refreshLayout.setEnableRefresh(true)
            return
        }
        worksAdapter?.submitList(emptyList(), null)
        // 0 is View.VISIBLE.
        binding!!.emptyView.setVisibility(0)
        // Reads the lateinit helper, so this must run only after initView has assigned it.
        val loadMoreAdapter = mAdapterHelper.loadMoreAdapter
        loadMoreAdapter?.isAutoLoadMore = false
        loadMoreAdapter?.loadState = LoadState.None
        binding!!.refreshLayout.setEnableRefresh(false)
    }
}
