/*
 * Callbacks for the input method being shown or hidden, and for changes to its insets or layout.
 */
package keyboard

import binding.BindingTrigger

interface KeyboardVisibilityCallback {
    fun onHide()

    fun onInsetsChanged(inputMethodTrigger: BindingTrigger)

    fun onShow()

    fun onLayoutChanged(inputMethodTrigger: BindingTrigger, state: kotlin.Boolean, token: kotlin.Int, buttonUri: kotlin.Int, chip: kotlin.Int, imageUri: kotlin.Int)
}
