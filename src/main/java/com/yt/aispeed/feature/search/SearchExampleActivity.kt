/*
 * Drives a search screen that shows recent search history from the database, a two-column grid of
 * hot keywords, and a suggestion list that replaces the main content whenever suggestions exist.
 * History arrives through a database Flow collected while the screen is started. Hot words and
 * suggestions arrive as view-model LiveData. User input leaves through search(), which hands the
 * query to the view model and opens the result screen. The observers write to lateinit adapters
 * that initView assigns, so initView must have run before any data is delivered.
 */
package com.yt.aispeed.feature.search

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchExampleBinding
import app.search2.SearchHistoryAdapter
import app.ui2.ViewUtils
import app.util.CommonUtils
import app.search2.HotWordAdapter
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.database.DataBaseKT
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.utils.LoginGuard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class SearchExampleActivity : BaseActivity<SearchExampleBinding, SearchExampleViewModel>() {
    var clearHistoryDialog: ConfirmCenterDialog? = null
    lateinit var mHistoryTagAdapter: SearchHistoryAdapter

    //热词
    internal lateinit var hotWordAdapter: HotWordAdapter
    /**
     * Held so that a later initView or onDestroy can cancel a keyboard call that is still pending.
     */
    private var softInputJob: Job? = null

    //联想词
    // Adapter 成员变量
    lateinit var suggestAdapter: HotWordAdapter
    var observeJob: Job? = null

    /**
     * search() uses this launcher to open the result screen, and SearchResultCallbacks bound to
     * this activity receives what that screen returns.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchResultCallbacks(this)
    )
    val viewModel: SearchExampleViewModel by viewModels()

    /**
     * A toast is shown for null, blank, or the exact placeholder text. Otherwise the view model
     * receives the query with a limit of 20 on every call, and only opening the result screen is
     * throttled.
     */
    // A tapped hot word or suggestion searches its keyword; one without a keyword searches "".
    private fun searchHotWord(word: Any?) {
        if (word is SearchHotWord) search(word.keyword ?: "")
    }

    fun search(s: String?) {
        if (s.isNullOrBlank() || s == "请搜索输入内容") {
            CommonUtils.showToast("请输入搜索内容")
        } else {

            // 防抖
            val now = System.currentTimeMillis()

            KeyboardUtils.hideSoftInput(mBinding.searchEtSearchView)

            viewModel.onUserSearch(s,20)
            // The throttle uses the shared LoginGuard.lastClickTime. A search at 1000 ms after one
            // at 700 ms gives 300 < 500, so no second result screen opens, although the view model
            // already got the query. The timestamp moves only when a screen is actually opened.
            if (now - LoginGuard.lastClickTime >= 500L) {
                LoginGuard.lastClickTime = now
                SearchExampleResultActivity.Companion.startSearchResult(this,s,resultLauncher)
            }
        }
    }
    override fun initObserve() {
        // 最近 20 条
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts when it
            // returns, so the adapter is never fed in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission is rebuilt as one header followed by one tag per keyword. An empty
                // history still yields the header alone.
                DataBaseKT.getInstance().searchHistoryDao().getRecent(20).collect { keywords ->
                    val tags: List<SearchUiModel> = (listOf<SearchUiModel?>(SearchUiModel.Header(
                        "历史记录"
                    )) +
                            keywords.map { SearchUiModel.Tag(it.content, it.id) })
                        .filterNotNull()

                    // With 20 keywords, tags holds 21 entries, the size test fails, and subList(0,
                    // 21) keeps all of them. So at most the header plus 20 tags reach the adapter.
                    val list: List<SearchUiModel> =
                        if (tags.size < 20) tags
                        else tags.subList(0, minOf(21, tags.size))
                    mHistoryTagAdapter.submitList(list)
                }
            }
        }
        //监听热词变化
        viewModel.items.observe(this, Observer {
            hotWordAdapter.submitList(it)
            // The refresh action is shown only while there is at least one hot word.
            mBinding.searchTvRefreshHot.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        })
        //监听联想词变化
        viewModel.suggestions.observe(this ,Observer {
            // An empty list does not clear suggestAdapter. It only hides the suggestion view and
            // brings back the main content.
            if (it.isEmpty()){
                mBinding.searchSvContent.visibility = View.VISIBLE
                mBinding.searchRvSuggest.visibility = View.GONE
            } else {
                suggestAdapter.submitList(it, null)
                mBinding.searchSvContent.visibility = View.GONE
                mBinding.searchRvSuggest.visibility = View.VISIBLE
            }

        })
    }

    override fun initRequestData() {
        //请求热词
        viewModel.getHotSearchKeyword()

    }

    /**
     * Wires every click handler and adapter. The same SearchExampleClickListener class is reused
     * with a different integer for each view.
     */
    override fun SearchExampleBinding.initView() {
        ViewUtils.setDebouncedClickListener(mBinding.searchIvBack, SearchExampleClickListener(this@SearchExampleActivity,5))
        //搜索按钮
        ViewUtils.setDebouncedClickListener(mBinding.searchBtnSearch,SearchExampleClickListener(this@SearchExampleActivity,6))
        //搜索键回车
        mBinding.searchEtSearchView.setOnSearchListener(SearchResultCallbacks(this@SearchExampleActivity))
        // 刷新热词
        mBinding.searchTvRefreshHot.setOnClickListener(HotSearchClickListener(this@SearchExampleActivity))
        // 删除按钮
        ViewUtils.setDebouncedClickListener(mBinding.searchIvClearHistory,SearchExampleClickListener(this@SearchExampleActivity,0))
        //清空
        ViewUtils.setDebouncedClickListener(mBinding.searchTvClearAll,SearchExampleClickListener(this@SearchExampleActivity,1))
        //完成
        ViewUtils.setDebouncedClickListener(mBinding.searchTvComplete,SearchExampleClickListener(this@SearchExampleActivity,2))


        //初始化历史搜索
        // 初始化 Adapter
        mHistoryTagAdapter = SearchHistoryAdapter(this@SearchExampleActivity).apply {
            listener = SearchHistoryCallbacks(this@SearchExampleActivity)
        }

        // History tags go into ftlHistory through its own setAdapter rather than a RecyclerView.
        mBinding.searchFtlHistory.setAdapter(mHistoryTagAdapter)
        //热词
        mBinding.searchRvHot.layoutManager = GridLayoutManager(this@SearchExampleActivity,2)
        (mBinding.searchRvHot.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        hotWordAdapter = HotWordAdapter().apply {
            payload = ""
            setOnItemClickListener { adapter, _, position -> searchHotWord(adapter.getItem(position)) }
        }
        mBinding.searchRvHot.adapter = hotWordAdapter
        //联想词
        mBinding.searchRvSuggest.layoutManager = LinearLayoutManager(this@SearchExampleActivity, LinearLayoutManager.VERTICAL, false)
        (mBinding.searchRvSuggest.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        suggestAdapter = HotWordAdapter().apply {
            payload = ""
        }
        suggestAdapter.setOnItemClickListener { adapter, _, position -> searchHotWord(adapter.getItem(position)) }
        mBinding.searchRvSuggest.adapter = suggestAdapter
        // 设置联想词输入框的文本变化监听器
        mBinding.searchEtSearchView.addTextChangedListener(SearchInputWatcher(this@SearchExampleActivity))

        //防止输入框聚焦没弹起软键盘
        softInputJob?.cancel()
        // The previous job is cancelled just above, so only one delayed call to KeyboardUtils.showSoftInput can be
        // pending at a time.
        softInputJob = lifecycleScope.launch {
            delay(200)
            KeyboardUtils.showSoftInput(mBinding.searchEtSearchView)
        }

    }

    /** Brings up the keyboard on the search field. */
    fun showSoftInput() {
        KeyboardUtils.showSoftInput(mBinding.searchEtSearchView)
    }

    override fun isHideKeyboardOnTouchOutside(): Boolean {
        return true
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        // The dialog is dismissed before it is destroyed, and the jobs are cancelled afterwards.
        // lifecycleScope would cancel them on destroy as well.
        super.onDestroy()
        clearHistoryDialog?.dismiss()
        clearHistoryDialog?.destroy()
        observeJob?.cancel()
        softInputJob?.cancel()
    }

    override fun setStatusBar() {
        // init() applies the settings chained before it, so it has to stay last. titleBarMarginTop
        // pushes llTitleContainer below the transparent status bar.
        com.gyf.immersionbar.ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(false)
            navigationBarDarkIcon(false)
            titleBarMarginTop(mBinding.searchLlTitleContainer)
            navigationBarColor(R.color.windowBackground)
            init()
        }
    }

    /**
     * The 200 ms delay comes first, so if the calling coroutine is cancelled during the wait, no
     * request is made. The field text s decides emptiness, while keyword is the value actually
     * requested.
     */
    suspend fun  searchSuggestAfterDelay(s:Editable?,keyword:String){
        delay(200)
        //s 输入框
        if (s.isNullOrEmpty()) {
            // Clearing the list with null and showing the main content mirrors the
            // empty-suggestions branch of the observer.
            suggestAdapter.submitList(null, null)
            mBinding.searchSvContent.visibility = View.VISIBLE
            mBinding.searchRvSuggest.visibility = View.GONE
        } else {
            viewModel.getSearchSuggest(keyword)
        }
    }

    companion object{
        @JvmOverloads
        @JvmStatic
        fun startSearch(
            context: Context,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null,
        ) {
            val searchIntent: Intent = Intent(context, SearchExampleActivity::class.java)

            // With a launcher, the screen starts for a result and the calling activity gets a
            // transition. API 34 and later use the e_2 path, and older versions use a 200 ms fade
            // pair.
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(searchIntent)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Activity Transitions api 34 以后新增
                    (context as? Activity)?.let {
                        it.overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_OPEN, R.anim.fade_in_200, R.anim.fade_out_200
                        )
                    }
                } else {
                    (context as? Activity)?.overridePendingTransition(
                        R.anim.fade_in_200,
                        R.anim.fade_out_200
                    )
                }
            } else {
                // Without a launcher, ActivityUtils starts it from the top activity (or the app)
                // instead of the passed context. It uses a fade-in enter animation and no exit
                // animation.
                ActivityUtils.startActivity(searchIntent, R.anim.fade_in_200, 0)
            }
        }
    }

}
