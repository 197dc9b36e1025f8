/*
 * Works of one AI avatar: a header with the avatar (image, name, description, number of works)
 * and tabs for all works or those of one scene (sale anchor, dance blogger, store visit) over a
 * grid of the works, which pulls to refresh and loads more at the bottom (UserIpWorksPaging, through the
 * grid's load-more footer). The tabs, the avatar's name and the empty state's button go to
 * UserIpTabClickListener. A tapped work opens in
 * the work detail page; a tapped failed work (or local preview) goes to
 * PelraVikUserIpWorksItemClickListener, which offers to delete it. The avatar is the one passed to start, else the current one. The edit icon
 * opens a sheet that renames or deletes the avatar; either change goes back to the caller as a result.
 * The avatar's name opens the avatar-list sheet: a picked avatar becomes the one whose works show.
 */
package com.yt.aispeed.feature.pelravik

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import app.databinding.ActivityPelraVikUserIpWorksBinding
import app.util.CommonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.drasalio.android.common.ui.BaseActivity
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.observeWithCallback
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.pelravik.viewmodel.PelraVikUserIpWorksViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoBaseViewModel
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.pop.PelraVikUserIpEditDialog
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import com.yt.aispeed.router.FeatureType
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import helper.AdapterHelper
import pagers.LoadMoreAdapter
import pelravik.ui.WorksAdapter
import state.IdleListState

class PelraVikUserIpWorksActivity : BaseActivity<ActivityPelraVikUserIpWorksBinding, SaleVideoBaseViewModel>() {

    /** The tabs, each with the template_type its works are filtered by (null: all). */
    enum class WorksTab(val worksType: Int?) {
        ALL(null),
        SALE(FeatureType.AI_STAR_SALE_ANCHOR.typeId),
        DANCE(FeatureType.AI_STAR_DANCE_BLOGGER.typeId),
        STORE_VISIT(FeatureType.AI_STAR_STORE_VISIT_VIDEO.typeId),
    }

    companion object {
        private const val EXTRA_USER_IP_IMAGE = "extra_user_ip_image"
        private const val EXTRA_RESULT_USER_IP_IMAGES_CHANGED = "extra_result_user_ip_images_changed"
        const val PAGE_SIZE = 20

        @JvmStatic
        fun start(context: Context, userIpImage: UserIpImage?) {
            Intent(context, PelraVikUserIpWorksActivity::class.java).apply {
                putExtra(EXTRA_USER_IP_IMAGE, userIpImage)
                ActivityUtils.startActivity(this)
            }
        }

        /** Whether a result of this screen says the avatar list changed. */
        @JvmStatic
        fun isUserIpImagesChanged(data: Intent?): Boolean =
            data?.getBooleanExtra(EXTRA_RESULT_USER_IP_IMAGES_CHANGED, false) == true

        @JvmStatic
        fun switchTab(activity: PelraVikUserIpWorksActivity, tab: WorksTab) {
            if (activity.tab == tab) return
            activity.tab = tab
            activity.showTabs()
            activity.loadWorks(false)
        }
    }

    val viewModel by viewModels<PelraVikUserIpWorksViewModel>()
    val worksAdapter by lazy { WorksAdapter(WorksAdapter.DIFF_CALLBACK) }
    /** The works grid with its load-more footer. */
    val mAdapterHelper by lazy { AdapterHelper(worksAdapter, LoadMoreAdapter()) }
    var tab = WorksTab.ALL
    var userIpImage: UserIpImage? = null
    /** The delete sheet of one failed work, built on the first such tap. */
    @JvmField
    var confirmDialog: ConfirmBottomDialog? = null
    @JvmField
    var editDialogInitialized = false
    /** The rename/delete sheet, built by PelraVikUserIpActionFunction index 3. */
    @JvmField
    val editDialogLazy = lazy { PelraVikUserIpActionFunction(this, 3).invoke() as PelraVikUserIpEditDialog }
    val editDialog by editDialogLazy
    @JvmField
    var userIpListDialogInitialized = false
    /** The sheet that switches the page to another avatar, built by PelraVikUserIpActionFunction index 2. */
    val userIpListDialog by lazy { PelraVikUserIpActionFunction(this, 2).invoke() as PelraVikUserIpListDialog }

    override fun ActivityPelraVikUserIpWorksBinding.initView() {
        userIpImage = IntentCompat.getParcelableExtra(intent, EXTRA_USER_IP_IMAGE, UserIpImage::class.java)
            ?: viewModel.getCurrentImage()
        topBar.setLeftImageViewOnClickListener { finish() }
        val tabs = WorksTab.entries.toTypedArray()
        nameText.setOnClickListener(UserIpTabClickListener(allTabText, tabs, this@PelraVikUserIpWorksActivity, 5))
        editIcon.setOnClickListener {
            editDialog.userIp = userIpImage ?: return@setOnClickListener
            editDialog.editMode = viewModel.userIpImagesValue.size
            editDialog.show()
        }
        recyclerView.layoutManager = QuickGridLayoutManager(this@PelraVikUserIpWorksActivity, 2)
        recyclerView.adapter = mAdapterHelper.adapter
        val paging = UserIpWorksPaging(this@PelraVikUserIpWorksActivity)
        mAdapterHelper.loadMoreAdapter?.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() = paging.onSelect()
            override fun onFailRetry() = paging.onDismiss()
            override fun isAllowLoading() = paging.isEnabled()
        })
        val failedWorkClick = PelraVikUserIpWorksItemClickListener(this@PelraVikUserIpWorksActivity)
        worksAdapter.setOnItemClickListener { adapter, view, position ->
            val works = worksAdapter.getItem(position) as MyWorks? ?: return@setOnItemClickListener
            if ((works.id ?: 0) < 0 || works.isCreateFailed()) return@setOnItemClickListener failedWorkClick.onClick(adapter, view, position)
            MyWorksDetailsActivity.startWorksDetail(this@PelraVikUserIpWorksActivity, works, fromGeneratedPage = false, fromText2imgPage = false)
        }
        refreshLayout.setOnRefreshListener { loadWorks(true) }
        allTabText.setOnClickListener(UserIpTabClickListener(allTabText, tabs, this@PelraVikUserIpWorksActivity, 0))
        saleTabText.setOnClickListener(UserIpTabClickListener(saleTabText, tabs, this@PelraVikUserIpWorksActivity, 1))
        danceTabText.setOnClickListener(UserIpTabClickListener(danceTabText, tabs, this@PelraVikUserIpWorksActivity, 2))
        storeVisitTabText.setOnClickListener(UserIpTabClickListener(storeVisitTabText, tabs, this@PelraVikUserIpWorksActivity, 3))
        emptyView.binding.emptyBtnGotoWhere.setOnClickListener(UserIpTabClickListener(allTabText, tabs, this@PelraVikUserIpWorksActivity, 4))
        showHeader()
        showTabs()
    }

    override fun initObserve() {
        viewModel.worksList.observe(this) { list ->
            worksAdapter.submitList(list)
            mBinding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loadState.observe(this) { state ->
            if (state == IdleListState) {
                mBinding.loadingView.visibility = View.GONE
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                mAdapterHelper.loadMoreAdapter?.loadState = LoadState.NotLoading(!viewModel.hasMore)
            }
        }
        viewModel.errorMessage.observeWithCallback(this) { message: String -> CommonUtils.showToast(message) }
        viewModel.toast.observeWithCallback(this) { message: String -> CommonUtils.showToast(message) }
        viewModel.saveResult.observe(this) { event ->
            if (!event.handled.compareAndSet(false, true)) return@observe
            refreshUserIp(false)
            closeEditDialogWithChange()
        }
        viewModel.workDeleted.observe(this) { event ->
            if (event.handled.compareAndSet(false, true)) loadWorks(false)
        }
        viewModel.deleteResult.observe(this) { event ->
            if (!event.handled.compareAndSet(false, true)) return@observe
            closeEditDialogWithChange()
            finish()
        }
    }

    override fun initRequestData() = loadWorks(false)

    /** Closes the edit sheet and tells the caller the avatar list changed. */
    private fun closeEditDialogWithChange() {
        PelraVikUserIpActionFunction(this, 0).invoke()
    }

    /** Re-reads the shown avatar from the avatar list, shows it and reloads its works. */
    fun refreshUserIp(refresh: Boolean) {
        userIpImage = viewModel.userIpImagesValue.firstOrNull { it.id == userIpImage?.id } ?: userIpImage
        showHeader()
        loadWorks(refresh)
    }

    private fun showHeader() {
        val image = userIpImage
        mBinding.nameText.text = image?.name.orEmpty()
        mBinding.descText.text = image?.description.orEmpty()
        mBinding.countText.text = "${image?.allNum ?: 0}个作品"
        Glide.with(mBinding.avatarImage)
            .load(image?.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(mBinding.avatarImage)
    }

    fun showTabs() {
        mBinding.allTabText.isSelected = tab == WorksTab.ALL
        mBinding.saleTabText.isSelected = tab == WorksTab.SALE
        mBinding.danceTabText.isSelected = tab == WorksTab.DANCE
        mBinding.storeVisitTabText.isSelected = tab == WorksTab.STORE_VISIT
    }

    /** Loads the first page of the current tab; [refresh] says it comes from pulling the list. */
    fun loadWorks(refresh: Boolean) {
        if (!refresh) mBinding.loadingView.visibility = View.VISIBLE
        requestWorks(if (refresh) LoadType.REFRESH else LoadType.INITIAL)
    }

    private fun requestWorks(loadType: LoadType) {
        viewModel.requestWorks(userIpImage?.id ?: 0, tab.worksType, PAGE_SIZE, loadType)
    }
}
