/*
 * Shows a category strip and a two-column, paged, pull-to-refresh template grid, all backed by
 * ModelDataViewModel. It is opened through createIntent and returns the chosen template as an
 * activity result. initView reads the extras and builds both lists. initRequestData then either
 * starts a first load through the view model or rebinds data the view model already holds. After
 * that, the view model's pageState drives the list contents, the empty view, the end of
 * pull-to-refresh and the load-more state.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import app.databinding.ActivityModelDataBinding
import com.chad.library.adapter4.loadState.LoadState as FooterState
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.feature.create.motioncapture.ActionTemplateListAdapter
import com.yt.aispeed.feature.create.motioncapture.TemplateCategoryTabAdapter
import helper.AdapterHelper
import pagers.LoadMoreAdapter
import state.ErrorState
import state.IdleListState
import state.LoadingState
import state.SuccessState
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.widget.CommonLoadingView
import com.drasalio.android.common.widget.decoration.GridItemSpacingDecoration
import com.drasalio.android.common.widget.decoration.LinearItemDecoration
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.feature.pelravik.getResultCategory
import com.yt.aispeed.feature.pelravik.getResultTemplate
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.widget.CommonEmptyView

/**
 * 模板列表页面
 * 支持分页加载模板列表，按分类筛选
 */
class ModelDataActivity : BaseActivity<ActivityModelDataBinding, ModelDataViewModel>() {

    /**
     * Assigned only in initTemplateRecycler. disableLoadMore and updateLoadMoreState read it, so
     * they must not run before the template recycler is set up, or the lateinit access throws.
     */
    lateinit var mAdapterHelper: AdapterHelper

    /**
     * The template preview, made on the first template tap (ModelDataClickListener) and shown again
     * with the next tapped template.
     */
    var previewDialog: VideoExamplePreviewDialog? = null

    val categoryAdapter = TemplateCategoryTabAdapter()

    /**
     * Created in initTemplateRecycler, so it is null until then and updateTemplateState has
     * nothing to attach before that point.
     */
    private var emptyView: CommonEmptyView? = null

    var loadingView: CommonLoadingView? = null

    val templateAdapter = ActionTemplateListAdapter()
    // 传入的 categoryId
    private var categoryId: Int = 0
    //传入的功能类型id
    private var featureTypeId = FeatureType.CREATIVE_VIDEO.typeId
    // 传入的特效视频类型，未传或不大于 0 时为 null
    private var effectVideoType: Int? = null

    companion object {
        const val EXTRA_FEATURE_TYPE_ID = "extra_feature_type_id"
        const val EXTRA_CATEGORY_ID = "extra_category_id"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_EFFECT_VIDEO_TYPE = "extra_effect_video_type"

        /**
         * The effect video type is written only when it is positive. initView reads a missing
         * value as 0 and turns any non-positive value into null, so 0 and -1 both end up as null.
         */
        fun createIntent(
            context: Context,
            featureTypeId:Int,
            categoryId: Int,
            title: String,
            effectVideoType: Int? = null
        ): Intent {
            return Intent(context, ModelDataActivity::class.java).apply {
                putExtra(EXTRA_FEATURE_TYPE_ID, featureTypeId)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_TITLE, title)
                if (effectVideoType != null && effectVideoType > 0) {
                    putExtra(EXTRA_EFFECT_VIDEO_TYPE, effectVideoType)
                }
            }
        }

        /**
         * On API 33 and above this uses the getResultCategory extension; below that it uses the
         * deprecated untyped getParcelableExtra. A null intent yields null.
         */
        fun parseResultCategory(data: Intent?): TemplateCategory? {
            if (data == null) return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getResultCategory()
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra("result_category")
            }
        }

        /**
         * Reads the template that onUseReference stores under "result_template", with the same
         * API-level split as parseResultCategory.
         */
        fun parseResultTemplate(data: Intent?): ActionVideoTemplate? {
            if (data == null) return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getResultTemplate()
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra("result_template")
            }
        }
    }

    internal val viewModel: ModelDataViewModel by viewModels()

    /**
     * Uses featureTypeId, categoryId and effectVideoType, so initView must have read the extras
     * before this runs.
     */
    override fun initRequestData() {
        // An empty template list marks a first load: the view model receives the ids and fetches
        // categories. Otherwise the view model has kept its data, for example across a
        // configuration change, and that data is rebound without a new request.
        if (viewModel.templates.isEmpty()) {
            viewModel.featureTypeId = featureTypeId
            viewModel.categoryId = categoryId
            // 仅创意视频按特效视频类型筛选
            lifecycleScope.launch {
                viewModel.fetchCategoryList(
                    if (featureTypeId != FeatureType.CREATIVE_VIDEO.typeId) null else effectVideoType
                )
            }
            return
        }
        categoryAdapter.submitData(viewModel.categories.value ?: emptyList(), null)
        templateAdapter.submitList(viewModel.templates, null)
        updateTemplateState(true)// 数据已存在，无需显示loading
        // Paging that is null, or whose isEnd is anything but false, counts as ended. So missing
        // paging info stops further paging.
        updateLoadMoreState(viewModel.templates.isNotEmpty(), viewModel.paging?.isLastPage != false)
    }

    override fun ActivityModelDataBinding.initView() {
        // 获取传入参数
        featureTypeId =
            intent.getIntExtra(EXTRA_FEATURE_TYPE_ID, FeatureType.CREATIVE_VIDEO.typeId)
        categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        // A missing extra defaults to 0, and takeIf turns every non-positive value into null.
        effectVideoType =
            intent.getIntExtra(EXTRA_EFFECT_VIDEO_TYPE, 0).takeIf { it > 0 }

        // 设置标题
        title.text = intent.getStringExtra(EXTRA_TITLE)
            ?.takeIf { it.isNotBlank() } ?: FeatureType.safeParse(featureTypeId).description

        // 返回按钮
        backIv.setOnClickListener { finish() }
        initCategoryRecycler()
        initTemplateRecycler()

    }
    /** 分类Recycler */
    private fun initCategoryRecycler() {
        mBinding.rvTemplateCategory.run {
            itemAnimator = null
            addItemDecoration(
                LinearItemDecoration.createSpacingOnly(
                    (8 * resources.displayMetrics.density).toInt()
                )
            )
            adapter = categoryAdapter
            // Clicks pass only the position; the view model works out which category that position
            // refers to.
            val categoryClick = ModelDataClickListener(this@ModelDataActivity, 1)
            @Suppress("UNCHECKED_CAST")
            categoryAdapter.onItemClickListener = { adapter, view, position ->
                categoryClick.onClick(adapter as BaseQuickAdapter<Any, *>, view, position)
            }
        }
    }


    /**
     * 初始化模板列表 RecyclerView
     * - 双列网格布局
     * - 支持分页加载和下拉刷新
     * - 统一处理空状态和加载状态显示
     */
    private fun initTemplateRecycler() {
        loadingView = CommonLoadingView(mBinding.rvActionTemplate.context)
        emptyView = CommonEmptyView(mBinding.rvActionTemplate.context).apply {
            emptyImageView.setImageResource(R.drawable.icon_mine_empty2)
            emptyTextView.text = "暂无模板"
            binding.emptyBtnGotoWhere.visibility = View.GONE
        }
        // 设置空数据视图
        templateAdapter.stateView = emptyView
        // Passing false means the empty state cannot load more before the first data arrives.
        updateTemplateState(false)// 初始状态（不显示空状态），等待数据加载
        // Its d callback asks the view model for the next page.
        val loadMoreAdapter = LoadMoreAdapter().apply {
            onLoadMore = { viewModel.fetchTemplatePage(LoadType.LOAD_MORE) }
        }
        mAdapterHelper = AdapterHelper(
            templateAdapter,
            loadMoreAdapter,
            ConcatAdapter.Config.DEFAULT
        )
        loadMoreAdapter.isAutoLoadMore = false
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = FooterState.None

        mBinding.rvActionTemplate.run {
            itemAnimator = null
            // The recycler uses the helper's e rather than templateAdapter directly, so the
            // load-more adapter wrapped by the helper takes part in the list.
            adapter = mAdapterHelper.adapter
            layoutManager = QuickGridLayoutManager(context, 2)
            // 15dp of spacing between the two grid columns.
            val itemSpacing = (15 * resources.displayMetrics.density).toInt()
            addItemDecoration(
                GridItemSpacingDecoration.Builder(itemSpacing)
                    .apply { includeEdge = false }
                    .build()
            )
            // A tap previews the template; choosing "use" in the preview (its create button) returns
            // the template with RESULT_OK and closes the page; the opener reads it with
            // parseResultTemplate.
            @Suppress("UNCHECKED_CAST")
            (templateAdapter as BaseQuickAdapter<Any, *>).setOnItemClickListener(ModelDataClickListener(this@ModelDataActivity, 0))
        }

        // 下拉刷新
        mBinding.templateRefreshLayout.setOnRefreshListener(ModelDataClickListener(this, 1))
    }
    /** 禁用加载更多 */
    fun disableLoadMore() {
        mAdapterHelper.loadMoreAdapter?.isAutoLoadMore = false
        mAdapterHelper.loadMoreAdapter?.loadState = FooterState.None
    }

    /**
     * 更新模板列表状态：
     * - 隐藏加载视图
     * - 设置空视图
     * - 控制是否允许空状态下加载更多
     */
    fun updateTemplateState(allowLoadMoreWhenEmpty: Boolean) {
        // Runs both after a first load and after every refresh, so the empty view is attached
        // again and the loading view is handled each time.
        loadingView?.hide()
        templateAdapter.run {
            stateView = emptyView
            isStateViewEnable = allowLoadMoreWhenEmpty
        }
    }

    /**
     * With no data, load-more is disabled entirely. Otherwise e is set to the opposite of isEnd:
     * hasData=true with isEnd=false leaves e true, and isEnd=true sets it false.
     */
    fun updateLoadMoreState(hasData:Boolean, isEnd: Boolean){
        if (!hasData) {
            disableLoadMore()
            return
        }
        val loadMoreAdapter = mAdapterHelper.loadMoreAdapter
        loadMoreAdapter?.isAutoLoadMore = !isEnd
        loadMoreAdapter?.loadState = FooterState.NotLoading(isEnd)
    }
    override fun initObserve() {
        viewModel.categories.observe(this) { items ->
            categoryAdapter.submitData(items ?: emptyList(), null)
        }

        // A first load shows the loading view over an empty list; a success rebinds the whole
        // accumulated list; a failed load-more shows the footer's retry, other failures end the
        // refresh (their message goes to the message LiveData).
        val pageStateHandler = ModelDataActivityHandler(this, 1)
        viewModel.pageState.observe(this) { state -> pageStateHandler(state) }

        viewModel.message.observe(this) { message ->
            if (!message.isNullOrEmpty()) android.util.Log.d("ModelDataActivity", message)
        }
    }
    /**
     * finishRefresh is called only while the layout is actually refreshing, so states from loads
     * not started by a pull leave the layout alone.
     */
    fun stopRefresh(isSuccess: Boolean) {
        mBinding.templateRefreshLayout.also { layout ->
            if (layout.isRefreshing) {
                layout.finishRefresh(isSuccess)
            }
        }
    }
}
