/*
 * Resizes the popup's text area when the soft keyboard opens or closes. It also toggles the cursor
 * and decides whether the clear button or the character counter is visible.
 */
package com.yt.aispeed.pop.config.create_story_video

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui2.ViewUtils

class AiExtendPopupSoftInputListener(private val popup: AiExtendPopup) :
    KeyboardUtils.OnSoftInputChangedListener {

    override fun onSoftInputChanged(p: Int) {
        // p is the keyboard height. If ScreenUtils.getScreenHeight() returned 2000 the threshold would be 300, so p =
        // 800 means open and p = 0 means closed.
        if (p > (ScreenUtils.getScreenHeight() * 0.15f)) {
            popup.binding.contentEditText.isCursorVisible = true
            val layoutParams = popup.binding.contentLayout.layoutParams
            layoutParams.height = SizeUtils.dp2px(150f)
            popup.binding.contentLayout.layoutParams = layoutParams
            // The container must lay out again so the new height takes effect.
            popup.binding.container.requestLayout()
            ViewUtils.hide(popup.binding.clearText)
            ViewUtils.show(popup.binding.countText)
        } else {
            popup.binding.contentEditText.clearFocus()
            popup.binding.contentEditText.isCursorVisible = false
            val layoutParams = popup.binding.contentLayout.layoutParams
            layoutParams.height = SizeUtils.dp2px(368f)
            popup.binding.contentLayout.layoutParams = layoutParams
            popup.binding.container.requestLayout()
            // The clear button appears only when there is text to clear; the counter is hidden
            // either way while the keyboard is closed.
            if (!popup.binding.contentEditText.text.isNullOrEmpty() && popup.binding.contentEditText.text.isNullOrEmpty() == false && popup.binding.contentEditText.text.toString().length > 0) {
                ViewUtils.show(popup.binding.clearText)
                ViewUtils.hide(popup.binding.countText)
            } else {
                ViewUtils.hide(popup.binding.clearText)
                ViewUtils.hide(popup.binding.countText)
            }
        }
    }
}
