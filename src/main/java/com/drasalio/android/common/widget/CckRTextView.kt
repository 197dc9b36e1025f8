/*
 * A form text label built on RTextView with a font weight that layout attributes can set at
 * construction and code can change later through the setter.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IntRange
import androidx.core.graphics.TypefaceCompat
import com.ruffian.library.widget.RTextView
import res.Styleable

/**
 * 自定义 form 文字
 */
open class CckRTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RTextView(context, attrs) {

    /**
     * 字体粗细
     */
    var fontWeight: Int = -1
        set(@IntRange weight) {
            field = weight
            // The current typeface is the base and its italic flag is passed through, so changing
            // the weight never drops italics.
            this.typeface = TypefaceCompat.create(context, typeface, weight, typeface.isItalic)
        }

    init {
        // The -1 sentinel covers null attrs, no matching attribute and a failed read; in all three
        // cases the typeface is left untouched.
        var weight = -1
        if (attrs != null) {
            try {
                val a = context.obtainStyledAttributes(attrs, Styleable.CckRTextView)
                // Indices are tried in the order 0, 2, 1 and the first present one wins; for
                // example, if 2 and 1 are both set, index 2 is used.
                when {
                    a.hasValue(0) -> weight = a.getInt(0, -1)
                    a.hasValue(2) -> weight = a.getInt(2, -1)
                    a.hasValue(1) -> weight = a.getInt(1, -1)
                }
                a.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 只有在布局中指定了字体粗细时才应用
        if (weight != -1) {
            fontWeight = weight
        }
    }

    companion object
}
