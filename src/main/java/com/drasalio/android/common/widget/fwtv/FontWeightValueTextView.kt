/*
 * Applies its own weight attribute only when present. It runs after the parent's init, so it
 * overrides any weight the parent read.
 */
package com.drasalio.android.common.widget.fwtv

import android.content.Context
import android.util.AttributeSet
import res.Styleable

/**
 * 可以修改字重的但是默认不改变字重的控件,这种控件如果不属性FontWeight，那么只有默认是本身字重
 * 或者从style里面继承
 */

open class FontWeightValueTextView(
    context: Context,
    attrs: AttributeSet?
) : FontWeightTextView(context, attrs) {

    init {
        val array = context.obtainStyledAttributes(attrs, Styleable.FontWeightValueTextView, 0, 0)
        if (array.hasValue(0)) {
            fontWeight = array.getInt(0, 400)
        }
        array.recycle()
    }

}
