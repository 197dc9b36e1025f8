/*
 * Adds gaps between the items of a RecyclerView laid out by a LinearLayoutManager, and can paint
 * those gaps in one color or a linear gradient. All settings are fixed at construction, through
 * the Builder or one of the three companion factories. getItemOffsets reserves spacing after each
 * item the divider filter accepts, plus optional room before the first item and after the last.
 * onDraw then paints a rectangle of the same size into that space for each attached child, using
 * the same filter and the same default.
 */
package com.drasalio.android.common.widget.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 通用线性布局间距装饰器（支持普通颜色/渐变色）
 */
class LinearItemDecoration(
    private val spacing: Int,
    private val color: Int,
    private val gradientColors: IntArray?,
    private val drawEnabled: Boolean,
    private val dividerFilter: ((Int, Int) -> Boolean)?,
    private val startOffset: Int,
    private val endOffset: Int
) : RecyclerView.ItemDecoration() {

    /**
     * One Paint is reused for every divider, and updatePaint rewrites its shader and color before
     * each draw, so no draw can rely on what the previous one left.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Builder：统一创建入口
     */
    class Builder {
        var spacing: Int = 0
        var color: Int = Color.TRANSPARENT
        var gradientColors: IntArray? = null
        var drawEnabled: Boolean = true
        // When this is left null, both getItemOffsets and onDraw fall back to position < itemCount
        // - 1, which is the same rule the factories pass in explicitly.
        var dividerFilter: ((Int, Int) -> Boolean)? = null
        var startOffset: Int = 0
        var endOffset: Int = 0

        fun build(): LinearItemDecoration {
            return LinearItemDecoration(
                spacing, color, gradientColors, drawEnabled,
                dividerFilter, startOffset, endOffset
            )
        }
    }

    companion object {
        /**
         * 纯间距模式：仅留白，无绘制
         */
        @JvmStatic
        fun createSpacingOnly(size: Int): LinearItemDecoration {
            return Builder().apply {
                this.spacing = size
                // With drawing off, onDraw returns at once, but getItemOffsets still reserves the
                // gap.
                drawEnabled = false
                dividerFilter = { position, itemCount -> position < itemCount - 1 }
            }.build()
        }

        /**
         * 普通颜色模式：单一颜色绘制
         */
        @JvmStatic
        fun createSimple(size: Int, color: Int): LinearItemDecoration {
            return Builder().apply {
                this.spacing = size
                this.color = color
                gradientColors = null
                drawEnabled = true
                dividerFilter = { position, itemCount -> position < itemCount - 1 }
            }.build()
        }

        /**
         * 渐变颜色模式：渐变色绘制
         * @param colors 渐变色数组（至少2种颜色）
         */
        @JvmStatic
        fun createGradient(size: Int, vararg colors: Int): LinearItemDecoration {
            // Fewer than two colors throws IllegalArgumentException before anything is built.
            require(colors.size >= 2) { "渐变色至少需要2个颜色" }
            return Builder().apply {
                this.spacing = size
                // The array is copied so the decoration keeps its own colors even if the caller
                // later changes the array passed in.
                gradientColors = colors.copyOf()
                color = Color.TRANSPARENT // 渐变模式下颜色字段置空
                drawEnabled = true
                dividerFilter = { position, itemCount -> position < itemCount - 1 }
            }.build()
        }
    }

    // ========== 绘制更新 ==========
    private fun updatePaint(start: Float, end: Float, isHorizontal: Boolean) {
        // The gradient runs along the divider's length: in a horizontal list the divider is a
        // vertical strip, so start and end are y values, and in a vertical list they are x values.
        // White is opaque, so it does not fade the shader's colors.
        gradientColors?.let { colors ->
            paint.shader = if (isHorizontal) {
                LinearGradient(0f, start, 0f, end, colors, null, Shader.TileMode.CLAMP)
            } else {
                LinearGradient(start, 0f, end, 0f, colors, null, Shader.TileMode.CLAMP)
            }
            paint.color = Color.WHITE
        } ?: run {
            paint.shader = null
            paint.color = color
        }
    }

    // ========== 核心逻辑 ==========
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Unlike onDraw, which quietly skips other layout managers, this method throws if the
        // layout manager is not a LinearLayoutManager.
        val layoutManager = parent.layoutManager as? LinearLayoutManager
            ?: throw IllegalArgumentException("此装饰器只支持LinearLayoutManager")

        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // A view not bound to an adapter position, or a list with an empty or missing adapter,
        // gets no offsets at all.
        if (position == RecyclerView.NO_POSITION || itemCount <= 0) return

        val isHorizontal = layoutManager.orientation == RecyclerView.HORIZONTAL
        val shouldDrawDivider = dividerFilter?.invoke(position, itemCount) ?: (position < itemCount - 1)

        if (isHorizontal) {
            // 水平布局设置偏移
            if (position == 0 && startOffset > 0) outRect.left = startOffset
            // Example with itemCount 5, endOffset 16, spacing 8 and the default filter: position 4
            // fails 4 < 4, so its right stays 16, while position 2 gets a right of 8. A single
            // item gets both the start and the end offset.
            if (position == itemCount - 1 && endOffset > 0) outRect.right = endOffset
            // This adds rather than assigns, so a filter that accepts the last item gives
            // endOffset plus spacing.
            if (shouldDrawDivider) outRect.right += spacing
        } else {
            // 垂直布局设置偏移
            if (position == 0 && startOffset > 0) outRect.top = startOffset
            if (position == itemCount - 1 && endOffset > 0) outRect.bottom = endOffset
            if (shouldDrawDivider) outRect.bottom += spacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Gradient mode passes this check even though its color is transparent, because
        // gradientColors is set.
        if (spacing <= 0 || !drawEnabled || (color == Color.TRANSPARENT && gradientColors == null)) return

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val isHorizontal = layoutManager.orientation == RecyclerView.HORIZONTAL
        val childCount = parent.childCount
        val itemCount = parent.adapter?.itemCount ?: 0

        // Only attached children are visited, so dividers are drawn just for items currently laid
        // out.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val shouldDrawDivider = dividerFilter?.invoke(position, itemCount) ?: (position < itemCount - 1)
            if (!shouldDrawDivider) continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            // 水平布局在条目右侧绘制分隔线
            if (isHorizontal) {
                // The strip begins past the child's right margin, is spacing wide, and spans the
                // child's height including its top and bottom margins, which is the space that
                // getItemOffsets added to outRect.right.
                val left = child.right + params.rightMargin
                val right = left + spacing
                val top = child.top - params.topMargin
                val bottom = child.bottom + params.bottomMargin
                updatePaint(top.toFloat(), bottom.toFloat(), true)
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            } else {
                // 垂直布局在条目下方绘制分隔线
                val left = child.left - params.leftMargin
                val right = child.right + params.rightMargin
                val top = child.bottom + params.bottomMargin
                val bottom = top + spacing
                updatePaint(left.toFloat(), right.toFloat(), false)
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }
}
