/*
 * A TextView whose typeface weight can be set from code through fontWeight or from layout
 * attributes. Each change rebuilds the current typeface with the new weight and keeps its italic
 * style.
 */
package com.drasalio.android.common.widget.fwtv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import res.Styleable

/**
 * 可以修改FontWeight的TextView
 */
open class FontWeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var fontWeight = -1
        set(weight) {
            field = weight
            typeface = TypefaceCompat.create(context, typeface, weight, typeface.isItalic)
        }

    init {

        val array = context.obtainStyledAttributes(attrs, Styleable.FontWeightTextView, 0, 0)

        // Index 0 wins over index 1. -1 means neither attribute was set.
        val weight = when {
            array.hasValue(0) -> {
                array.getInt(0, -1)
            }
            array.hasValue(1) -> {
                array.getInt(1, -1)
            }
            else -> {
                -1
            }
        }
        array.recycle()
        // The setter runs only when a weight was read, so -1 is never applied and the inherited
        // typeface stays untouched.
        if (weight != -1) {
            fontWeight = weight
        }
    }

    companion object
}
