/*
 * An REditText that never scrolls its text to show a cursor position, yet reports true as though
 * it had.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.util.AttributeSet
import com.ruffian.library.widget.REditText

class CustomEditText @JvmOverloads constructor(context: Context, attribute: AttributeSet? = null): REditText(context, attribute) {

    override fun bringPointIntoView(offset: Int): Boolean {
        // 不把指定位置滚动到可见区域
        return true
    }
}
