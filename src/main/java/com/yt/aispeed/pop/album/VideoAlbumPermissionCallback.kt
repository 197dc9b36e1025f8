/*
 * Routes taps and media-permission results for VideoAlbumPopup. It mirrors the photo callback but
 * checks READ_MEDIA_VIDEO instead of READ_MEDIA_IMAGES. A tap dismisses the popup and then reports
 * the item. A granted request is turned into an access state, which drives the partial-access
 * banner. That state then decides whether the list is emptied or refreshed.
 */
package com.yt.aispeed.pop.album

import android.os.Build
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * VideoAlbumPopup 的点击与权限回调。
 */
class VideoAlbumPermissionCallback(val popup: VideoAlbumPopup) :
    BaseQuickAdapter.OnItemClickListener<Any>, OnPermissionCallback {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        // The item reaches the listener only after dismissal. Anything other than a PhotoAlbum
        // arrives as null.
        popup.dismissWith { (adapter.getItem(position) as? PhotoAlbum)?.let { popup.onItemClickListener?.invoke(adapter, view, it) } }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        val permissionContext = popup.context

        val hasFullVideoPermission33 = XXPermissions.isGranted(
            permissionContext,
            Permission.READ_MEDIA_VIDEO
        )
        val hasPartialPermission34 = XXPermissions.isGranted(
            permissionContext,
            Permission.READ_MEDIA_VISUAL_USER_SELECTED
        )
        val hasLegacyStoragePermission = XXPermissions.isGranted(
            permissionContext,
            Permission.READ_EXTERNAL_STORAGE
        )

        // Full video access is checked first, then partial user-selected access on API 34 and up.
        // Legacy storage permission counts as FULL. For example, API 33 with only
        // READ_EXTERNAL_STORAGE granted yields FULL.
        val accessState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasFullVideoPermission33 -> {
                PhotoAlbumMediaAccessState.FULL
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && hasPartialPermission34 -> {
                PhotoAlbumMediaAccessState.PARTIAL
            }

            hasLegacyStoragePermission -> PhotoAlbumMediaAccessState.FULL
            else -> PhotoAlbumMediaAccessState.DENIED
        }

        popup.updatePartialAccessBanner(accessState)

        // A denied result resets page, hasMore and loading. It also submits an empty list and
        // marks loading complete, so no pages are requested. Any other state calls refresh to
        // start again.
        if (accessState == PhotoAlbumMediaAccessState.DENIED) {
            popup.page = 1
            popup.hasMore = false
            popup.loading = false
            popup.submitList(emptyList())
            popup.mAdapterHelper.loadMoreAdapter?.loadState = LoadState.NotLoading(true)
            return
        } else {
            popup.refresh()
        }
    }

}
