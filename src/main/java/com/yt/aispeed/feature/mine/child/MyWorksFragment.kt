package com.yt.aispeed.feature.mine.child

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.e0_2
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.p_2
import com.drasalio.android.common.ui.LoadingFragment
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.R
import com.yt.aispeed.feature.pelravik.PelraVikObjectFactory
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.feature.create.deepseek.DeepSeekItemClickHandler
import com.yt.aispeed.feature.generated.records.SpacingItemDecoration
import com.yt.aispeed.feature.mine.MineViewModel
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.widget.FixedStaggeredGridLayoutManager
import d.g_2
import app.databinding.MyWorkFragmentBinding
import helper.AdapterHelper
import pagers.LoadMoreAdapter
import app.session.AccountManager
import app.ui2.ViewUtils
import app.mine.works.MyWorksAdapter

/** 我的作品列表 Fragment：负责标签切换、加载分页、作品动作回调接入。 */
class MyWorksFragment : LoadingFragment<MyWorkFragmentBinding, MineViewModel>() {
    var pageIndex = 0
    var lastRefreshTime = 0L
    var worksAdapter: MyWorksAdapter? = null
    lateinit var mAdapterHelper: AdapterHelper
    var confirmDialog: ConfirmBottomDialog? = null
    val itemSpacing by lazy(PelraVikObjectFactory(18))
    val edgeSpacing by lazy(PelraVikObjectFactory(19))

    private val viewModelDelegate by viewModels<MineViewModel>()
    fun getMineViewModel(): MineViewModel = viewModelDelegate


    val resultLauncher =
        registerForActivityResult(g_2(), MyWorksEventHandler(this))

    override fun initObserve() {
        AccountManager.accountStateLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 0))
        )
        AccountManager.loginStateLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 1))
        )
        getMineViewModel().works.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 2))
        )
        getMineViewModel().loadState.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 3))
        )
        getMineViewModel().selection.observe(viewLifecycleOwner, ObserverFunctionAdapter(19, MyWorksStateObserver(this, 4))
        )
    }

    override fun initRequestData() {
    }

    fun reloadWorks(animate: Boolean) {
        if (animate) {
            binding!!.refreshLayout.autoRefresh()
        } else {
            getMineViewModel().loadWorkList(1, pageIndex, LoadType.DEFAULT)
        }
    }

    override fun MyWorkFragmentBinding.initView() {
        binding!!.refreshLayout.setOnRefreshListener(MyWorksEventHandler(this@MyWorksFragment))
        allTextView.isSelected = true
        ViewUtils.setGuardedClickListener(
            allTextView,
            WorkTypeClickListener(this@MyWorksFragment, this, 2)
        )
        ViewUtils.setGuardedClickListener(
            aiImageTextView,
            WorkTypeClickListener(this@MyWorksFragment, this, 0)
        )
        ViewUtils.setGuardedClickListener(
            aiVideoTextView,
            WorkTypeClickListener(this@MyWorksFragment, this, 1)
        )
        binding!!.recyclerView.also { recyclerView ->
            recyclerView.setLayoutManager(FixedStaggeredGridLayoutManager())
            recyclerView.addItemDecoration(SpacingItemDecoration(this@MyWorksFragment, 1))
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
            recyclerView.setItemViewCacheSize(2)
            // 类型 0 的回收池最多保留 12 个，多出的缓存直接丢弃
            val scrapData = recyclerView.getRecycledViewPool().a(0)
            scrapData.b = 12
            val scrapHeap = scrapData.a
            while (scrapHeap.size > 12) {
                scrapHeap.removeAt(scrapHeap.size - 1)
            }
            val adapter = MyWorksAdapter().apply {
                k = false
                l = true
                z(false)
                i(
                    R.id.iv_selected,
                    DeepSeekItemClickHandler(7)
                )
                i(
                    R.id.tv_generation_exception_delete,
                    WorkItemActionListener(this@MyWorksFragment, 0)
                )
                c = MyWorksEventHandler(this@MyWorksFragment)
            }
            val glideRequestManager = Glide.with(this@MyWorksFragment)
            recyclerView.addOnScrollListener(
                e0_2(glideRequestManager, adapter, adapter)
            )
            worksAdapter = adapter
            if (!this@MyWorksFragment::mAdapterHelper.isInitialized) {
                val loadMoreAdapter = LoadMoreAdapter().apply {
                    d = p_2(this@MyWorksFragment, 21)
                }
                mAdapterHelper = AdapterHelper(adapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
                loadMoreAdapter.e = false
                loadMoreAdapter.f = 5
                loadMoreAdapter.i(d8.c_2.b)
                recyclerView.setAdapter(mAdapterHelper.e)
            }
            binding!!.emptyView.getEmptyTextView().setText("您还没有创作哦")
            binding!!.emptyView.getEmptyImageView().setImageResource(R.drawable.icon_mine_empty2)
            updateRefreshEnabled()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmDialog?.dismiss()
        confirmDialog?.destroy()
    }

    override fun onPause() {
        super.onPause()
        worksAdapter?.stopAllAnimations()
    }

    override fun onResume() {
        super.onResume()
        worksAdapter?.startAllAnimations()
    }

    fun updateRefreshEnabled() {
        if (AccountManager.hasToken()) {
            binding!!.refreshLayout.setEnableRefresh(true)
            return
        }
        worksAdapter?.B(emptyList(), null)
        binding!!.emptyView.setVisibility(0)
        val loadMoreAdapter = mAdapterHelper.b as LoadMoreAdapter?
        loadMoreAdapter?.e = false
        loadMoreAdapter?.i(d8.c_2.b)
        binding!!.refreshLayout.setEnableRefresh(false)
    }
}
