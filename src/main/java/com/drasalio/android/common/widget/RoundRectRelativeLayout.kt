/*
 * Relative layout that clips all of its drawing, background included, to a rectangle whose rounded
 * corners are chosen by a mode. draw builds a Path for the current size, radius and mode, caches
 * it, clips the canvas to it and restores the canvas afterwards. The radius comes in pixels from
 * attributes or in dp through setCornerRadius. The mode setter clears the cache so the next draw
 * rebuilds the path.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout
import res.Styleable

/**
 * RelativeLayout圆角裁剪布局（自定义属性圆角值和圆角模式）
 * 圆角半径 px
 * 圆角模式 (0:不裁剪; 1:四个角都圆角; 2:左侧圆角; 3:上半部分圆角; 4:右侧圆角; 5:下半部分圆角; 其他:不圆角)
 */
class RoundRectRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Reused across frames; it is reset and refilled only when the cached width, height or radius
     * changes.
     */
    private val clipPath: Path? = Path()
    private var cornerRadius = 0
    /**
     * Defaults to 1, all four corners, when the attribute is absent.
     */
    private var roundMode = 1

    //缓存lastWidth、lastHeight、lastCornerRadius，只有在值改变时才会重置Path
    private var lastWidth = 0
    private var lastHeight = 0
    private var lastCornerRadius = 0

    init {
        // System display metrics are device-wide and not tied to this context's configuration.
        val metrics = Resources.getSystem().displayMetrics
        attrs?.let {
            context.obtainStyledAttributes(attrs, Styleable.RoundRectRelativeLayout, defStyleAttr, 0).apply {
                if (hasValue(0)) {
                    // The attribute resolves to whole pixels from its own unit. The fallback
                    // converts 0 dp, which is always 0 px.
                    cornerRadius = getDimensionPixelSize(
                        0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, metrics).toInt()
                    )
                }
                if (hasValue(1)) {
                    // Read only when present, so an absent attribute keeps the default mode 1.
                    roundMode = getInt(1, 0)
                }
            }.recycle()
        }
        // A ViewGroup without a background would skip draw, and with it the clip.
        setWillNotDraw(false)
    }

    /**
     * Overriding draw rather than dispatchDraw clips the background as well as the children.
     */
    override fun draw(canvas: Canvas) {
        if (roundMode != 0) {
            // The save lets restoreToCount drop the clip before the parent draws anything else.
            val count = canvas.save()
            // The mode is not part of this check, so only size or radius changes rebuild here.
            // Example: a resize from 200x100 to 300x100 rebuilds the path, while a redraw at
            // 300x100 reuses it.
            if (clipPath != null && (width != lastWidth || height != lastHeight || lastCornerRadius != cornerRadius)) {
                lastWidth = width
                lastHeight = height
                lastCornerRadius = cornerRadius
                clipPath.reset()
                // Any mode outside 1 to 5 reaches else, which builds a square-cornered rectangle,
                // so content is still clipped to the view bounds.
                when (roundMode) {
                    1 -> clipPath.addRoundRect(
                        RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        Path.Direction.CW
                    )

                    // The radii array goes top-left, top-right, bottom-right, bottom-left, with x
                    // then y for each corner; here only top-left and bottom-left are rounded.
                    2 -> clipPath.addRoundRect(
                        RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()),
                        floatArrayOf(
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat()
                        ),
                        Path.Direction.CW
                    )

                    // Only top-left and top-right get the radius.
                    3 -> clipPath.addRoundRect(
                        RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()), floatArrayOf(
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            0f,
                            0f,
                            0f,
                            0f
                        ), Path.Direction.CW
                    )

                    // Only top-right and bottom-right get the radius.
                    4 -> clipPath.addRoundRect(
                        RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()),
                        floatArrayOf(
                            0f,
                            0f,
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            0f,
                            0f
                        ),
                        Path.Direction.CW
                    )

                    // Only bottom-right and bottom-left get the radius.
                    5 -> clipPath.addRoundRect(
                        RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()),
                        floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat(),
                            cornerRadius.toFloat()
                        ),
                        Path.Direction.CW
                    )

                    else -> clipPath.addRoundRect(
                        RectF(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat()),
                        floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
                        Path.Direction.CW
                    )
                }
            }
            clipPath?.let { canvas.clipPath(it) }
            // Children and background draw inside the clip, before the saved state is restored.
            super.draw(canvas)
            canvas.restoreToCount(count)
        } else {
            super.draw(canvas)
        }
    }

    /**
     * The argument is taken as dp, converted with system metrics and truncated: 5 at density 1.5
     * gives 7.5, stored as 7 px. A changed value fails the cache check, so the path rebuilds on
     * the next draw.
     */
    fun setCornerRadius(radius: Int) {
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, radius.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
        invalidate()
    }

    fun setRoundMode(roundMode: Int) {
        // Setting mode 0 turns clipping off entirely from the next draw.
        this.roundMode = roundMode
        // 使缓存失效，下次绘制时按新模式重建路径
        lastWidth = -1
        invalidate()
    }

    companion object
}
