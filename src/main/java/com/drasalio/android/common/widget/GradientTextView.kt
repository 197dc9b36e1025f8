/*
 * A text view whose text GradientAnimatorListener paints with a horizontal gradient: from
 * startColor to endColor, or through gradientColors at gradientPositions when those are set. The
 * listener keeps the animated shimmerProgress (a light band sliding across the text) or
 * glowProgress (the gradient brightening, or the view fading in) on the view.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils

open class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var startColor: Int = Color.WHITE
    var endColor: Int = Color.WHITE

    /** Empty means the two-color gradient from startColor to endColor. */
    var gradientColors: IntArray = IntArray(0)

    /** Null spreads the colors evenly; otherwise one position per color, from 0 to 1. */
    var gradientPositions: FloatArray? = null

    var shimmerProgress: Float = 0f
    var glowProgress: Float = 0f

    companion object {
        /** Mixes start and end channel by channel: fraction 0 gives start, 1 gives end. */
        @JvmStatic
        fun blendColor(fraction: Float, start: Int, end: Int): Int =
            ColorUtils.blendARGB(start, end, fraction)
    }
}
