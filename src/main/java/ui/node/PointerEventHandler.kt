/*
 * Extends i_2 with pointer and focus handlers that each take a ClickListener and return a Boolean.
 */
package ui.node

import androidx.compose.ui.node.i_2

interface PointerEventHandler:i_2 {
    fun handlePointerEvent(listener: ClickListener): Boolean

    fun handleFocusEvent(listener: ClickListener): Boolean
}
