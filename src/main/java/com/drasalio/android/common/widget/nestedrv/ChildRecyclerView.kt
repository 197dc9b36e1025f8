/*
 * A RecyclerView meant to sit inside a ParentRecyclerView, which it hands upward inertia back to.
 * fling records upward (negative) velocities. When scrolling settles to idle at the top with a
 * recorded velocity, the listener flings the nearest ParentRecyclerView ancestor.
 * dispatchTouchEvent lets the parent intercept again while this list sits at its top and the move
 * is mostly vertical.
 */
package com.drasalio.android.common.widget.nestedrv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 子RecyclerView
 */
class ChildRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var parentRecyclerView: ParentRecyclerView? = null
    private var downX: Int = 0
    private var downY: Int = 0
    /**
     * Nonzero only after a successful upward fling. It is cleared on ACTION_DOWN and after a
     * handoff.
     */
    private var pendingFlingVelocity = 0 // 子列表接收组合手势时的滑动速度，给到父列表滚动用

    init {
        overScrollMode = View.OVER_SCROLL_NEVER

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 这里的分支处理是处理手指不碰屏幕在惯性滚动下父子列表的接力
                if (newState == SCROLL_STATE_IDLE) {
                    // 子列表惯性滚动到顶，到了SCROLL_STATE_IDLE状态时走进来
                    // 这里需要处理：父列表没有到顶，但是子列表惯性滚动到顶
                    if (parentRecyclerView == null) {
                        // The ancestor is looked up on the first idle and cached. It stays null
                        // when none exists, and then no handoff happens.
                        var parent = parent
                        while (parent != null) {
                            if (parent is ParentRecyclerView) {
                                parentRecyclerView = parent
                                break
                            }
                            parent = parent.parent
                        }
                    }
                    parentRecyclerView?.let {
                        // Hands off only when the child has reached its top and the settle
                        // followed a recorded upward fling.
                        if (!canScrollVertically(-1) && pendingFlingVelocity != 0) {
                            val lastVelocity = NestedOverScroller.getScrollVelocity(this@ChildRecyclerView)
                            val percent: Float
                            val velocity: Float
                            // Example: if reflection returns 0 and pending is -4000, percent is
                            // 0.5 and the parent gets a fling of -2000. A reflected -3000 gives
                            // -1950 instead.
                            if (abs(lastVelocity) <= 2e-5f) {
                                // 如果获取AOSP惯性滚动中的实时速度失败，就用pendingFlingVelocity，减小滑动速率
                                percent = 0.5f
                                velocity = pendingFlingVelocity.toFloat()
                            } else {
                                percent = 0.65f
                                velocity = lastVelocity
                            }

                            val calVelocity = percent * velocity

                            parentRecyclerView?.fling(0, calVelocity.toInt())
                            // Cleared so a later idle state does not fling the parent again.
                            pendingFlingVelocity = 0
                        }
                    }
                }
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_DOWN) {
            pendingFlingVelocity = 0
        }

        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        // Any non-MOVE event resets the reference point, so dx and dy measure from the last down,
        // up or pointer event.
        if (ev.action != MotionEvent.ACTION_MOVE) {
            downX = x
            downY = y
        }

        val dx = x - downX
        val dy = y - downY
        // Undoes a disallow-intercept request only at the top and only for mostly vertical
        // movement. ParentRecyclerView then decides in onInterceptTouchEvent.
        if (!canScrollVertically(-1)) {
            // 子rv必须在到顶的情况
            if (abs(dx) <= abs(dy)) {
                // parent需要能够截下事件
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 这里需要保存子列表发生惯性滚动的行为
     * */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // A detached list refuses the fling and leaves pendingFlingVelocity as it was.
        if (!isAttachedToWindow) return false

        val flingSuccess = super.fling(velocityX, velocityY)

        // 当前只考虑负向fling
        pendingFlingVelocity = if (flingSuccess && velocityY < 0) {
            velocityY
        } else {
            0
        }

        return flingSuccess
    }
}
