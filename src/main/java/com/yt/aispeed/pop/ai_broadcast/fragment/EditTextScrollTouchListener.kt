/*
 * Lets a multi-line text field scroll its own text while it sits inside a scrolling page: while a
 * finger is down on a field that can scroll, the parents are asked not to take the gesture; on
 * release or cancel they get it back. The touch is never consumed, so focus and the cursor work
 * as usual.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class EditTextScrollTouchListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val canScroll = view.canScrollVertically(1) || view.canScrollVertically(-1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                if (canScroll) view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
