/*
 * Shows the device's videos in a three-column bottom sheet and loads them 60 at a time. Each time
 * the sheet opens, beforeShow reads the media permissions, shows a banner for partial access, then
 * either reloads from page 1 or asks for permission. loadPage starts a PictureSelector query. Its
 * result comes back through AlbumQueryResultListener with kind 2, which writes page, hasMore and
 * loading back into this popup and calls submitList. loading stays true from loadPage until that
 * listener clears it.
 */
package com.yt.aispeed.pop.album

import android.content.Context
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.loadState.LoadState
import pagers.LoadMoreAdapter
import helper.AdapterHelper
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.permission.withPermissionInterceptor
import app.databinding.PhotoAlbumPopupBinding
import decoration.GridSpacingDecoration

/** 视频选择器。 */
class VideoAlbumPopup(context: Context, list: ArrayList<PhotoAlbum>) :
    BottomPopupView(context) {

    /**
     * Items placed ahead of the first page of results. The query listener prepends them only for
     * non-VIP accounts, and only when page 1 returns at least one video.
     */
    val list: List<PhotoAlbum> = list

    private lateinit var mViewBinding: PhotoAlbumPopupBinding
    lateinit var mAdapter: PhotoAlbumAdapter
    lateinit var mAdapterHelper: AdapterHelper
    var loading = false
    /**
     * Last page that returned rows. The listener leaves it unchanged on an empty result. If page 3
     * comes back empty, page stays 2 and the next load-more asks for page 3 again.
     */
    var page = 1
    var hasMore = true
    /**
     * False until the first list is submitted after a reset. submitList uses it to enable
     * selection only once.
     */
    private var hasItems = false

    /** 点击监听器。 */
    internal var onItemClickListener: ((BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit)? =
        null

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate() {
        super.onCreate()
        mViewBinding = PhotoAlbumPopupBinding.bind(popupImplView)
        mViewBinding.title.text = "视频"
        mViewBinding.partialAccessTipText.setText(R.string.video_album_partial_access_tip)
        mViewBinding.manageAccess.setText(R.string.video_album_partial_access_manage)
        mViewBinding.closeIcon.setOnClickListener(VideoAlbumClickListener(mViewBinding.closeIcon, emptyArray(), this, 0))
        mViewBinding.manageAccess.setOnClickListener(VideoAlbumClickListener(mViewBinding.manageAccess, emptyArray(), this, 1))
        //设置recycleView
        mViewBinding.albumList.layoutManager = QuickGridLayoutManager(context, 3)
        val space = SizeUtils.dp2px(3f)
        val w = SizeUtils.dp2px(3F)
        mViewBinding.albumList.addItemDecoration(GridSpacingDecoration(space, w))
        mAdapter = PhotoAlbumAdapter()
        mAdapter.isStateViewEnable = false
        mAdapter.setOnItemClickListener(VideoAlbumPermissionCallback(this))
        val loadMoreAdapter = LoadMoreAdapter()
        // Asks for the page after the last non-empty one. loadPage drops triggers that arrive
        // while a query is running.
        loadMoreAdapter.onLoadMore = {
            loadPage(page + 1)
        }
        // The helper joins the video adapter with the load-more footer, and its combined adapter
        // is the one set on the list below.
        mAdapterHelper = AdapterHelper(mAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        loadMoreAdapter.isAutoLoadMore = true
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = LoadState.None
        mViewBinding.albumList.adapter = mAdapterHelper.adapter
    }

    //显示前按权限状态加载数据
    override fun beforeShow() {
        super.beforeShow()
        // Selection is turned off on every show and turned back on by submitList once fresh data
        // arrives.
        hasItems = false
        mAdapter.isStateViewEnable = false
        val isVideoPermissionGranted =
            XXPermissions.isGranted(context, Permission.READ_MEDIA_VIDEO)
        val isPartialAccessGranted = XXPermissions.isGranted(
            context, Permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        val isLegacyStorageGranted =
            XXPermissions.isGranted(context, Permission.READ_EXTERNAL_STORAGE)
        // The checks run in order. READ_MEDIA_VIDEO on Android 13 or later means full access. The
        // user-selected grant on Android 14 or later means partial. READ_EXTERNAL_STORAGE
        // otherwise counts as full. For example, on Android 14 with only some media shared, the
        // second check gives PARTIAL, the banner shows and the list still loads.
        val accessState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isVideoPermissionGranted -> {
                PhotoAlbumMediaAccessState.FULL
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isPartialAccessGranted -> {
                PhotoAlbumMediaAccessState.PARTIAL
            }

            isLegacyStorageGranted -> PhotoAlbumMediaAccessState.FULL
            else -> PhotoAlbumMediaAccessState.DENIED
        }
        updatePartialAccessBanner(accessState)
        when (accessState) {
            PhotoAlbumMediaAccessState.FULL, PhotoAlbumMediaAccessState.PARTIAL -> refresh()
            PhotoAlbumMediaAccessState.DENIED -> requestMediaPermission()
        }
    }

    /**
     * 仅在部分授权时显示权限管理提示。
     */
    internal fun updatePartialAccessBanner(accessState: PhotoAlbumMediaAccessState) {
        mViewBinding.partialAccessTip.visibility =
            if (accessState == PhotoAlbumMediaAccessState.PARTIAL) View.VISIBLE else View.GONE
    }

    /** 请求访问视频权限。 */
    fun requestMediaPermission() {
        // The full and the user-selected video permissions are requested together, and
        // VideoAlbumPermissionCallback receives the result.
        XXPermissions.with(context)
                .permission(Permission.READ_MEDIA_VIDEO)
                .permission(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                .withPermissionInterceptor().request(VideoAlbumPermissionCallback(this))
    }

    //刷新清空数据
    internal fun refresh() {
        // Paging and selection are reset so that the page-1 result replaces the list instead of
        // being appended to it.
        hasItems = false
        mAdapter.isStateViewEnable = false
        page = 1
        hasMore = true
        if (::mAdapterHelper.isInitialized) {
            mAdapterHelper.loadMoreAdapter?.loadState = LoadState.None
        }
        // If a query is still running, loading is true and this call does nothing.
        loadPage(1)
    }

    private fun loadPage(nextPage: Int) {
        if (loading) return
        loading = true
        // Queries videos only, 60 per page. The listener gets kind 2, so the result is routed back
        // to this popup's branch.
        PictureSelector.create(context)
            .dataSource(SelectMimeType.ofVideo())
            .isPageStrategy(true, 60)
            .buildMediaLoader()
            .loadPageMediaData(-1L, nextPage, 60, AlbumQueryResultListener(this, nextPage, 2))
    }

    fun submitList(items: List<PhotoAlbum>) {
        // Replaces the whole adapter list; the listener always passes the merged list of earlier
        // and new rows.
        mAdapter.submitList(items, null)
        if (!hasItems) {
            hasItems = true
            mAdapter.isStateViewEnable = true
        }
    }

    /** 设置点击事件。 */
    fun setOnItemClickClickListener(itemClickListener: ((BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit)?) {
        this.onItemClickListener = itemClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.photo_album_popup
    }
}
