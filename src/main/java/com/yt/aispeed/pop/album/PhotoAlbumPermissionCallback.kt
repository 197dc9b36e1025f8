/*
 * Routes taps and media-permission results for PhotoAlbumPopup. A tap closes the popup, then gives
 * the tapped item to the popup's click listener. When a permission request succeeds, the granted
 * image permissions are mapped to one access state. The popup is told that state first. Then
 * either its paging fields and list are cleared, or a fresh load starts.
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
 * PhotoAlbumPopup 的点击与权限回调。
 */
class PhotoAlbumPermissionCallback(val popup: PhotoAlbumPopup) :
    BaseQuickAdapter.OnItemClickListener<Any>, OnPermissionCallback {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        // The listener runs only in the dismissWith callback. The safe cast passes null when the
        // item at that position is not a PhotoAlbum.
        popup.dismissWith { (adapter.getItem(position) as? PhotoAlbum)?.let { popup.onItemClickListener?.invoke(adapter, view, it) } }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        val permissionContext = popup.context

        val hasFullImagePermission33 = XXPermissions.isGranted(
            permissionContext,
            Permission.READ_MEDIA_IMAGES
        )

        val hasPartialImagePermission34 = XXPermissions.isGranted(
            permissionContext,
            Permission.READ_MEDIA_VISUAL_USER_SELECTED
        )

        val hasLegacyStoragePermission = XXPermissions.isGranted(
            permissionContext,
            Permission.READ_EXTERNAL_STORAGE
        )

        // Branch order sets priority. Full image access wins over partial access. On API 34 with
        // only READ_MEDIA_VISUAL_USER_SELECTED granted, the result is PARTIAL.
        // READ_EXTERNAL_STORAGE alone gives FULL on any API level.
        val accessState = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasFullImagePermission33 -> {
                PhotoAlbumMediaAccessState.FULL
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && hasPartialImagePermission34 -> {
                PhotoAlbumMediaAccessState.PARTIAL
            }

            hasLegacyStoragePermission -> {
                PhotoAlbumMediaAccessState.FULL
            }

            else -> PhotoAlbumMediaAccessState.DENIED
        }

        popup.updateSelectVisibility(accessState)

        // When access is DENIED, paging is reset to page 1 with nothing more to load. An empty
        // page is appended and the load state is marked complete, so the list stays empty and no
        // paging load is triggered. The return skips resetAndLoad.
        if (accessState == PhotoAlbumMediaAccessState.DENIED) {
            popup.page = 1
            popup.hasMore = false
            popup.loading = false
            popup.appendPageItems(emptyList())
            popup.mAdapterHelper.loadMoreAdapter?.loadState = LoadState.NotLoading(true)
            return
        }
        popup.resetAndLoad()
    }

}
