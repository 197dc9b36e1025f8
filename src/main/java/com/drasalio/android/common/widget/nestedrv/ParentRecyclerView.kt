/*
 * The outer list in a nested pair, which finds its ChildRecyclerView through an
 * INestedParentAdapter. Once the parent can no longer scroll down, onTouchEvent forwards finger
 * movement and release velocity to the child. onInterceptTouchEvent leaves gestures the child can
 * take to the child. fling records downward velocity, and the scroll listener passes it to the
 * child when the parent settles at its bottom; ChildRecyclerView does the reverse handoff upward.
 */
package com.drasalio.android.common.widget.nestedrv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 父RecyclerView
 */
class ParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var interceptDownX: Int = 0
    private var interceptDownY: Int = 0
    /**
     * Raw Y of the previous event seen in dispatchTouchEvent or onTouchEvent, used to compute the
     * per-event offset for the child.
     */
    private var lastTouchY = 0f
    private var isForwarding = false
    /**
     * Sum of every offset passed to the child during the current gesture. This and isForwarding
     * reset on down, up and cancel.
     */
    private var forwardedOffset = 0

    private val touchSlop: Int // touch识别滑动打最小距离
    /**
     * Obtained once per view and reused across gestures, and cleared after each release.
     */
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private val maxFlingVelocity: Int // fling操作需要的最大速率
    private val minFlingVelocity: Int // fling操作需要最小速率,约束fling需要达到速率

    private var pendingFlingVelocity = 0 // 父列表拦截组合手势后，它的惯性滚动速率，给到子列表滚动用

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val config = ViewConfiguration.get(context)
        maxFlingVelocity = config.scaledMaximumFlingVelocity
        minFlingVelocity = config.scaledMinimumFlingVelocity

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    // 父列表惯性滚动到底，到了SCROLL_STATE_IDLE状态时走进来
                    if (!canScrollVertically(DIRECTION_DOWN) && pendingFlingVelocity != 0) {
                        val percent: Float
                        var velocity = NestedOverScroller.getScrollVelocity(this@ParentRecyclerView)
                        if (abs(velocity) <= 2e-05f) {
                            // 如果获取AOSP惯性滚动中的实时速度失败，就用pendingFlingVelocity，减小滑动速率
                            velocity = pendingFlingVelocity.toFloat()
                            percent = 0.5f
                        } else {
                            percent = 0.46f
                        }

                        val calVelocity = percent * velocity
                        val child = findChildRecyclerView()
                        child?.fling(0, calVelocity.toInt())
                    }
                    // Reset on every idle, even when no handoff happened, so an old velocity
                    // cannot fire later.
                    pendingFlingVelocity = 0
                }
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pendingFlingVelocity = 0
                lastTouchY = ev.rawY
                isForwarding = false
                forwardedOffset = 0

                // 对于到底时，且子rv可以向上滚动时，stopScroll
                val child: ChildRecyclerView? = findChildRecyclerView()
                // Stops the parent's own scrolling when it rests at its bottom and the child is
                // scrolled into its content, so the new touch drives the child.
                if (!canScrollVertically(DIRECTION_DOWN) && child != null && child.canScrollVertically(DIRECTION_UP)) {
                    stopScroll()
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isForwarding = false
                forwardedOffset = 0
            }
        }

        // Exceptions thrown by the framework dispatch are printed and reported as unhandled
        // instead of propagating.
        try {
            return super.dispatchTouchEvent(ev)
        } catch (ex: Exception) {
            // 这里会做一个捕获 返回false
            ex.printStackTrace()
            return false
        }
    }

    /**
     * 这里需要保存父列表发生惯性滚动的行为
     * */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val flingSuccess = super.fling(velocityX, velocityY)

        // 当前只考虑正向dy转成给到子列表惯性的fling
        pendingFlingVelocity = if (flingSuccess && velocityY > 0) {
            velocityY
        } else {
            0
        }

        return flingSuccess
    }

    /**
     * 父列表拦截
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        // Non-MOVE events reset the reference point for later MOVE deltas.
        if (event.action != MotionEvent.ACTION_MOVE) {
            interceptDownX = x
            interceptDownY = y
        } else {
            val dx = x - interceptDownX
            val dy = y - interceptDownY
            // 上划、下划
            if (abs(dx) <= abs(dy) && abs(dy) > touchSlop) {
                val child: ChildRecyclerView? = findChildRecyclerView()
                var interceptResult: Boolean
                if (child != null) {
                    // At the parent's bottom, an upward finger move (dy < 0) is left to the child
                    // if the child can scroll further down. Anything else goes to the default
                    // logic.
                    if (!canScrollVertically(DIRECTION_DOWN)) {
                        interceptResult = dy < 0 && child.canScrollVertically(DIRECTION_DOWN)
                        return if (interceptResult) {
                            false
                        } else {
                            super.onInterceptTouchEvent(event)
                        }
                    }
                    // Before the bottom, a downward finger move is left to a child that is
                    // scrolled into its content.
                    if (dy > 0 && child.canScrollVertically(DIRECTION_UP)) {
                        return false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val parentCanScrollVerticallyDown = canScrollVertically(DIRECTION_DOWN)
        val velocityTracker: VelocityTracker = velocityTracker
        if (!parentCanScrollVerticallyDown) {
            val child: ChildRecyclerView? = findChildRecyclerView()
            if (child != null) {
                // Positive when the finger moved up. For example, lastTouchY 800 and rawY 780 give
                // 20, which scrolls the child 20 pixels toward its end.
                val yOffset = (lastTouchY - e.rawY).toInt()
                // The event stays with the child while the finger moves up, or while the child can
                // still scroll toward its top.
                if (yOffset >= 0 || child.canScrollVertically(DIRECTION_UP)) {
                    velocityTracker.addMovement(e)
                    if (e.action == MotionEvent.ACTION_UP) {
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                        val yVelocity = velocityTracker.yVelocity
                        if (abs(yVelocity) > minFlingVelocity) {
                            // Negated because an upward swipe gives a negative yVelocity but must
                            // fling the child toward its end. Releases at or below
                            // minFlingVelocity give no fling.
                            child.fling(0, -yVelocity.toInt())
                        }
                        velocityTracker.clear()
                    } else {
                        child.scrollBy(0, yOffset)
                    }
                    forwardedOffset += yOffset
                    lastTouchY = e.rawY
                    isForwarding = true
                    return true
                }
            }
        }

        lastTouchY = e.rawY
        // After forwarding, the event handed to the framework is shifted by forwardedOffset, the
        // total distance already passed to the child.
        if (isForwarding) {
            val offsetEvent = MotionEvent.obtain(
                    e.downTime, e.eventTime, e.action, e.x, e.y + forwardedOffset, e.metaState)
            val result = super.onTouchEvent(offsetEvent)
            offsetEvent.recycle()
            return result
        }

        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            velocityTracker.clear()
        }

        try {
            return super.onTouchEvent(e)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /**
     * Returns null unless the adapter implements INestedParentAdapter.
     */
    fun findChildRecyclerView(): ChildRecyclerView? {
        val adapter = adapter
        val nestedAdapter: INestedParentAdapter? = if (adapter is INestedParentAdapter) adapter else null
        return nestedAdapter?.getChildRecyclerView()
    }

    companion object {
        /**
         * The signs follow canScrollVertically: -1 asks about the top, 1 about the bottom.
         */
        private const val DIRECTION_UP = -1
        private const val DIRECTION_DOWN = 1
        const val defaultOffset = 0
    }

    /**
     * 滚动到顶部时，子列表也一起回到顶部
     * */
    override fun scrollToPosition(position: Int) {
        // Jumping to the first item also returns the child list to its first item.
        if (position == 0) {
            findChildRecyclerView()?.scrollToPosition(0)
        }
        super.scrollToPosition(position)
    }
}
