/*
 * Callback that receives a view's focus gain or loss.
 */
package keyboard

import android.view.View

interface FocusChangeListener {
    fun onFocusChange(view: View, hasFocus: kotlin.Boolean)
}
