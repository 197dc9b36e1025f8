/*
 * Combines one newly loaded page of images with what the popup already shows, then updates the
 * popup's paging fields and load-more indicator. On page 1 the list starts over, with the popup's
 * own list placed first only when the page is non-empty and the user is not VIP. Later pages are
 * appended to the current adapter items.
 */
package com.yt.aispeed.pop.album

import app.session.AccountManager
import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading

class PhotoAlbumPageMerge(
    private val page: Int,
    private val popup: PhotoAlbumPopup,
    private val pageItems: List<PhotoAlbum>
) {
    fun merge() {
        val currentItems: List<PhotoAlbum> = if (page == 1) {
            emptyList()
        } else {
            popup.mAdapter.items.filterIsInstance<PhotoAlbum>()
        }
        val finderItem: List<PhotoAlbum> = if (page == 1 && pageItems.isNotEmpty() && !AccountManager.isVip()) {
            popup.list
        } else {
            emptyList()
        }

        val merged = if (page <= 1) {
            buildList {
                addAll(finderItem)
                addAll(pageItems)
            }
        } else {
            buildList {
                addAll(currentItems)
                addAll(pageItems)
            }
        }
        // A full page means more may follow: 60 items sets hasMore true, 59 ends paging, and an
        // empty page leaves page unchanged.
        popup.page = if (pageItems.isNotEmpty()) page else popup.page
        popup.hasMore = pageItems.size >= 60
        popup.loading = false

        popup.appendPageItems(merged)
        val adapterHelper = popup.mAdapterHelper
        // An empty list clears the indicator; otherwise it shows end-of-list once hasMore is
        // false.
        val loadState: LoadState = if (merged.isEmpty()) LoadStateNone else LoadStateNotLoading(!popup.hasMore)
        adapterHelper.loadMoreAdapter?.loadState = loadState
    }
}
