/*
 * Shows a paged list of system messages in a RecyclerView. The list adapter and a load-more footer
 * are joined in a ConcatAdapter through AdapterHelper. SystemMessageViewModel emits an init event
 * and load-more events, each carrying the messages and success and has-more flags. Each event
 * resubmits the list and then updates the footer state. initRequestData either fetches the first
 * page or, if the view model already holds messages (as after a configuration change), shows them
 * again without a request. The empty view stays off until a first result arrives, so an empty
 * screen never flashes during the initial load.
 */
package com.yt.aispeed.feature.message

import helper.AdapterHelper
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.widget.CommonEmptyView
import app.databinding.ActivitySystemMessageBinding
import kotlin.jvm.JvmStatic
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading
import pagers.LoadMoreAdapter
import app.util.CommonUtils.showToast

class SystemMessageActivity : BaseActivity<ActivitySystemMessageBinding, SystemMessageViewModel>() {
    val viewModel by viewModels<SystemMessageViewModel>()
    lateinit var mAdapterHelper: AdapterHelper
    val contentAdapter = SystemMessageAdapter()

    override fun initObserve() {
        viewModel.uiEvent.observe(this) { state ->
            when (state) {
                is SystemMessageUiEvent.InitSystemMessagesEvent -> {
                    contentAdapter.submitList(state.messages)
                    // The first result enables the empty view, so an empty initial response shows
                    // the empty placeholder.
                    setLoadMoreEnabled(true)
                    updateLoadMoreState(state.isSuccess, state.containsMore)
                }

                is SystemMessageUiEvent.LoadMoreSystemMessagesEvent -> {
                    contentAdapter.submitList(state.messages)
                    updateLoadMoreState(state.isSuccess, state.containsMore)
                }
            }
        }
        viewModel.toast.observe(this) { showToast(it) }
    }

    override fun initRequestData() {
        // An empty list means nothing has been fetched yet; the empty view stays disabled while
        // the DEFAULT load runs.
        if (viewModel.messages.isEmpty()) {
            setLoadMoreEnabled(false)
            viewModel.fetchSystemMessages(LoadType.DEFAULT)
        } else {
            // show the messages already held by the view model
            contentAdapter.submitList(viewModel.messages)
            setLoadMoreEnabled(true)
            val pageState = viewModel.pageState
            // The success flag is always true in this branch; more pages are assumed only when a
            // page state exists and is not the last page, so a null pageState hides the footer.
            updateLoadMoreState(viewModel.messages.isNotEmpty(), pageState != null && !pageState.isLastPage)
        }
    }

    override fun ActivitySystemMessageBinding.initView() {
        val loadMoreAdapter = LoadMoreAdapter()
        loadMoreAdapter.onLoadMore = { viewModel.fetchSystemMessages(LoadType.LOAD_MORE) }
        mAdapterHelper = AdapterHelper(contentAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        // The footer starts hidden with no load state; updateLoadMoreState enables it once a
        // result shows that more pages exist.
        loadMoreAdapter.isAutoLoadMore = false
        loadMoreAdapter.preloadSize = 3
        loadMoreAdapter.loadState = LoadStateNone
        mBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this@SystemMessageActivity)
            // Item animations are off, so each resubmitted list updates without change animations.
            it.itemAnimator = null
            it.addItemDecoration(
                LinearItemDecoration.Builder().apply {
                    spacing = SizeUtils.dp2px(15.0f)
                    drawEnabled = false
                    startOffset = SizeUtils.dp2px(0.0f)
                    endOffset = SizeUtils.dp2px(0.0f)
                }.build()
            )

            // The concatenated adapter is attached, not contentAdapter alone, so the footer
            // renders after the message items.
            it.adapter = mAdapterHelper.adapter
        }

        val emptyView = CommonEmptyView(mBinding.recyclerView.context)
        emptyView.emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
        emptyView.emptyTextView.text = getString(R.string.system_message_empty)
        emptyView.binding.emptyBtnGotoWhere.visibility = View.GONE
        contentAdapter.stateView = emptyView
        // Disabled again here because initView runs before any data is known; initObserve and
        // initRequestData turn it back on.
        setLoadMoreEnabled(false)

        mBinding.titleBar.setLeftImageViewOnClickListener { finish() }
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.fetchSystemMessages(LoadType.REFRESH)
            it.finishRefresh()
        }
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        contentAdapter.isStateViewEnable = enabled
    }

    /**
     * On failure the footer is hidden and reset to no state. On success it stays visible while
     * more pages exist; for example, containsMore=false gives isAlwaysShowLoadMore=false and
     * LoadStateNotLoading(true).
     */
    fun updateLoadMoreState(isSuccess: Boolean, containsMore: Boolean) {
        if (!isSuccess) {
            resetLoadState()
            return
        }
        // loadMoreAdapter is nullable, so these updates do nothing when the helper holds no
        // load-more adapter.
        mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = containsMore
        mAdapterHelper.loadMoreAdapter?.loadState = LoadStateNotLoading(!containsMore)
    }

    fun resetLoadState() {
        mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = false
        mAdapterHelper.loadMoreAdapter?.loadState = LoadStateNone
    }

    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .titleBar(mBinding.titleBar)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.windowBackground)
            .init()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Carries no extras or flags, so the caller's task stack is left as it is; start()
            // passes it to ActivityUtils.startActivity.
            return Intent(context, SystemMessageActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context) {
            ActivityUtils.startActivity(createIntent(context))
        }
    }
}
