/*
 * Shows a bottom-sheet grid of device images, three per row, where the user picks up to maxCount
 * of them and confirms with the next button. Before each showing, beforeShow checks the media
 * permissions, shows a tip when access is partial, and then either pages from page 1 or asks for
 * permission. loadPage queries PictureSelector and passes the popup and the page number to a
 * result listener. applyLoadedPage then merges the page, clears loading and updates the footer.
 * onCreate must run first, because the other methods use the binding, adapter and helper it
 * builds.
 */
package com.yt.aispeed.pop.album

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.permission.withPermissionInterceptor
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import pagers.LoadMoreAdapter
import helper.AdapterHelper
import app.databinding.PhotoAlbumPopupBinding2
import decoration.GridSpacingDecoration
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener

/**
 * maxCount caps how many images can be selected at the same time; setMaxCount can change it later.
 */
class PhotoAlbumMultipleChoicePopup @JvmOverloads constructor(
    context: Context, private var maxCount: Int = 1,
) : BottomPopupView(context) {

    private lateinit var binding: PhotoAlbumPopupBinding2
    internal lateinit var adapter: PhotoAlbumChoiceAdapter
    internal lateinit var adapterHelper: AdapterHelper
    /**
     * Last page number that returned items; load-more asks for currentPage + 1.
     */
    internal var currentPage: Int = 1
    /**
     * True while the last page came back full, meaning more pages may exist.
     */
    internal var hasMore: Boolean = true
    /**
     * Set by loadPage and cleared by applyLoadedPage, so only one query runs at a time.
     */
    internal var loading: Boolean = false
    /**
     * Keeps the adapter's state view hidden until the first page is submitted, so it does not show
     * before any data arrives.
     */
    private var hasLoaded: Boolean = false

    override fun getImplLayoutId(): Int {
        return R.layout.photo_album_popup_multiple_choice
    }

    /**
     * Starts paging again from page 1 and hides the state view until that page arrives.
     */
    private fun refresh() {
        hasLoaded = false
        adapter.isStateViewEnable = false
        currentPage = 1
        hasMore = true
        // The helper only exists once onCreate has run
        if (::adapterHelper.isInitialized) {
            adapterHelper.loadMoreAdapter?.loadState = LoadStateNone
        }
        loadPage(1)
    }

    private fun loadPage(targetPage: Int) {
        // A call made while a query is running is dropped, so a load-more trigger during a load
        // does not request a page twice.
        if (loading) return
        loading = true
        // The target page goes to the listener together with the popup, so the result is applied
        // as that page.
        PictureSelector.create(context)
            .dataSource(SelectMimeType.ofImage())
            .isPageStrategy(true, PAGE_SIZE)
            .buildMediaLoader()
            .loadPageMediaData(
                -1L, targetPage, PAGE_SIZE,
                AlbumQueryResultListener(this, targetPage, 0)
            )
    }

    @SuppressLint("SetTextI18n")
    override fun beforeShow() {
        super.beforeShow()
        hasLoaded = false
        adapter.isStateViewEnable = false
        binding.tvTitle.text = "全部图片"

        val context = context
        val hasReadImages = XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")
        val hasPartial = XXPermissions.isGranted(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val hasLegacyRead = XXPermissions.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")

        // The order decides the state. On API 34 with only the user-selected grant, the result is
        // PARTIAL. On API 33 without READ_MEDIA_IMAGES, it falls back to the legacy read check.
        val accessState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasReadImages -> PhotoAlbumMediaAccessState.FULL
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && hasPartial -> PhotoAlbumMediaAccessState.PARTIAL
            hasLegacyRead -> PhotoAlbumMediaAccessState.FULL
            else -> PhotoAlbumMediaAccessState.DENIED
        }
        updateAccessState(accessState)
        // Any granted access loads from page 1. Denied access asks for permission, and the request
        // callback runs beforeShow again to re-check.
        when (accessState) {
            PhotoAlbumMediaAccessState.FULL,
            PhotoAlbumMediaAccessState.PARTIAL -> refresh()

            PhotoAlbumMediaAccessState.DENIED -> requestPermission()
        }
    }

    private fun updateAccessState(accessState: PhotoAlbumMediaAccessState) {
        binding.layoutPartialAccessTip.setVisibility(if (accessState == PhotoAlbumMediaAccessState.PARTIAL) VISIBLE else GONE)
    }

    internal fun requestPermission() {
        XXPermissions.with(context)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                .withPermissionInterceptor().request { _, _ ->
            beforeShow()
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateNextButton() {
        // Counted from the adapter items, so the label always matches the current selection flags.
        val selectedCount = adapter.items
            .filter { it.isSelect }
            .size
        if (selectedCount > 0) {
            binding.tvNext.text = "下一步($selectedCount)"
        } else {
            binding.tvNext.text = "下一步"
        }
    }

    internal fun submitItems(items: List<PhotoAlbum>) {
        adapter.submitList(items)
        // The state view is turned on only once, after the first submission since the last refresh
        // or beforeShow.
        if (!hasLoaded) {
            hasLoaded = true
            adapter.isStateViewEnable = true
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = PhotoAlbumPopupBinding2.bind(this.popupImplView)
        binding.ivClose.setOnClickListener(DispatchClickListener(binding.ivClose, emptyArray(), this, 8))
        binding.tvManageAccess.setOnClickListener(AlbumClickListener(binding.tvManageAccess, emptyArray(), this, 0))
        // Three columns here match the span value given to the adapter below.
        binding.rvAlbumList.setLayoutManager(QuickGridLayoutManager(context, 3))
        binding.rvAlbumList.addItemDecoration(
            GridSpacingDecoration(
                SizeUtils.dp2px(3.0f),
                SizeUtils.dp2px(3.0f),
            )
        )
        adapter = PhotoAlbumChoiceAdapter()
        adapter.isStateViewEnable = false
        // With maxCount 3 and three items selected, tapping an unselected item does nothing, while
        // tapping a selected one clears it.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.items[position]
            val selectedCount = adapter.items.count { it.isSelect }
            if (item.isSelect || selectedCount < maxCount) {
                item.isSelect = !item.isSelect
                adapter.notifyItemChanged(position)
                updateNextButton()
            }
        }
        val loadMoreAdapter = LoadMoreAdapter()
        // Asks for the page after the last non-empty one.
        loadMoreAdapter.onLoadMore = {
            loadPage(currentPage + 1)
        }
        adapterHelper = AdapterHelper(
            adapter,
            loadMoreAdapter,
            ConcatAdapter.Config.DEFAULT
        )
        loadMoreAdapter.isAutoLoadMore = true
        // Load-more fires when the user scrolls within 5 items of the end.
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = LoadStateNone
        binding.rvAlbumList.adapter = adapterHelper.adapter
        // Hands the selected items to the listener in adapter order once the popup has closed.
        binding.tvNext.setOnClickListener(AlbumClickListener(binding.tvNext, emptyArray(), this, 1))

    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissListener!!.invoke()
    }

    /**
     * Needs onCreate to have run, since it touches the binding and adapter. Existing selections
     * are cleared so they cannot exceed the new limit.
     */
    fun setMaxCount(count: Int) {
        binding.tvNext.text = "下一步"
        if (!adapter.items.isEmpty()) {
            adapter.items.forEach { it.isSelect = false }
            adapter.notifyDataSetChanged()
        }

        maxCount = count
    }

    private var onDismissListener: (() -> Unit)? = null
    internal var onItemClickListener: ((List<PhotoAlbum>) -> Unit)? = null
    fun setOnDisMissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    fun setOnItemClickClickListener(listener: ((List<PhotoAlbum>) -> Unit)?) {
        this.onItemClickListener = listener
    }

    companion object {
        /**
         * Used both as the request size and as the full-page threshold that decides hasMore.
         */
        internal const val PAGE_SIZE = 60
        const val DEFAULT_STATE = 0
    }
}
