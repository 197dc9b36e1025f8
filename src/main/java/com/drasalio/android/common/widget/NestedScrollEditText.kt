/*
 * An edit text that works as a nested-scrolling child. Each vertical drag step is first offered to
 * the parent as pre-scroll. What is left scrolls the text within its range, and the remainder goes
 * to the parent through dispatchNestedScroll. On release the velocity is passed only to the parent
 * as a pre-fling and fling; the text itself never flings. A selection change arms a single
 * automatic scroll to the cursor. That scroll is blocked during a drag, so the text does not jump
 * back to the cursor while dragged.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.max

class NestedScrollEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), NestedScrollingChild {

    private val scrollingChildHelper = NestedScrollingChildHelper(this)
    private var lastMotionY = 0f
    /**
     * Reused every move. The parent writes the x and y it consumed into it.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * How far this view moved on screen because the parent scrolled. It is used to correct
     * lastMotionY.
     */
    private val scrollOffset = IntArray(2)
    private var velocityTracker: VelocityTracker? = null
    /**
     * The pointer from the down, or the remaining one after it lifts. Moves read only this
     * pointer's Y.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * True during a drag or after setAutoScrollEnabled(false). While true, bringPointIntoView does
     * nothing.
     */
    private var autoScrollBlocked = false
    private var autoScrollDisabled = false
    private var selectionScrollPending = false
    private var isDragging = false

    /**
     * The text layout height minus the inner view height, or 0 before layout.
     */
    private val scrollRange: Int
        get() = layout?.let { valu ->
            max(0, valu.height - (height - paddingTop - paddingBottom))
        } ?: 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    init {
        isNestedScrollingEnabled = true
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun isNestedScrollingEnabled(): Boolean = scrollingChildHelper.isNestedScrollingEnabled

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        scrollingChildHelper.setNestedScrollingEnabled(enabled)
    }

    /**
     * Passes zero maximum overscroll, so framework-driven scrolls stay within range.
     */
    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            0,
            0,
            isTouchEvent
        )
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        selectionScrollPending = true
    }

    /**
     * Scrolls at most once per selection change, and never while blocked. A second call after one
     * selection change returns false.
     */
    override fun bringPointIntoView(offset: Int): Boolean {
        if (autoScrollBlocked || !selectionScrollPending) return false
        selectionScrollPending = false
        return super.bringPointIntoView(offset)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val vtev = MotionEvent.obtain(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastMotionY = event.y
                isDragging = false
                autoScrollBlocked = autoScrollDisabled
                // Reuses the tracker if one exists, otherwise obtains a new one.
                velocityTracker?.clear() ?: run {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
                // Axis value 2 is ViewCompat.SCROLL_AXIS_VERTICAL.
                scrollingChildHelper.startNestedScroll(2, ViewCompat.TYPE_TOUCH)
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = event.findPointerIndex(activePointerId)
                // If the tracked pointer is gone, the move is dropped and super is not called.
                if (activePointerIndex < 0) {
                    vtev.recycle()
                    return false
                }
                val y = event.getY(activePointerIndex)
                var deltaY = (lastMotionY - y).toInt()
                velocityTracker?.addMovement(event)
                scrollConsumed.fill(0)
                if (scrollingChildHelper.dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                    // The parent's share is removed first. Example: a delta of 30 with 10 consumed
                    // leaves 20.
                    deltaY -= scrollConsumed[1]
                    lastMotionY -= scrollConsumed[1] + scrollOffset[1]
                }
                // The slop is checked against what remains after the parent's pre-scroll.
                if (!isDragging && abs(deltaY) > touchSlop) {
                    isDragging = true
                    // Blocks the jump back to the cursor that a selection change would otherwise
                    // trigger mid-drag.
                    autoScrollBlocked = true
                    selectionScrollPending = false
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (isDragging) {
                    val preHandledScroll = handleScrollInsideText(deltaY)
                    val localDeltaY = preHandledScroll.first
                    val leftoverDelta = preHandledScroll.second

                    if (localDeltaY != 0) {
                        scrollBy(0, localDeltaY)
                    }
                    val preScrollOffsetY = scrollOffset[1]
                    // The remainder goes to the parent even when it is zero.
                    scrollingChildHelper.dispatchNestedScroll(0, localDeltaY, 0, leftoverDelta, scrollOffset, ViewCompat.TYPE_TOUCH, null)
                    // Subtracting the offsets keeps the parent's movement of this view from
                    // counting as finger motion.
                    lastMotionY = y - preScrollOffsetY - scrollOffset[1]
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    // Another finger takes over as the tracked pointer.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastMotionY = event.getY(newPointerIndex)
                    velocityTracker?.clear()
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                velocityTracker?.apply {
                    addMovement(event)
                    computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    // Negated so that a positive value means the content moves down.
                    val velocityY = -getYVelocity(activePointerId).toInt()
                    if (abs(velocityY) > minFlingVelocity) {
                        val velocityYf = velocityY.toFloat()
                        // The parent gets the pre-fling first. A fling is dispatched, reported as
                        // not consumed, only if the parent did not take the pre-fling.
                        if (!scrollingChildHelper.dispatchNestedPreFling(0f, velocityYf)) {
                            scrollingChildHelper.dispatchNestedFling(0f, velocityYf, false)
                        }
                    }
                    recycle()
                    velocityTracker = null
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
                autoScrollBlocked = autoScrollDisabled
                scrollingChildHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        }
        vtev.recycle()
        // super still sees every event, so cursor placement and selection keep working. Returning
        // true keeps the event stream coming.
        super.onTouchEvent(event)
        return true
    }

    /**
     * Splits a delta into the part the text can scroll and the remainder. Examples with range 340:
     * scrollY 330 and delta 25 give (10, 15); scrollY 30 and delta -40 give (-30, -10). A negative
     * scrollY counts as 0.
     */
    private fun handleScrollInsideText(deltaY: Int): Pair<Int, Int> {
        val range = scrollRange
        var y = scrollY
        var localDelta = 0
        var unconsumed = 0
        if (deltaY > 0) {
            var down0 = range - y
            if (down0 < 0) down0 = 0
            localDelta = if (deltaY <= down0) deltaY else down0
            unconsumed = deltaY - localDelta
        } else if (deltaY < 0) {
            if (y < 0) y = 0
            localDelta = if (-deltaY <= y) deltaY else -y
            unconsumed = deltaY - localDelta
        }
        return Pair(localDelta, unconsumed)
    }

    fun isScrollSuppressed(): Boolean = isDragging || autoScrollBlocked

    /**
     * Enabling also re-arms the pending scroll, so the next bringPointIntoView moves to the
     * cursor.
     */
    fun setAutoScrollEnabled(enabled: Boolean) {
        autoScrollDisabled = !enabled
        autoScrollBlocked = !enabled
        if (enabled) {
            selectionScrollPending = true
        }
    }
}
