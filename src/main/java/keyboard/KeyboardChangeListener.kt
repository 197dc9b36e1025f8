/*
 * Callback that receives the keyboard's visibility and its height.
 */
package keyboard

interface KeyboardChangeListener {
    fun onKeyboardChange(isShow: kotlin.Boolean, keyboardHeight: kotlin.Int)
}
