/*
 * Shows the results for one search query as a two-column staggered grid of HotChildAdapter items,
 * with a LoadMoreAdapter added through AdapterHelper for paging. The query arrives as an intent
 * extra, is shown as the title and is passed to SearchExampleViewModel.getHotExampleItemList. The
 * first call uses page 1 with LoadType.DEFAULT from initRequestData; SearchResultCallbacks uses
 * REFRESH and SearchHistoryCallbacks uses LOAD_MORE with page + 1. Observed state and every click
 * are routed through SearchEventHandler, and the integer passed to each instance selects its
 * branch.
 */
package com.yt.aispeed.feature.search

import helper.AdapterHelper
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.gyf.immersionbar.ImmersionBar
import com.yt.aispeed.R
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.google.android.datatransport.runtime.v_2
import app.databinding.SearchExampleResultBinding
import app.ui2.setDebouncedClickListener
import app.banner.hot.HotChildAdapter
import com.chad.library.adapter4.loadState.LoadState
import pagers.LoadMoreAdapter

class SearchExampleResultActivity : BaseActivity<SearchExampleResultBinding, SearchExampleViewModel>() {

    lateinit var mAdapter: HotChildAdapter
    lateinit var mAdapterHelper: AdapterHelper
    /**
     * Read lazily from KEY_QUERY_CONTENT on first access, and falls back to an empty string when
     * the intent or extra is missing, so readers never get null.
     */
    val queryText: String by lazy { intent?.getStringExtra(KEY_QUERY_CONTENT) ?: "" }
    /**
     * Registered with onBackPressedDispatcher in initView: back closes the screen as the query
     * result (SearchEventHandler 3).
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            SearchEventHandler(this@SearchExampleResultActivity, 3).invoke(null)
        }
    }
    val viewModel: SearchExampleViewModel by viewModels()

    companion object {
        private const val KEY_QUERY_CONTENT = "key_query_content"

        @JvmStatic
        @JvmOverloads
        fun startSearchResult(context: Context, query: String, intentResult: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, SearchExampleResultActivity::class.java)
            intent.putExtra(KEY_QUERY_CONTENT, query)
            if (intentResult != null) {
                intentResult.launch(intent)
                // API 34 and above calls overrideActivityTransition(OPEN, 0, 0) on the activity, and older versions call
                // overridePendingTransition(0, 0). Both are skipped when context is not an
                // Activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    (context as? Activity)?.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
                } else {
                    (context as? Activity)?.overridePendingTransition(0, 0)
                }
                return
            }
            // Started from the top activity (or the app); enter and exit animation ids are both 0.
            ActivityUtils.startActivity(intent, 0, 0)
        }
    }

    override fun beforeCreate() {
    }

    override fun isHideKeyboardOnTouchOutside(): Boolean = true

    override fun initObserve() {
        // The observer is bound to this activity's lifecycle, so state updates stop when it is
        // destroyed.
        viewModel.loadState.observe(this, ObserverFunctionAdapter(0, SearchEventHandler(this@SearchExampleResultActivity, 0)))
    }

    override fun initRequestData() {
        val resultViewModel = viewModel
        val query = queryText
        // Only the first call triggers the initial load
        if (resultViewModel.isRequested) {
            return
        }
        // The flag lives in the ViewModel, so a recreated activity that keeps the same ViewModel
        // does not reload page 1.
        resultViewModel.isRequested = true
        // Paging starts at 1, and later pages ask for page + 1.
        resultViewModel.getHotExampleItemList(query, 1, LoadType.DEFAULT)
    }

    override fun SearchExampleResultBinding.initView() {
        // Added with this activity as the lifecycle owner, so the callback goes away when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this@SearchExampleResultActivity, onBackPressedCallback)
        mBinding.searchResultTvTitle.text = queryText
        val emptyBinding = mBinding.searchResultEmptyView.binding
        // The empty view gets a description, and its goto button is made visible with its own
        // label; that button's click goes to SearchEventHandler 4.
        emptyBinding.tvDataEmpty.text = "暂无相关作品"
        val gotoButton = emptyBinding.emptyBtnGotoWhere
        gotoButton.text = "找点灵感"
        gotoButton.visibility = View.VISIBLE
        val recyclerView = searchResultRvList
        // Two vertical spans, so items can have different heights in each column.
        recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val hotChildAdapter = HotChildAdapter()
        hotChildAdapter.animationEnable = false
        hotChildAdapter.isAnimationFirstOnly = true
        // The adapter's built-in state view is turned off; searchResultEmptyView, set up above, is
        // the empty display in the layout.
        hotChildAdapter.isStateViewEnable = false
        hotChildAdapter.setOnItemClickListener(v_2(20))
        mAdapter = hotChildAdapter
        // Builds the helper and the load-more footer only once per activity instance.
        if (!this@SearchExampleResultActivity::mAdapterHelper.isInitialized) {
            val loadMoreAdapter = LoadMoreAdapter()
            loadMoreAdapter.onLoadMore = SearchHistoryCallbacks(this@SearchExampleResultActivity)::onSelect
            mAdapterHelper = AdapterHelper(mAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
            // Auto load is off, so more pages come only from the listener set above, which asks
            // for page + 1 only while hasMore is true and no load is running.
            loadMoreAdapter.isAutoLoadMore = false
            loadMoreAdapter.preloadSize = 5
            loadMoreAdapter.loadState = LoadState.None
            recyclerView.adapter = mAdapterHelper.adapter
        }
        // Pull-to-refresh is switched off here; the listener attached below would reload page 1
        // with LoadType.REFRESH.
        mBinding.searchResultSrlContainer.setEnableRefresh(false)
        // Each click target gets its own SearchEventHandler index from 1 to 4, and 0 is used for
        // the state observer.
        mBinding.searchIvBack.setDebouncedClickListener(SearchEventHandler(this@SearchExampleResultActivity, 1))
        mBinding.searchResultSrlContainer.setOnRefreshListener(SearchResultCallbacks(this@SearchExampleResultActivity))
        mBinding.searchResultBtnSearch.setDebouncedClickListener(SearchEventHandler(this@SearchExampleResultActivity, 2))
        mBinding.searchResultTvTitle.setDebouncedClickListener(SearchEventHandler(this@SearchExampleResultActivity, 3))
        mBinding.searchResultEmptyView.binding.emptyBtnGotoWhere.setDebouncedClickListener(SearchEventHandler(this@SearchExampleResultActivity, 4))
    }

    override fun setStatusBar() {
        // Gives a transparent status bar with light icons, and titleBarMarginTop pushes the title
        // container below the status bar.
        ImmersionBar.with(this@SearchExampleResultActivity, false).transparentStatusBar()
            .statusBarDarkFont(false).navigationBarDarkIcon(false)
            .titleBarMarginTop(mBinding.searchResultLlTitleContainer)
            .navigationBarColor(R.color.windowBackground).init()
    }
}
