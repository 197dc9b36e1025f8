/*
 * Extends NestedScrollView with a height cap read from a styled attribute, and with touch routing
 * that passes gestures to an ancestor when this view should not take them. onMeasure narrows the
 * incoming height spec to the cap. onInterceptTouchEvent and onTouchEvent both record the down
 * point in downX and downY, measure later movement against it and switch the parent's
 * requestDisallowInterceptTouchEvent on or off. Horizontal drags past the touch slop go to the
 * parent, and vertical drags stay here while the content can scroll. Lifting or cancelling always
 * releases the parent.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

import kotlin.math.abs

import res.Styleable

class MaxHeightNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private val maxHeight: Int
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        val a = context.obtainStyledAttributes(attrs, Styleable.maxHeightScrollView, 0, 0)
        // Reads index 0 of the styled array; the default 0 leaves the height uncapped, because
        // onMeasure applies the cap only when it is positive.
        maxHeight = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // 先让ScrollView处理事件
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 判断是水平滑动还是垂直滑动
                val dx = abs((ev.x - downX).toDouble()).toFloat()
                val dy = abs((ev.y - downY).toDouble()).toFloat()
                // Horizontal wins only if it both dominates and passes the slop; with slop 16, dx
                // 30 and dy 10 go to the parent, while dx 10 and dy 10 fall through to super.
                if (dx > dy && dx > touchSlop) {
                    // 水平滑动，让父View处理
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                } else if (dy > touchSlop) {
                    // 垂直滑动
                    if (canScrollVertically(1) || canScrollVertically(-1)) {
                        // 可以向上/向下滚动，让ScrollView处理
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 无法滚动，让父View处理
                        parent.requestDisallowInterceptTouchEvent(false)
                        // Reached when the content cannot scroll either way, for example when it
                        // is shorter than the view; returning false leaves the gesture to the
                        // parent.
                        return false
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 限制最大高度
        var heightMeasureSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            if (height > maxHeight || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                // Example: with a cap of 300 px and a parent offering 800 px, the spec becomes
                // AT_MOST 300, so 200 px of content measures at 200; offers at or below the cap
                // pass through unchanged, but an unspecified one, whose size is often 0, is capped
                // as well.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 判断滑动方向
                val dx = abs((ev.x - downX).toDouble()).toFloat()
                val dy = abs((ev.y - downY).toDouble()).toFloat()
                if (dx > dy && dx > touchSlop) {
                    // 水平滑动，让父View处理
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }
                // 检查是否到达边界
                val scrollY = scrollY
                // Only the first child is checked, the single content child a NestedScrollView
                // holds.
                val child: View? = getChildAt(0)
                // The bottom is reached when scrollY equals child height minus view height: a 1000
                // px child in a 300 px view gives 700, and a finger above its down point there
                // releases the parent; at scrollY 0, a finger below its down point does the same.
                if (child != null) {
                    // 到达底部或顶部时让父View处理
                    if ((scrollY >= (child.height - height) && ev.y < downY) ||
                        (scrollY <= 0 && ev.y > downY)
                    ) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing on up or cancel returns interception to ancestors before the next
                // gesture.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(ev)
    }
}
