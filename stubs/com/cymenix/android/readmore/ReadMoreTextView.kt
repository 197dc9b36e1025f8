/*
 * Stands in for com.cymenix.android.readmore.ReadMoreTextView (not served by the registry; its R
 * class is in the tree). A text view that shows at most readMoreMaxLines lines, ending in an
 * ellipsis, until it is expanded; a tap toggles between collapsed and expanded. The "read more" /
 * "read less" labels of the library are not drawn.
 */
package com.cymenix.android.readmore

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var readMoreMaxLines: Int = 4
        set(value) {
            field = value
            applyState()
        }

    var isExpanded: Boolean = false
        set(value) {
            field = value
            applyState()
        }

    init {
        ellipsize = TextUtils.TruncateAt.END
        applyState()
        setOnClickListener { toggle() }
    }

    fun toggle() {
        isExpanded = !isExpanded
    }

    private fun applyState() {
        maxLines = if (isExpanded) Int.MAX_VALUE else readMoreMaxLines
    }
}
