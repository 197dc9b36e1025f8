/*
 * Extends DelegatableNode with pointer and focus handlers that each take a RotaryScrollEvent and return a Boolean.
 */
package ui.node

import androidx.compose.ui.input.rotary.RotaryScrollEvent
import androidx.compose.ui.node.DelegatableNode

interface PointerEventHandler: DelegatableNode {
    fun handlePointerEvent(listener: RotaryScrollEvent): Boolean

    fun handleFocusEvent(listener: RotaryScrollEvent): Boolean
}
