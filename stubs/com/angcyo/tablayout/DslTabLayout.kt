/*
 * Stands in for com.angcyo.tablayout.DslTabLayout (angcyo/DslTabLayout, not served by the
 * registry). Its children are the tabs: they are laid out in a row (sharing the width equally
 * when the layout has an exact width), a tap on a visible child selects it, the selected child
 * gets isSelected, and the selection is reported through the DslTabLayoutConfig callbacks and to
 * an installed ViewPager2Delegate. No indicator is drawn.
 */
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.angcyo.tablayout.delegate2.ViewPager2Delegate

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var tabLayoutConfig: DslTabLayoutConfig = DslTabLayoutConfig()

    /** Set by ViewPager2Delegate.install; told about selections made by the user. */
    var viewPagerDelegate: ViewPager2Delegate? = null

    /** Index of the selected tab among the visible children, -1 for none. */
    var currentItemIndex: Int = -1
        private set

    private val visibleChildren: List<View>
        get() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }

    private val tabClick = OnClickListener { v ->
        setCurrentItem(visibleChildren.indexOf(v), notify = true, fromUser = true)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit = {}) {
        tabLayoutConfig.config()
    }

    /** Calls action(fromIndex, toIndex, reselect, fromUser) on every selection. */
    fun observeIndexChange(
        config: DslTabLayoutConfig.() -> Unit = {},
        action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit
    ) {
        configTabLayoutConfig {
            config()
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
                action(fromIndex, selectIndexList.lastOrNull() ?: -1, reselect, fromUser)
            }
        }
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        val tabs = visibleChildren
        if (index !in tabs.indices) return
        val from = currentItemIndex
        val reselect = from == index
        tabs.forEachIndexed { i, view -> view.isSelected = i == index }
        currentItemIndex = index
        if (notify) {
            tabLayoutConfig.onSelectViewChange(tabs.getOrNull(from), listOf(tabs[index]), reselect, fromUser)
            tabLayoutConfig.onSelectIndexChange(from, listOf(index), reselect, fromUser)
        }
        if (fromUser && !reselect) {
            viewPagerDelegate?.onSetCurrentItem(from, index)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener(tabClick)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (currentItemIndex == -1 && visibleChildren.isNotEmpty()) {
            setCurrentItem(0, notify = false)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabs = visibleChildren
        val exact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && tabs.isNotEmpty()
        val each = if (exact) (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / tabs.size else 0
        var width = 0
        var height = 0
        for (tab in tabs) {
            val childWidthSpec = if (exact) {
                MeasureSpec.makeMeasureSpec(each.coerceAtLeast(0), MeasureSpec.EXACTLY)
            } else {
                getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, tab.layoutParams.width)
            }
            tab.measure(
                childWidthSpec,
                getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, tab.layoutParams.height)
            )
            width += tab.measuredWidth
            height = maxOf(height, tab.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val innerHeight = b - t - paddingTop - paddingBottom
        for (tab in visibleChildren) {
            val top = paddingTop + (innerHeight - tab.measuredHeight) / 2
            tab.layout(left, top, left + tab.measuredWidth, top + tab.measuredHeight)
            left += tab.measuredWidth
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = LayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p != null
}
