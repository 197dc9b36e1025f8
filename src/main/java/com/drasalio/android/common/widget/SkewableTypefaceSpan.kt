/*
 * Applies an optional replacement typeface and a horizontal skew to the text under a span. When a
 * typeface is given, drawing and measuring both go through applyToPaint, so measured widths match
 * painted text. With no typeface, the base TypefaceSpan behavior runs instead.
 */
package com.drasalio.android.common.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A custom [TypefaceSpan] that supports letter-skewing.
 *
 * @param typeface the typeface to use
 */
class SkewableTypefaceSpan(private val typeface: Typeface?, val skewX: Float) : TypefaceSpan("") {
    fun applyToPaint(paint: TextPaint) {
        val oldStyle = paint.typeface?.style ?: 0
        if (typeface != null) {
            // Style bits the paint had but the new typeface lacks must be faked. For example, a
            // BOLD_ITALIC paint (3) switched to a NORMAL typeface (0) gives fake = 3, so bold is
            // synthesized and the skew is applied.
            val fake = oldStyle and typeface.style.inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }
            if ((fake and Typeface.ITALIC) != 0 || skewX != 0f) {
                paint.textSkewX = skewX
            }
            paint.typeface = typeface
        } else {
            if ((oldStyle and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }
            if ((oldStyle and Typeface.ITALIC) != 0 || skewX != 0f) {
                paint.textSkewX = skewX
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        if (typeface != null) {
            applyToPaint(ds)
        } else {
            super.updateDrawState(ds)
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        if (typeface != null) {
            applyToPaint(paint)
        } else {
            super.updateMeasureState(paint)
        }
    }
}
