/*
 * Extends DelegatableNode with two Boolean queries and carries the ExperimentalComposeUiApi annotation.
 */
package d1

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.DelegatableNode

@ExperimentalComposeUiApi
internal interface KeyInputEnabledNode : DelegatableNode {
    fun isKeyEnabled(): Boolean

    fun isFocusable(): Boolean
}
