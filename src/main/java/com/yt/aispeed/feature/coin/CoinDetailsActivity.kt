/*
 * Shows a paged, tab-filtered list of coin records and keeps the list, the pull-to-refresh header,
 * a central loading view, an empty view and a load-more footer in step with each request. The
 * first load in initRequestData, pull-to-refresh, tab switches and the footer's load-more callback
 * all go through getCoinDetailList. That method uses isLoading to drop overlapping calls, prepares
 * the screen for the given LoadType and then fetches one page in a lifecycle coroutine. It then
 * either replaces or appends the items and sets the footer state. Failures go to handleError,
 * which reads currentPage and the latest load type to choose between initial-load and load-more
 * handling. Because getCoinDetailList uses the lateinit adapters, initView has to run before any
 * request.
 */
package com.yt.aispeed.feature.coin

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.net.AiServiceApi
import app.databinding.CoinDetailsActivityBinding
import app.session.AccountManager
import app.util.CommonUtils
import errors.ErrorMessageUtils
import com.chad.library.adapter4.loadState.LoadState
import pagers.LoadMoreAdapter
import helper.AdapterHelper
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import com.elvishew.xlog.XLog
import com.blankj.utilcode.util.ActivityUtils

class CoinDetailsActivity : BaseActivity<CoinDetailsActivityBinding, BaseViewModel>() {
    /**
     * Page number that load-more builds on by requesting currentPage + 1. DEFAULT and REFRESH
     * reset it to 1 before fetching, while a load-more only advances it when its page comes back
     * non-empty.
     */
    private var currentPage = 1  //当前页码
    /**
     * Guards against overlapping requests. It is set at the start of getCoinDetailList and cleared
     * after the await, in the finally block of a request that was not cancelled, and on a tab
     * change before the new tab is requested.
     */
    private var isLoading = false
    /**
     * Load type of the latest request, read by handleError.
     */
    private var pendingLoadType = LoadType.DEFAULT
    /**
     * Job of the request in flight, cancelled before a new one starts.
     */
    private var loadJob: Job? = null
    private lateinit var coinDetailAdapter: CoinDetailAdapter
    private lateinit var adapterHelper: AdapterHelper


    override fun initObserve() {

    }

    /**
     * Without a token nothing is fetched, and the list keeps the state initView gave it.
     */
    override fun initRequestData() {
        if (AccountManager.hasToken()) {
            getCoinDetailList(
                targetPage = 1,
                loadType = LoadType.DEFAULT
            )
        }
    }

    override fun CoinDetailsActivityBinding.initView() {
        titleBar.setLeftImageViewOnClickListener {
            finish()
        }

        // While another load is running, the pull gesture starts no request.
        refreshLayout.setOnRefreshListener {
            //顶部刷新
            if (!isLoading) {
                currentPage = 1
                getCoinDetailList(
                    targetPage = 1,
                    loadType = LoadType.REFRESH
                )
            }
        }

        // Any tab change restarts from page 1 with DEFAULT, which clears the list. A load that is
        // already running is cancelled first, so the new tab is always requested.
        tabLayout.observeIndexChange { _, _, _, _ ->
            currentPage = 1
            loadJob?.cancel()
            isLoading = false
            getCoinDetailList(
                targetPage = 1,
                loadType = LoadType.DEFAULT
            )
        }

        coinList.layoutManager = LinearLayoutManager(coinList.context, RecyclerView.VERTICAL, false)
        //关闭 RecyclerView 的 item 变更动画
        (coinList.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }

        coinDetailAdapter = CoinDetailAdapter()
        coinDetailAdapter.apply {
            this.showDivider = true
            this.showSpace = true
            this.isEmptyEnabled = true
        }

        // The footer asks for the page after currentPage. For example, with currentPage 2 it
        // requests page 3 as LOAD_MORE.
        val loadMoreAdapter = LoadMoreAdapter()
        loadMoreAdapter.onLoadMore = {
            getCoinDetailList(
                targetPage = currentPage + 1,
                loadType = LoadType.LOAD_MORE
            )
        }

        // The helper is built from the list adapter and the footer. Its wrapperAdapter goes to the
        // RecyclerView, and its trailingAdapter is cast back to LoadMoreAdapter whenever the
        // footer state changes.
        adapterHelper = AdapterHelper(coinDetailAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        loadMoreAdapter.apply {
            // The footer starts with no more pages and a Loading state until the first response
            // decides hasMore.
            this.isAutoLoadMore = false
            this.preloadSize = 5
            this.loadState = LoadState.Loading
        }
        coinList.adapter = adapterHelper.adapter
    }

    private fun getCoinDetailList(targetPage: Int, loadType: LoadType) {
        // A second call during a load is dropped entirely, including its UI preparation.
        if (isLoading) {
            return
        }

        isLoading = true
        pendingLoadType = loadType

        // 取消之前的请求
        loadJob?.cancel()

        when (loadType) {
            LoadType.DEFAULT -> {
                // 清空列表，仅显示 中央加载动画，不显示 emptyView。
                (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.isAutoLoadMore = false
                (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.loadState = LoadState.Loading
                // Pull-to-refresh is disabled during an initial load. Both the success path and
                // handleError enable it again.
                mBinding.refreshLayout.setEnableRefresh(false)
                coinDetailAdapter.replaceItems(null, null)
                currentPage = targetPage
                mBinding.emptyView.visibility = View.GONE
                mBinding.loadingView.show()
            }

            LoadType.REFRESH -> {
                //只重置状态，不显示任何 Loading 动画（下拉时系统自带动画）。
                currentPage = targetPage
                mBinding.loadingView.hide()
                (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.isAutoLoadMore = false
                (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.loadState = LoadState.Loading
                // During a refresh of an empty list, the empty view is kept visible.
                if (coinDetailAdapter.items.isEmpty() && mBinding.emptyView.visibility != View.VISIBLE) {
                    mBinding.emptyView.visibility = View.VISIBLE
                }
            }

            else -> {
                // 加载更多时不改变界面状态
            }
        }

        // The launched coroutine is tied to lifecycleScope, so it ends with the activity.
        loadJob = lifecycleScope.launch {
            try {
                // 根据选中的 tab 决定查询类型
                val orderType = when (mBinding.tabLayout.currentItemIndex) {
                    1 -> 2
                    2 -> 1
                    else -> 0
                }

                val responseResult = AiServiceApi.getGoldCoinList(orderType, targetPage.toString())
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        XLog.d("CoinDetailsActivity, targetPage = $targetPage, pageSize = 20, loadType = ${loadType.name} ")
                    }
                    .awaitResult()
                // isLoading is cleared before the result is applied, so a load-more fired while
                // items are added is not dropped by the guard.
                isLoading = false

                responseResult.onSuccess { pageList ->
                    var isEmptyData = false
                    val newDataList = pageList.list ?: emptyList()
                    // Only an empty first page counts as empty data. An empty later page only ends
                    // paging.
                    if (targetPage == 1 && newDataList.isEmpty()) {
                        isEmptyData = true
                    }

                    // A non-empty page updates currentPage. For example, LOAD_MORE for page 3 with
                    // items appends them and sets currentPage to 3, while page 1 replaces the
                    // list. An empty later page changes neither the items nor currentPage.
                    pageList.list?.let {
                        if (it.size > 0) {
                            currentPage = targetPage
                            if (targetPage != 1 && loadType == LoadType.LOAD_MORE) {
                                coinDetailAdapter.addItems(it)
                            } else {
                                coinDetailAdapter.replaceItems(it, null)
                            }
                        }
                    }

                    mBinding.refreshLayout.setEnableRefresh(true)
                    if (mBinding.refreshLayout.isRefreshing) {
                        mBinding.refreshLayout.finishRefresh(true)
                    }
                    mBinding.loadingView.hide()

                    (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.isAutoLoadMore = pageList.hasMore() && !isEmptyData
                    // In the empty state the footer is left in Loading. Otherwise it becomes
                    // EndCompleted(!hasMore), so a response with hasMore false gives
                    // EndCompleted(true).
                    if (isEmptyData) { //需要显示空态
                        coinDetailAdapter.replaceItems(null, null)
                        if (mBinding.emptyView.visibility != View.VISIBLE) {
                            mBinding.emptyView.visibility = View.VISIBLE
                        }
                        (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.loadState = LoadState.Loading
                    } else {//不需要显示空态
                        if (mBinding.emptyView.visibility == View.VISIBLE) {
                            mBinding.emptyView.visibility = View.GONE
                        }
                        (adapterHelper.trailingAdapter as LoadMoreAdapter?)?.loadState = LoadState.NotLoading(!pageList.hasMore())
                    }
                }.onFailure {
                    // 处理具体的错误
                    handleError(this@CoinDetailsActivity, it)
                }
            } catch (e: CancellationException) {
                // 协程被取消时不做处理
            } catch (e: Throwable) {
                //统一处理异常
                handleError(this@CoinDetailsActivity, e)
            } finally {
                // This runs after success, failure and cancellation alike. The caught
                // CancellationException is the JVM type that coroutine cancellation uses. A
                // cancelled request leaves the flags to the request that replaced it.
                if (isActive) {
                    isLoading = false
                    loadJob = null
                }
            }
        }
    }

    override fun setStatusBar() {
        // Makes the status bar transparent with light icons and pushes the title bar down below
        // it.
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.colorPrimary)
            .titleBarMarginTop(mBinding.titleBar)
            .init()
    }

    companion object {
        @JvmStatic
        fun startCoinDetails(context: Context) {
            // Starts the screen with a plain intent that carries no extras.
            ActivityUtils.startActivity(Intent(context, CoinDetailsActivity::class.java))
        }

        // 处理具体的错误
        private fun handleError(activity: CoinDetailsActivity, e: Throwable) {
            // The failed request's kind is inferred from currentPage and the latest load type. For
            // example, a failed load of page 3 while currentPage is 2 is treated as LOAD_MORE,
            // while a non-load-more failure at page 1 is treated as an initial load.
            val loadType = if (activity.currentPage == 1 && activity.pendingLoadType != LoadType.LOAD_MORE) {
                LoadType.DEFAULT
            } else {
                LoadType.LOAD_MORE
            }

            // Every failure shows a toast built from the throwable, whatever the load type.
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))

            activity.mBinding.refreshLayout.setEnableRefresh(true)
            if (activity.mBinding.refreshLayout.isRefreshing) {
                // The refresh is finished as unsuccessful, whereas the success path passes true.
                activity.mBinding.refreshLayout.finishRefresh(false)
            }
            activity.mBinding.loadingView.hide()

            // After a failed initial load the footer stays in Loading. After a failed load-more it
            // shows Error with the throwable.
            val loadMore2 = if (loadType == LoadType.DEFAULT) {
                LoadState.Loading
            } else {
                LoadState.Error(e)
            }

            (activity.adapterHelper.trailingAdapter as LoadMoreAdapter?)?.loadState = loadMore2
            // The empty view appears only when page 1 failed and the list has no items. Otherwise
            // it is hidden.
            activity.mBinding.emptyView.visibility = if (activity.currentPage == 1 && activity.coinDetailAdapter.items.isEmpty())
                View.VISIBLE
            else
                View.GONE
        }
    }
}
