/*
 * Extends i_2 with two Boolean queries and carries the h annotation.
 */
package d1

import androidx.compose.ui.h
import androidx.compose.ui.node.i_2

@h
internal interface KeyInputEnabledNode : i_2 {
    fun isKeyEnabled(): Boolean

    fun isFocusable(): Boolean
}
