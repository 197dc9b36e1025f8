/*
 * Handles clicks for PhotoAlbumMultipleChoicePopup, with the behaviour picked by kind. Kind 0
 * requests permission. Any other kind collects the selected items, dismisses the popup and passes
 * them to the popup's item-click listener.
 */
package com.yt.aispeed.pop.album

import android.view.View
import app.ui2.LoginGuard
import app.ui2.shouldHandleViewClick

class AlbumClickListener(
    private val view: View,
    private val states: Array<LoginGuard>,
    private val popup: PhotoAlbumMultipleChoicePopup,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A tap counts only when the view passed to onClick is clickable and
                // shouldHandleViewClick also agrees.
                if (view.isClickable && view.shouldHandleViewClick()) {
                    view.isClickable = false
                    // 500ms 后恢复可点击，防止重复点击
                    view.postDelayed({ view.isClickable = true }, 500L)
                    popup.requestPermission()
                }
            }

            else -> {
                if (view.isClickable && view.shouldHandleViewClick()) {
                    view.isClickable = false
                    view.postDelayed({ view.isClickable = true }, 500L)
                    // The selection is read before dismissing, and the listener runs only after the
                    // dismiss finishes.
                    val selectedList = popup.adapter.items.filter { item -> item.isSelect }
                    popup.dismissWith {
                        popup.onItemClickListener?.invoke(selectedList)
                    }
                }
            }
        }
    }
}
