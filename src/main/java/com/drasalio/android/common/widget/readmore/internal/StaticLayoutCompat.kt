/*
 * Wraps StaticLayout.Builder to lay out an entire text at one fixed width, with normal alignment,
 * no ellipsis and no line limit; only the spacing and padding can be changed before build.
 */
package com.drasalio.android.common.widget.readmore.internal

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

class StaticLayoutCompat {
    class Builder(
        private val text: CharSequence,
        private val paint: TextPaint,
        private val width: Int
    ) {

        private val length: Int = text.length
        private val alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var spacingMultiplier: Float = 1f
        var spacingAdd: Float = 0f
        var includePad: Boolean = true
        private val ellipsizedWidth: Int = width
        /**
         * Int.MAX_VALUE lets the layout take as many lines as the text wraps to.
         */
        private val maxLines: Int = Int.MAX_VALUE

        fun build(): StaticLayout {
            return StaticLayout.Builder.obtain(text, 0, length, paint, width)
                .setAlignment(alignment)
                .setLineSpacing(spacingAdd, spacingMultiplier)
                .setIncludePad(includePad)
                .setEllipsize(null)
                .setEllipsizedWidth(ellipsizedWidth)
                .setMaxLines(maxLines)
                .build()
        }
    }
}
