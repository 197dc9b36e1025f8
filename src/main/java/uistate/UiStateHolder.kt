/*
 * Static holder of the UI state slot (r4_2) that DefaultDimensionProvider's kind 9 reads; nothing
 * assigns it yet, so it stays null.
 */
package uistate

import androidx.compose.runtime.r4_2

object UiStateHolder {
    @JvmField
    var state: r4_2? = null
}
