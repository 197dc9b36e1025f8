/*
 * Stands in for com.drake.spannable.span.ColorSpan (liangjingkanji/spannable, not served by the
 * registry): a ForegroundColorSpan made from a colour int, a colour string or a colour resource.
 */
package com.drake.spannable.span

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

open class ColorSpan(color: Int) : ForegroundColorSpan(color) {

    constructor(color: String) : this(Color.parseColor(color))

    constructor(context: Context, @ColorRes color: Int) : this(ContextCompat.getColor(context, color))
}
