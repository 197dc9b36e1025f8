/*
 * Watches an activity's window for the soft keyboard: on every layout of the decor view it
 * compares the visible frame with the window height, and when the keyboard appears, changes
 * height or disappears it tells the listener the keyboard's height (0 once hidden). The account
 * cancellation page uses it to keep the reason popup above the keyboard.
 */
package com.yt.aispeed.feature.mine

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

class SoftKeyBoardListener private constructor(activity: Activity) {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    private val rootView = activity.window.decorView
    private var keyboardHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val hidden = rootView.height - frame.bottom
        // Less than a fifth of the window is taken for bars, not for a keyboard.
        val height = if (hidden > rootView.height / 5) hidden else 0
        if (height == keyboardHeight) return@OnGlobalLayoutListener
        keyboardHeight = height
        if (height > 0) listener?.keyBoardShow(height) else listener?.keyBoardHide(0)
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        /** Starts watching [activity]'s window; the listener lives as long as the window. */
        @JvmStatic
        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            SoftKeyBoardListener(activity).listener = listener
        }
    }
}
