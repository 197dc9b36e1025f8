/*
 * A form input built on REditText whose font weight is read once from layout attributes and can
 * later be set in code; each weight change rebuilds the typeface.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IntRange
import androidx.core.graphics.TypefaceCompat
import com.ruffian.library.widget.REditText
import res.Styleable

/**
 * 自定义form 输入框
 */
open class CckREditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : REditText(context, attrs) {
    /**
     * 设置字体粗细
     */
    var fontWeight: Int = -1
        set(@IntRange value) {
            field = value
            // Builds the new typeface from the current one and keeps its italic flag, so only the
            // weight changes.
            this.typeface = TypefaceCompat.create(context, typeface, value, typeface.isItalic)
        }

    init {
        // -1 means no weight was given. It stays -1 when attrs is null, when no attribute is
        // present, or when reading throws, and then the setter never runs.
        var weight = -1
        if (attrs != null) {
            try {
                val a = context.obtainStyledAttributes(attrs, Styleable.CckREditText, 0, 0)
                // Only the first index present, checked in the order 0, 2, 1, is used; for
                // example, with both 0 and 1 set, index 0's value wins.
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
