/*
 * Forces a line's font metrics so its height matches height, either placed entirely above the
 * baseline or reached by stretching the descent.
 */
package com.yt.aispeed.feature.refund

import android.graphics.Paint
import android.text.style.LineHeightSpan

class CustomLineHeightSpan(
    val height: Int,
    val extendDescent: Boolean
) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        if (height <= 0) return
        if (!extendDescent) {
            val newAscent = -height
            fm.ascent = newAscent
            fm.descent = 0
            fm.top = newAscent
            fm.bottom = 0
        } else {
            // For example, ascent -30 and descent 8 give 38; height 40 moves descent to 10, while
            // height 30 keeps 38.
            val descent = fm.descent - fm.ascent
            if (descent > 0) {
                val newDescent = if (height < descent) descent else height
                fm.descent = fm.ascent + newDescent
                fm.top = fm.ascent
                fm.bottom = fm.ascent + newDescent
            }
        }
    }
}
