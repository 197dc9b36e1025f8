/*
 * Extends i_2 with two key callbacks that take a raw Android KeyEvent and return a Boolean.
 */
package d1

import android.view.KeyEvent

import androidx.compose.ui.node.i_2

/** A node that receives key events. */
internal interface KeyInputHandler : i_2 {
    fun onKeyEvent(event: KeyEvent): Boolean

    fun onPreKeyEvent(event: KeyEvent): Boolean
}
