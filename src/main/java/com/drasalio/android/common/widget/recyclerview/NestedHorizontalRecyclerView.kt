/*
 * A horizontal RecyclerView that settles touch conflicts with its parent and stretches elastically
 * at the ends of the list. A down event claims the gesture from the parent. The first move past
 * the touch slop hands a mostly vertical gesture back to the parent and keeps a horizontal one.
 * While the user drags past an end, onTouchEvent shifts the whole view by translationX, damped by
 * elasticFactor and capped at a third of the width. Up or cancel releases the parent and animates
 * the shift back to zero.
 */
package com.drasalio.android.common.widget.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign
import res.Styleable

class NestedHorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Raw screen positions of the down event, used to measure total travel for the direction
     * checks; lastRawX gives the step between move events.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var lastRawX = 0f

    private var allowParentIntercept = true
    private var lockDirection = true
    private var directionRatio = 1.5f
    private var elasticEdge = true
    private var elasticFactor = 0.4f

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isDragging = false
    /**
     * Accumulated edge stretch, copied into translationX; it is nonzero only while the view is
     * pulled past an end.
     */
    private var translationOffset = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.NestedHorizontalRecyclerView)
        allowParentIntercept = a.getBoolean(2, true)
        lockDirection = a.getBoolean(1, true)
        directionRatio = a.getFloat(0, 1.5f)
        elasticEdge = a.getBoolean(3, true)
        elasticFactor = a.getFloat(4, 0.4f)
        a.recycle()

        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = e.rawX
                downRawY = e.rawY
                lastRawX = e.rawX
                isDragging = false
                translationOffset = 0f

                // Stops any spring-back that is still running, so the new touch starts from an
                // unshifted view.
                animate().cancel()
                translationX = 0f

                parent?.requestDisallowInterceptTouchEvent(true)
                // Its result is discarded, but RecyclerView still records the start of the touch
                // for later scrolling.
                super.onInterceptTouchEvent(e)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.rawX - downRawX)
                val dy = abs(e.rawY - downRawY)

                // Example with slop 8 and ratio 1.5: dx 10 and dy 20 give 20 > 15, so the parent
                // gets the gesture, isDragging stays false and the next move is checked again. dx
                // 20 and dy 10 start dragging.
                if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                    // mostly vertical gesture: let the parent take it
                    if (dy > dx * directionRatio) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                    isDragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                resetTranslation()
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val currentRawX = e.rawX
                val deltaX = currentRawX - lastRawX
                lastRawX = currentRawX

                // Even mid-drag the parent may take over once the gesture turns vertical, but only
                // while no stretch is showing.
                if (lockDirection && isDragging) {
                    val dx = abs(e.rawX - downRawX)
                    val dy = abs(e.rawY - downRawY)
                    if (dy > dx * directionRatio && translationX == 0f) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }

                val canLeft = canScrollHorizontally(-1)
                val canRight = canScrollHorizontally(1)

                // dragging past the start or end of the list
                val edgeForce =
                    (deltaX > 0 && !canLeft) ||
                    (deltaX < 0 && !canRight)

                if (edgeForce) {
                    if (elasticEdge) {
                        parent?.requestDisallowInterceptTouchEvent(true)

                        // Example: with factor 0.4, a 50 px finger step moves the view 20 px.
                        translationOffset += deltaX * elasticFactor

                        // elastic offset is limited to a third of the width
                        val maxOffset = width / 3f
                        if (abs(translationOffset) > maxOffset) {
                            // Example: width 900 caps the offset at 300 px and keeps its sign.
                            translationOffset = maxOffset * sign(translationOffset)
                        }

                        translationX = translationOffset
                    } else if (allowParentIntercept) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    // Moving back from an end first undoes the stretch at full rate. The sign
                    // check keeps the offset from crossing zero, so translationX 30 with a step of
                    // -40 lands at 0, not -10.
                    if (translationOffset != 0f) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        translationOffset += deltaX
                        if (translationX > 0f && translationOffset < 0f ||
                            translationX < 0f && translationOffset > 0f
                        ) {
                            translationOffset = 0f
                        }
                        translationX = translationOffset
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                resetTranslation()
            }
        }
        return super.onTouchEvent(e)
    }

    private fun resetTranslation() {
        parent?.requestDisallowInterceptTouchEvent(false)
        isDragging = false

        // An unshifted view needs no animation; otherwise it eases back over 300 ms.
        if (translationX == 0f) return

        animate()
            .translationX(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // The offset clears at once, while translationX reaches zero only as the animation runs.
        translationOffset = 0f
    }
}
