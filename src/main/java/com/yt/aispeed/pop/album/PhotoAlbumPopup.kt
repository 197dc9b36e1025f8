/*
 * Shows a bottom popup with a three-column grid of device images, loaded 60 at a time through
 * PictureSelector's media loader. Each time the popup is shown, it checks the image-read
 * permissions. Full or user-selected access resets paging and loads page 1, and no access asks for
 * the permissions instead. Scrolling near the end makes the load-more adapter request the next
 * page. The fields page, hasMore and loading are internal because PhotoAlbumPageMerge updates them
 * after each page arrives and then hands the merged list back through appendPageItems.
 */
package com.yt.aispeed.pop.album

import android.content.Context
import android.os.Build
import android.view.View
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.BaseQuickAdapter
import helper.AdapterHelper
import com.yt.aispeed.permission.withPermissionInterceptor
import pagers.LoadMoreAdapter
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import decoration.GridSpacingDecoration
import app.databinding.PhotoAlbumPopupBinding

class PhotoAlbumPopup @JvmOverloads constructor(
    context: Context,
    val list: List<PhotoAlbum> = emptyList()
) : BottomPopupView(context) {
    val type = 2 //TODO 默认展示全部图片

    private lateinit var mViewBinding: PhotoAlbumPopupBinding

    internal lateinit var mAdapter: PhotoAlbumAdapter

    internal lateinit var mAdapterHelper: AdapterHelper

    /**
     * Holds the last page that returned items; load-more asks for page + 1.
     */
    internal var page = 1
    internal var hasMore = true
    /**
     * Blocks overlapping loads, so a request made while one is pending is dropped;
     * PhotoAlbumPageMerge.merge sets it back to false.
     */
    internal var loading = false
    /**
     * Keeps the adapter's empty-state view off until the first list has arrived, so it does not
     * appear before any data has loaded.
     */
    private var listLoaded = false

    /**
     * Restarts paging from page 1 and clears the load-more indicator before the new query.
     */
    internal fun resetAndLoad() {
        listLoaded = false
        mAdapter.isStateViewEnable = false
        page = 1
        hasMore = true
        if (::mAdapterHelper.isInitialized) {
            mAdapterHelper.loadMoreAdapter?.loadState = LoadStateNone
        }
        loadSystemAlbumImage(1)
    }

    /**
     * The page size of 60 here must match the 60 that PhotoAlbumPageMerge compares against to
     * decide hasMore.
     */
    private fun loadSystemAlbumImage(pageToLoad: Int) {
        if (loading) return
        loading = true
        PictureSelector.create(context)
            .dataSource(SelectMimeType.ofImage())
            .isPageStrategy(true, 60)
            .buildMediaLoader()
            .loadPageMediaData(
                -1L,
                pageToLoad,
                60,
                AlbumQueryResultListener(this, pageToLoad, 1)
            )
    }

    /**
     * Runs on every show, so permission changes made outside the popup are picked up before
     * loading.
     */
    override fun beforeShow() {
        super.beforeShow()
        listLoaded = false
        mAdapter.isStateViewEnable = false
        when (type) {
            1 -> {
                mViewBinding.title.text = "屏幕截图"
            }

            2 -> {
                mViewBinding.title.text = "全部图片"
            }

            else -> {
                mViewBinding.title.text = "全部图片"
            }
        }
        // Full access from READ_MEDIA_IMAGES (API 33+) or legacy storage, partial from user-selected access (API 34+)
        val imagesGranted = XXPermissions.isGranted(context, "android.permission.READ_MEDIA_IMAGES")
        val userSelectedGranted =
            XXPermissions.isGranted(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val storageGranted = XXPermissions.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")
        val sdkInt = Build.VERSION.SDK_INT
        // For example, on API 34 with only user-selected access granted, the first test fails and
        // the second gives PARTIAL; on API 32 only the legacy storage grant counts, since the
        // newer permissions are checked only from API 33 and 34.
        val state = if (sdkInt >= 33 && imagesGranted) {
            PhotoAlbumMediaAccessState.FULL
        } else if (sdkInt >= 34 && userSelectedGranted) {
            PhotoAlbumMediaAccessState.PARTIAL
        } else if (storageGranted) {
            PhotoAlbumMediaAccessState.FULL
        } else {
            PhotoAlbumMediaAccessState.DENIED
        }
        when (state) {
            PhotoAlbumMediaAccessState.FULL -> {
                updateSelectVisibility(PhotoAlbumMediaAccessState.FULL)
                resetAndLoad()
            }

            PhotoAlbumMediaAccessState.PARTIAL -> {
                updateSelectVisibility(PhotoAlbumMediaAccessState.PARTIAL)
                resetAndLoad()
            }

            PhotoAlbumMediaAccessState.DENIED -> {
                updateSelectVisibility(PhotoAlbumMediaAccessState.DENIED)
                requestPermission()
            }
        }
    }

    /**
     * The tip holding the manage-access button is shown only for partial access.
     */
    internal fun updateSelectVisibility(state: PhotoAlbumMediaAccessState) {
        mViewBinding.partialAccessTip.visibility = if (state == PhotoAlbumMediaAccessState.PARTIAL) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    internal fun requestPermission() {
        XXPermissions.with(context)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                .withPermissionInterceptor().request(PhotoAlbumPermissionCallback(this))
    }

    /**
     * Replaces the adapter's whole list, so callers must pass the already merged list.
     */
    internal fun appendPageItems(list: List<PhotoAlbum>) {
        mAdapter.submitList(list, null)
        if (!listLoaded) {
            listLoaded = true
            mAdapter.isStateViewEnable = true
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.photo_album_popup
    }

    override fun onCreate() {
        super.onCreate()

        mViewBinding = PhotoAlbumPopupBinding.bind(popupImplView)

        mViewBinding.closeIcon.setOnClickListener(
            DispatchClickListener(mViewBinding.closeIcon, emptyArray(), this, 9)
        )

        mViewBinding.manageAccess.setOnClickListener(
            DispatchClickListener(mViewBinding.manageAccess, emptyArray(), this, 10)
        )

        mViewBinding.albumList.layoutManager = QuickGridLayoutManager(context, 3)
        mViewBinding.albumList.addItemDecoration(
            GridSpacingDecoration(
                SizeUtils.dp2px(3f),
                SizeUtils.dp2px(3f)
            )
        )
        mAdapter = PhotoAlbumAdapter().apply {
            isStateViewEnable = false
            setOnItemClickListener(PhotoAlbumPermissionCallback(this@PhotoAlbumPopup))
        }
        // Fires automatically within 5 items of the end and requests the page after the last
        // loaded one; the loading guard stops repeated triggers.
        val loadMoreAdapter = LoadMoreAdapter()
        loadMoreAdapter.onLoadMore = {
            loadSystemAlbumImage(page + 1)
        }
        mAdapterHelper = AdapterHelper(mAdapter, loadMoreAdapter, ConcatAdapter.Config.DEFAULT)
        loadMoreAdapter.isAutoLoadMore = true
        loadMoreAdapter.preloadSize = 5
        loadMoreAdapter.loadState = LoadStateNone
        mViewBinding.albumList.adapter = mAdapterHelper.adapter
    }

    fun setOnItemClickClickListener(listener: ((BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit)?) {
        this.onItemClickListener = listener
    }

    internal var onItemClickListener: ((BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit)? =
        null

    companion object {
        const val NONE = 0
    }
}
