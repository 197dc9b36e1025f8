/*
 * A row of image views, one per image of a multi-image work, each child keeping its own size (and
 * so the ratio of its image). The works lists fill imageViews by the image's index.
 */
package com.drasalio.android.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class MultiRatioImageViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The ImageView children in layout order; other children are skipped. */
    val imageViews: List<ImageView>
        get() = (0 until childCount).mapNotNull { getChildAt(it) as? ImageView }
}
