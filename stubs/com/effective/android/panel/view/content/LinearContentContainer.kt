/*
 * Stands in for com.effective.android.panel.view.content.LinearContentContainer (panelSwitchHelper,
 * not served by the registry): the LinearLayout above the panels that holds the input; its
 * editText is its first EditText descendant.
 */
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

open class LinearContentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText?
        get() = findEditText(this)

    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findEditText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
