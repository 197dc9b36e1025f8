/*
 * An edit text that scrolls its own content by touch: a drag past the touch slop scrolls it, and a
 * drag past either end moves at reduced speed. On release it either flings with the OverScroller,
 * which computeScroll advances frame by frame, or animates back into range with smoothScrollToY.
 * getScrollRange bounds all of this: the laid-out text height minus the inner view height. One
 * optional listener is told after layout, text edits, scroll changes and the end of animations,
 * mostly through post so it reads settled values.
 */
package com.drasalio.android.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import com.ruffian.library.widget.REditText
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class NestedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : REditText(context, attrs) {

    /**
     * Created on the first touch event of a gesture. It is recycled and nulled on up, cancel and
     * detach.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * The Y of the last move that was consumed. The delta lastTouchY minus the current Y is
     * positive when the finger moves up, which scrolls the content down.
     */
    private var lastTouchY = 0f
    private var isDragging = false
    /**
     * Set only once a drag has started, so a plain tap never flings.
     */
    private var isFlingAllowed = false // 是否允许快速滑动
    @JvmField
    internal var scrollListener: OnScrollChangeListener? = null
    private var scrollAnimator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private val scroller: OverScroller = OverScroller(context)
    @JvmField
    internal var scrollEnabled = true 
    /**
     * Density is cut to an integer before the multiply. For example, density 2.75 gives 2 × 50 =
     * 100 px of overscroll allowed during a fling.
     */
    private val overscrollDistance = resources.displayMetrics.density.toInt() * 50
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout runs again whenever the text height or view size changes, so the listener
        // hears about range changes that no scroll caused.
        scheduleScrollCheck(this)
    }
    /**
     * The callback has no arguments. A listener reads canScrollUp, canScrollDown or
     * getScrollProgress itself.
     */
    interface OnScrollChangeListener {
        fun onScrollChanged()
    }

    init {
        // 基本设置
        isVerticalScrollBarEnabled = true
        scrollBarStyle = SCROLLBARS_INSIDE_INSET
        isScrollbarFadingEnabled = true
        overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
        isFocusable = true
        isFocusableInTouchMode = true

        // 监听布局完成，确保在布局后检查滚动范围
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Returns 0 before the first layout. Example: 800 px of text in a 500 px view with 20 px top
     * and bottom padding gives 800 - 460 = 340.
     */
    private fun getScrollRange(): Int {
        return if (layout == null) 0
        else max(0, layout.height - (height - paddingTop - paddingBottom))
    }

    fun canScrollDown(): Boolean {
        val range = getScrollRange()
        // The range is recomputed on every call, so the answer follows text edits.
        return scrollEnabled && scrollY < range
    }

    fun canScrollUp(): Boolean {
        return scrollEnabled && scrollY > 0
    }

    /**
     * The framework calls this during drawing. While the scroller still reports motion, the new Y
     * is applied and another frame is requested. Once computeScrollOffset returns false, the loop
     * stops.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val oldY = scrollY
            val y = scroller.currY
            scrollTo(0, y)
            // The listener is told only when the position really moved.
            if (oldY != y) {
                scrollListener?.let { listener ->
                    // 通知滚动变化
                    val canUp = canScrollUp()
                    val canDown = canScrollDown()
                    listener.onScrollChanged()
                }
            }
            postInvalidateOnAnimation()
        }
    }

    /**
     * Animates over 300 ms with deceleration from the current scrollY to y, which is not clamped.
     * Any earlier animator is cancelled first, so only one drives scrollY at a time. The call does
     * nothing when already at y.
     */
    fun smoothScrollToY(y: Int) {
        val startY = scrollY
        val dy = y - startY
        if (dy == 0) return
        scrollAnimator?.cancel()
        val animator = ValueAnimator.ofInt(startY, y).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val scrolledY = animation.animatedValue as Int
                scrollTo(0, scrolledY)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Each intermediate scrollTo already notifies through the onScrollChanged
                // override. This adds one call once the final position is set.
                override fun onAnimationEnd(animation: Animator) {
                    scrollListener?.let { listener ->
                        val scrollY = scrollY
                        val canUp = canScrollUp()
                        val canDown = canScrollDown()
                        listener.onScrollChanged()
                    }
                }
            })
        }
        animator.start()
        // Kept so the next call or onDetachedFromWindow can cancel it.
        scrollAnimator = animator
    }

    /**
     * Does nothing when the content fits in the view.
     */
    fun smoothScrollToBottom() {
        val maxScroll = getScrollRange()
        if (maxScroll > 0) smoothScrollToY(maxScroll)
    }

    /**
     * Runs for every scrollTo and scrollBy, including fling and animation steps. Posting delays
     * the listener until the current pass is done.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        post {
            scrollListener?.let { listener ->
                val scrollY = scrollY
                val canUp = canScrollUp()
                val canDown = canScrollDown()
                val range = getScrollRange()
                listener.onScrollChanged()
            }
        }
    }

    /**
     * Edits change the layout height and so the scroll range. The post lets the new layout exist
     * before the listener reads it.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        post {
            scrollListener?.let { listener ->
                listener.onScrollChanged()
            }
        }
    }

    /**
     * Example: scrollY 170 with range 340 gives 0.5. When the content fits, the result is 0.
     * During a rubber-band pull, scrollY lies outside 0..range, so the value can drop below 0 or
     * exceed 1.
     */
    fun getScrollProgress(): Float {
        val range = getScrollRange()
        return if (range > 0) scrollY / range.toFloat() else 0f
    }

    /**
     * Returns an empty string when nothing is selected, which covers start == end, including both
     * -1.
     */
    fun getSelectedText(): String {
        val start = min(selectionStart, selectionEnd)
        val end = max(selectionStart, selectionEnd)
        return if (start == end || text == null) ""
        else text!!.subSequence(start, end).toString()
    }

    /**
     * Returns the selection start, which is -1 when there is no selection.
     */
    fun getCursorPosition(): Int {
        return selectionStart
    }

    /**
     * Returns the wrapped display line holding the cursor, taken from the Layout, not the whole
     * logical paragraph. A missing layout, no cursor or any exception gives an empty string.
     */
    fun getCurrentLineText(): String {
        try {
            val layout = layout ?: return ""
            val cursorPosition = getCursorPosition()
            if (cursorPosition < 0) return ""
            val lineIndex = layout.getLineForOffset(cursorPosition)
            val lineStart = layout.getLineStart(lineIndex)
            val lineEnd = layout.getLineEnd(lineIndex)
            return text?.subSequence(lineStart, lineEnd)?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Removes the layout listener and stops the fling and the animator, so none of them touches
     * the view after it leaves the window; onAttachedToWindow adds the listener back.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        velocityTracker?.recycle()
        velocityTracker = null
        scroller.abortAnimation()
        scrollAnimator?.cancel()
    }

    /**
     * Matches on event.action rather than actionMasked. Secondary-pointer events therefore match
     * no branch and go straight to super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
                isDragging = false
                isFlingAllowed = false
                scroller.abortAnimation()
                // The parent is blocked from the first down, so a scrolling parent cannot take the
                // gesture before the slop is passed.
                if (scrollEnabled) parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!scrollEnabled) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return false
                }
                val currentY = event.y
                val dy = lastTouchY - currentY
                val absDy = abs(dy)
                // 当移动距离超过阈值时，标记为拖动状态
                if (!isDragging && absDy > touchSlop) {
                    isDragging = true
                    // A fling can only follow a real drag.
                    isFlingAllowed = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (isDragging) {
                    val maxScroll = getScrollRange()
                    val currentScrollY = scrollY
                    // movingDown and movingUp test whether the content still has room in the drag
                    // direction. The full delta is then applied, and any step past an end is
                    // pulled back on release.
                    val movingDown = dy > 0 && currentScrollY < maxScroll
                    val movingUp = dy < 0 && currentScrollY > 0
                    if (movingDown || movingUp) {
                        scrollBy(0, dy.toInt())
                        lastTouchY = currentY
                        val newScrollY = scrollY
                        scrollListener?.let { listener ->
                            val canUp = canScrollUp()
                            val canDown = canScrollDown()
                            listener.onScrollChanged()
                        }
                        return true
                    } else {
                        if (abs(dy) > 0) {
                            // Past an end only 30% of the finger motion is applied, as resistance.
                            // For example, 20 px of motion moves 6 px. This lets scrollY go below
                            // 0 or above the range until up or cancel settles it.
                            scrollBy(0, (dy * 0.3f).toInt())
                            lastTouchY = currentY
                            return true
                        }
                    }
                }
                lastTouchY = currentY
                // Before the slop is passed, events go to super so taps and cursor placement still
                // work.
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                // 检查是否需要启动fling动画
                if (isFlingAllowed && scrollEnabled) {
                    // Velocity is in px per second, capped at the system maximum.
                    velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityY = velocityTracker?.yVelocity ?: 0f
                    if (abs(velocityY) > minFlingVelocity) {
                        val maxScroll = getScrollRange()
                        // Velocity is negated because an upward finger, with negative velocity,
                        // scrolls the content down. The fling stays in 0..maxScroll and may
                        // overshoot by up to overscrollDistance.
                        scroller.fling(0, scrollY, 0, -velocityY.toInt(), 0, 0, 0, maxScroll, 0, overscrollDistance)
                        // Starts the computeScroll loop.
                        ViewCompat.postInvalidateOnAnimation(this)
                    } else {
                        val maxScroll = getScrollRange()
                        // On a slow release, content left past an end by the reduced-speed drag is
                        // animated back. The bottom case is posted so the range is read after
                        // pending layout.
                        when {
                            scrollY < 0 -> smoothScrollToY(0)
                            scrollY > maxScroll -> post(NestedEditTextTask(this, 2))
                        }
                    }
                    isDragging = false
                    isFlingAllowed = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    velocityTracker?.recycle()
                    velocityTracker = null
                    // Consuming the up keeps super from treating the end of a drag as a click.
                    return true
                }
                isDragging = false
                isFlingAllowed = false
                parent?.requestDisallowInterceptTouchEvent(false)
                velocityTracker?.recycle()
                velocityTracker = null
                // A release without a drag goes to super for normal tap handling.
                return super.onTouchEvent(event)
            }
            // Resets state like up and settles any overscroll without a fling. The event still
            // reaches super at the end of the method.
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                isFlingAllowed = false
                parent?.requestDisallowInterceptTouchEvent(false)
                velocityTracker?.recycle()
                velocityTracker = null
                val maxScroll = getScrollRange()
                when {
                    scrollY < 0 -> smoothScrollToY(0)
                    scrollY > maxScroll -> post(NestedEditTextTask(this, 2))
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Only one listener is held. Passing null removes it.
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollListener = listener
    }

    companion object {
        const val ZERO = 0
        /**
         * Posts so the listener runs after the layout pass that triggered the call.
         */
        fun scheduleScrollCheck(editText: NestedEditText) {
            editText.post{
                editText.scrollListener?.let { listener ->
                    val scrollY = editText.scrollY
                    val canUp = editText.canScrollUp()
                    val canDown = editText.canScrollDown()
                    val range = editText.getScrollRange()
                    listener.onScrollChanged()
                }
            }
        }
    }
}
