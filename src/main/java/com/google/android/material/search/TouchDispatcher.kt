/*
 * Routes touch events to one of three targets chosen by kind, casting target again on every event
 * and always returning false so the view's own touch handling still runs. Kind 0 drops search
 * focus and the keyboard when the soft input mode adjusts nothing. Kind 1 toggles a dropdown on
 * each finger lift and stamps the time, so the next lift can tell whether it came soon after. Any
 * other kind pauses a pager's auto-loop on touch down and stores the start coordinate that later
 * move events measure against the adapter's touch slop.
 */
package com.google.android.material.search

import android.view.MotionEvent
import android.view.View

/**
 * Shared OnTouchListener; [kind] selects the behaviour for [target]:
 *   0 = com.google.android.material.search.SearchView
 *   1 = com.google.android.material.textfield.DropdownMenuEndIconDelegate
 *   other = com.smart.adapter.SmartPagerAdapter
 */
class TouchDispatcher(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    /**
     * Every branch returns false, so the listener never consumes the event and later listeners and
     * the view still see it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                val searchView = target as com.google.android.material.search.SearchView
                val e = com.google.android.material.search.SearchView.E
                // Focus is cleared only when isAdjustNothingSoftInputMode is true; in any other
                // mode the touch passes through with focus unchanged.
                if (searchView.isAdjustNothingSoftInputMode()) {
                    searchView.clearFocusAndHideKeyboard()
                }
                false
            }
            1 -> {
                val editText = target as com.google.android.material.textfield.DropdownMenuEndIconDelegate
                // Only ACTION_UP is handled, and event is asserted non-null, so a null event
                // throws here.
                if (event!!.action == android.view.MotionEvent.ACTION_UP) {
                    val uptimeMillis = android.os.SystemClock.uptimeMillis()
                    val lastMotionUpTime = editText.dropdownPopupActivatedAt
                    // The time since the last activation decides whether the dirty flag is reset:
                    // activated at 1000 and lifted at 1200 gives 200, inside the window, so the
                    // flag stays true; lifted at 1400 gives 400, above 300, so it is cleared. A
                    // negative gap also clears it.
                    if (uptimeMillis - lastMotionUpTime < 0L || uptimeMillis - lastMotionUpTime > 300L) {
                        editText.dropdownPopupDirty = false
                    }
                    editText.showHideDropdown()
                    // The flag and the uptime stamp are set after the toggle, so the next
                    // ACTION_UP measures its gap from this one.
                    editText.dropdownPopupDirty = true
                    editText.dropdownPopupActivatedAt = android.os.SystemClock.uptimeMillis()
                }
                false
            }
            else -> {
                val adapter = target as com.smart.adapter.SmartViewPager2Adapter
                val touchSlop: Float = adapter.touchSlop.toFloat()
                val viewPager2: androidx.viewpager2.widget.ViewPager2? = adapter.mViewPager2
                val action: Int? = event?.getAction()
                // Action 0 is ACTION_DOWN: any running auto-loop is stopped before the start point
                // is recorded.
                if (action != null && action == 0) {
                    val loopTask: com.smart.adapter.ViewPagerLoopTask? =
                        adapter.loopTask.value as com.smart.adapter.ViewPagerLoopTask?
                    if (loopTask != null) {
                        adapter.stopLoop()
                    }
                    // mViewPager2 must be set before touches arrive; a null pager throws the same
                    // error a lateinit read would.
                    if (viewPager2 == null) throw kotlin.UninitializedPropertyAccessException("lateinit property mViewPager2 has not been initialized")
                    // Remember where the touch started along the pager's scroll axis
                    adapter.touchStart = if (viewPager2.getOrientation() == 0) {
                        event!!.getX().toInt()
                    } else {
                        event!!.getY().toInt()
                    }
                } else if (action != null && action == 2) {
                    if (viewPager2 == null) throw kotlin.UninitializedPropertyAccessException("lateinit property mViewPager2 has not been initialized")
                    // Orientation 0 is horizontal, so X is compared; any other orientation
                    // compares Y.
                    if (viewPager2.getOrientation() == 0) {
                        val x = event!!.getX()
                        val q = adapter.touchStart
                        if (q - x > touchSlop) {
                            viewPager2.getCurrentItem()
                            adapter.getItemCount()
                        }
                        if (event.getX() - q > touchSlop) {
                            viewPager2.getCurrentItem()
                        }
                    } else {
                        val y = event!!.getY()
                        val q2 = adapter.touchStart
                        if (q2 - y > touchSlop) {
                            viewPager2.getCurrentItem()
                            adapter.getItemCount()
                        }
                        if (event.getY() - q2 > touchSlop) {
                            viewPager2.getCurrentItem()
                        }
                    }
                } else if (action == 3 || action == 1) {
                    if (adapter.smartInfo == null) throw kotlin.UninitializedPropertyAccessException("lateinit property smartInfo has not been initialized")
                }
                false
            }
        }
    }
}
