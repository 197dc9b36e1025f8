/*
 * Holds what the focus helpers of this package work on: the context and the two edit texts of a
 * panel's content area, the input field and the search field. While boundsFrozen is set,
 * BoundsCapturingListener keeps the last recorded bounds of its view instead of updating them.
 */
package ui.focus

import android.content.Context
import android.widget.EditText

class DismissWithCallback(
    val context: Context,
    val inputEditText: EditText?,
    val searchEditText: EditText
) {
    var boundsFrozen = false
}
