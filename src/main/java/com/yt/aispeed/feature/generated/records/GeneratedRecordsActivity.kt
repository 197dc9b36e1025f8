/*
 * Shows the user's generated records in a staggered grid, with paged loading, pull-to-refresh and
 * an edit mode for deleting selected items. initView reads the feature type from the launch intent
 * and reports a view event. It then builds MyWorksAdapter and wraps it with a load-more footer in
 * AdapterHelper. initObserve sends view-model events to RecordsEventHandler, and initRequestData
 * starts the first load. Edit mode is tracked by rightTitle.isSelected, and loadRecords leaves
 * edit mode before it asks for page 1.
 */
package com.yt.aispeed.feature.generated.records

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.feature.pelravik.IntentExtras
import com.yt.aispeed.feature.pelravik.ObserverFunctionAdapter
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.widget.FixedStaggeredGridLayoutManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityGeneratedRecordsBinding
import helper.AdapterHelper
import pagers.LoadMoreAdapter
import com.chad.library.adapter4.loadState.LoadState
import app.session.AccountManager
import app.ui2.ViewUtils
import app.mine.works.MyWorksAdapter
import app.mine.works.WorksPreloadScrollListener

class GeneratedRecordsActivity : BaseActivity<ActivityGeneratedRecordsBinding, GeneratedRecordsViewModel>() {

    var adapter: MyWorksAdapter? = null

    lateinit var mAdapterHelper: AdapterHelper

    var confirmDialog: ConfirmBottomDialog? = null

    /**
     * Uses the same RecordsEventHandler-free listener class as the pull-to-refresh layout, so a
     * returned result and a pull gesture reach the same RecordsRefreshListener type.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RecordsRefreshListener(this))

    val lazyFirst = lazy { SizeUtils.dp2px(4f) }
    val lazySecond = lazy { SizeUtils.dp2px(8f) }

    val viewModel: GeneratedRecordsViewModel by viewModels()

    companion object {
        /**
         * 启动生成记录页面
         * @param context 上下文
         * @param type 模版类型
         */
        @JvmStatic
        fun startGeneratedRecords(context: Context, type: FeatureType?) {
            // The extra is only attached when type is non-null, and initView then falls back to
            // FeatureType.UNKNOWN.
            val intent = Intent(context, GeneratedRecordsActivity::class.java).apply {
                type?.let {
                    // Stored as a Parcelable under "key_template_type", the same key that initView
                    // reads below API 33.
                    putExtra("key_template_type", it as Parcelable)
                }
            }
            ActivityUtils.startActivity(intent)
        }

    }

    override fun initObserve() {
        viewModel.run {
            // Each observer wraps a RecordsEventHandler bound to this activity with its own index,
            // 1 request state, 2 works, 3 load state, 4 delete result; indices 0, 5 and 6 serve the delete, back and right-title clicks.
            state.observe(this@GeneratedRecordsActivity, ObserverFunctionAdapter(15, RecordsEventHandler(this@GeneratedRecordsActivity, 1)))
            works.observe(this@GeneratedRecordsActivity, ObserverFunctionAdapter(15, RecordsEventHandler(this@GeneratedRecordsActivity, 2)))
            loadState.observe(this@GeneratedRecordsActivity, ObserverFunctionAdapter(15, RecordsEventHandler(this@GeneratedRecordsActivity, 3)))
            deleteEvent.observe(this@GeneratedRecordsActivity, ObserverFunctionAdapter(15, RecordsEventHandler(this@GeneratedRecordsActivity, 4)))
        }
    }

    override fun initRequestData() {
        // The user is only refreshed when a token exists, but the records load either way.
        if (AccountManager.hasToken()) {
            viewModel.refreshUser()
        }
        loadRecords(false)
    }

    override fun ActivityGeneratedRecordsBinding.initView() {

        // On API 33 and later the extra is read through IntentExtras.getTemplateType; older
        // versions use the untyped getParcelableExtra with the same key.
        val type = if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getTemplateType(intent) as FeatureType?
        } else {
            intent.getParcelableExtra<FeatureType>("key_template_type")
        }
        // A missing extra becomes UNKNOWN, so featureType always has a description for the
        // analytics event.
        viewModel.featureType = type ?: FeatureType.UNKNOWN
        AnalyticsReporter.reportEvent("speed_record_view", ExtraParams(pageHierarchy = viewModel.featureType.description))

        //初始化刷新控件

        mBinding.refreshLayout.setOnRefreshListener(RecordsRefreshListener(this@GeneratedRecordsActivity))
        ViewUtils.setDebouncedClickListener(backImage, RecordsEventHandler(this@GeneratedRecordsActivity, 5))

        recyclerView.run {
            layoutManager = FixedStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            addItemDecoration(SpacingItemDecoration(this@GeneratedRecordsActivity))
            (itemAnimator as? DefaultItemAnimator)?.run {
                // With change animations off, DefaultItemAnimator rebinds a changed item in place
                // instead of cross-fading it.
                supportsChangeAnimations = false
            }
            setItemViewCacheSize(2)
            // The shared pool keeps at most 12 recycled views of view type 0.
            recycledViewPool.setMaxRecycledViews(0, 12)

            val adapter = MyWorksAdapter().apply {
                animationEnable = true
                // Stable ids need the adapter's getItemId to return a distinct id for every
                // record.
                setHasStableIds(true)
                addOnItemChildClickListener(R.id.iv_selected, RecordsWorkClickListener(this@GeneratedRecordsActivity))
                addOnItemChildClickListener(R.id.tv_generation_exception_delete, RecordsItemClickListener(this@GeneratedRecordsActivity))
                setOnItemClickListener(RecordsWorkClickListener(this@GeneratedRecordsActivity))
            }
            val imageLoader = Glide.with(this@GeneratedRecordsActivity)
            addOnScrollListener(WorksPreloadScrollListener(imageLoader, adapter, adapter))
            // The field must be set here, because the helper built below reads it with adapter!!.
            this@GeneratedRecordsActivity.adapter = adapter
        }

        // The lateinit check means a second initView call keeps the existing helper instead of
        // building a new footer.
        if (!this@GeneratedRecordsActivity::mAdapterHelper.isInitialized) {
            val loadMoreAdapter = LoadMoreAdapter().apply {
                onLoadMore = { viewModel.getMineWorkList(viewModel.pageNumber + 1, LoadType.LOAD_MORE) }
            }
            mAdapterHelper = AdapterHelper(adapter!!, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
            // The next page is not fetched automatically; the footer starts in the END state
            // before any data arrives.
            loadMoreAdapter.isAutoLoadMore = false
            loadMoreAdapter.preloadSize = 5
            loadMoreAdapter.loadState = LoadState.NotLoading(true)
            // The RecyclerView gets the helper's combined adapter, not MyWorksAdapter directly.
            recyclerView.adapter = mAdapterHelper.adapter
        }

        ViewUtils.setDebouncedClickListener(mBinding.rightTitle, RecordsEventHandler(this@GeneratedRecordsActivity, 6))
        ViewUtils.setGuardedClickListener(mBinding.tvDelete, RecordsEventHandler(this@GeneratedRecordsActivity, 0))

    }

    /**
     * Always requests page 1; isRefresh only picks between LoadType.REFRESH and LoadType.DEFAULT.
     */
    fun loadRecords(isRefresh: Boolean) {
        // The flag is cleared here because setEditMode only updates the views and never changes
        // rightTitle.isSelected itself.
        if (mBinding.rightTitle.isSelected) {
            mBinding.rightTitle.isSelected = false
            setEditMode(false)
        }
        if (isRefresh) {
            viewModel.getMineWorkList(1, LoadType.REFRESH)
        } else {
            viewModel.getMineWorkList(1, LoadType.DEFAULT)
        }
    }

    /**
     * Switches the title text and icon, the adapter's selection mode and the delete bar together,
     * so these three always match.
     */
    fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            mBinding.rightTitle.text = "取消"
            mBinding.rightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_close_white_16, 0, 0, 0)
        } else {
            mBinding.rightTitle.text = getString(R.string.my_work_manager)
            mBinding.rightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mine_edit, 0, 0, 0)
        }
        adapter?.setSelectionMode(isEdit)
        if (!isEdit) {
            mBinding.tvDelete.visibility = View.GONE
        } else {
            mBinding.tvDelete.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is null if it was never created, so the safe calls skip both dismiss and
        // destroy.
        confirmDialog?.dismiss()
        confirmDialog?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the host lifecycle so the adapter can pause and resume its own work alongside
        // the activity.
        adapter?.stopAllAnimations()
    }

    override fun onResume() {
        super.onResume()
        adapter?.startAllAnimations()
    }

}
