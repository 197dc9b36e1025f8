/*
 * Stands in for com.drake.spannable.span.HighlightSpan (liangjingkanji/spannable, not served by the
 * registry): a ClickableSpan drawn in its colour (and typeface, when given) without underline,
 * that calls onClick with the tapped view.
 */
package com.drake.spannable.span

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

open class HighlightSpan @JvmOverloads constructor(
    val color: Int,
    val typeface: Typeface? = null,
    val onClick: ((View) -> Any?)? = null
) : ClickableSpan() {

    @JvmOverloads
    constructor(color: String, typeface: Typeface? = null, onClick: ((View) -> Any?)? = null) :
        this(Color.parseColor(color), typeface, onClick)

    @JvmOverloads
    constructor(
        context: Context,
        @ColorRes color: Int,
        typeface: Typeface? = null,
        onClick: ((View) -> Any?)? = null
    ) : this(ContextCompat.getColor(context, color), typeface, onClick)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
        if (typeface != null) ds.typeface = typeface
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }
}
