/*
 * Handles clicks for PhotoAlbumMultipleChoicePopup, with the behaviour picked by kind. Kind 0
 * requests permission. Any other kind collects the selected items, dismisses the popup and passes
 * them to onSelected.
 */
package com.yt.aispeed.pop.album

import android.view.View
import app.ui2.LoginGuard
import app.ui2.isClickAllowed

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
                // isClickAllowed also agrees.
                if (view.isClickable && view.isClickAllowed()) {
                    view.isClickable = false
                    // 500ms 后恢复可点击，防止重复点击
                    view.postDelayed({ view.isClickable = true }, 500L)
                    popup.requestPermission()
                }
            }

            else -> {
                if (view.isClickable && view.isClickAllowed()) {
                    view.isClickable = false
                    view.postDelayed({ view.isClickable = true }, 500L)
                    // The selection is read before dismissing, and onSelected runs only after the
                    // dismiss finishes.
                    val selectedList = popup.mAdapter.items.filter { item -> item.isSelect }
                    popup.dismissWith {
                        popup.onSelected(selectedList)
                    }
                }
            }
        }
    }
}
