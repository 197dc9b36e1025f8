/*
 * Receives one page of PictureSelector query results and hands it to one of three popups, chosen
 * by kind: 0 goes to PhotoAlbumMultipleChoicePopup, 1 to PhotoAlbumPopup and anything else to
 * VideoAlbumPopup. The popup is cast to that class, so a mismatched kind throws
 * ClassCastException. Each branch maps LocalMedia to PhotoAlbum and then continues on the main
 * thread in the popup's lifecycle scope.
 */
package com.yt.aispeed.pop.album

import androidx.lifecycle.coroutineScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.PhotoAlbum
import com.chad.library.adapter4.loadState.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.session.AccountManager

/** 相册媒体查询结果监听器。 */
class AlbumQueryResultListener(
    private val popup: BottomPopupView,
    private val page: Int,
    private val kind: Int
) : OnQueryDataResultListener<LocalMedia>() {
    override fun onComplete(result: ArrayList<LocalMedia>?, isHasMore: Boolean) {
        when (kind) {
            0 -> {
                val multipleChoicePopup = popup as PhotoAlbumMultipleChoicePopup
                // A null result is treated as an empty page.
                val list = result.orEmpty().map { PhotoAlbum(it) }
                multipleChoicePopup.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    multipleChoicePopup.applyLoadedPage(page, list)
                }
            }

            1 -> {
                val photoPopup = popup as PhotoAlbumPopup
                val list = result.orEmpty().map { PhotoAlbum(it, isSelect = false) }
                photoPopup.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    PhotoAlbumPageMerge(page, photoPopup, list).merge()
                }
            }

            else -> {
                val videoPopup = popup as VideoAlbumPopup
                val list = result.orEmpty().map { PhotoAlbum(it, isSelect = false) }
                videoPopup.lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    // Page 1 starts from nothing. Later pages keep the rows the adapter already
                    // shows and append the new ones.
                    val currentList = if (page == 1) emptyList() else videoPopup.mAdapter.items.filterIsInstance<PhotoAlbum>()
                    val preList =
                        if (page == 1 && list.isNotEmpty() && !AccountManager.isVip()) videoPopup.list else emptyList()
                    val newList = if (page <= 1) {
                        buildList {
                            addAll(preList)
                            addAll(list)
                        }
                    } else {
                        buildList {
                            addAll(currentList)
                            addAll(list)
                        }
                    }
                    if (list.isNotEmpty()) {
                        videoPopup.page = page
                    }
                    // Measured against the 60-row page size: 60 rows means another page may exist,
                    // while 42 rows means the end was reached.
                    videoPopup.hasMore = list.size >= 60
                    // Cleared before the list is submitted, so the next load-more request is
                    // accepted.
                    videoPopup.loading = false
                    videoPopup.submitList(newList)
                    // An empty list leaves the footer Idle. Otherwise NotLoading receives
                    // !hasMore, so a short page marks the end.
                    videoPopup.mAdapterHelper.loadMoreAdapter?.loadState =
                        when {
                            newList.isEmpty() -> LoadState.None
                            else -> LoadState.NotLoading(!videoPopup.hasMore)
                        }
                }
            }
        }
    }
}
