/*
 * Applies one page query result to the popup. It builds the new item list, updates currentPage,
 * hasMore and loading, submits the list, and then refreshes the load-more footer and the next
 * button.
 */
package com.yt.aispeed.pop.album

import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.loadState.LoadState.None as LoadStateNone
import com.chad.library.adapter4.loadState.LoadState.NotLoading as LoadStateNotLoading

internal fun PhotoAlbumMultipleChoicePopup.applyLoadedPage(targetPage: Int, pageItems: List<PhotoAlbum>) {
    val baseItems = if (targetPage == 1) {
        emptyList()
    } else {
        adapter.items
    }
    val leadingItems = emptyList<PhotoAlbum>()
    // The first page replaces the list; later pages are appended to what is shown
    val mergedItems = if (targetPage <= 1) {
        buildList {
            addAll(leadingItems)
            addAll(pageItems)
        }
    } else {
        buildList {
            addAll(baseItems)
            addAll(pageItems)
        }
    }
    // An empty page leaves currentPage unchanged, so the next load-more requests the same page
    // number again.
    currentPage = if (pageItems.isNotEmpty()) targetPage else currentPage
    // Only a full page counts as having more. For example, 45 items sets hasMore false and the
    // footer shows the end.
    hasMore = pageItems.size >= PhotoAlbumMultipleChoicePopup.PAGE_SIZE
    loading = false
    submitItems(mergedItems)
    // With no items at all, the footer stays in its idle state instead of showing an end marker.
    adapterHelper.loadMoreAdapter?.loadState = if (mergedItems.isEmpty()) LoadStateNone else LoadStateNotLoading(!hasMore)
    updateNextButton()
}
