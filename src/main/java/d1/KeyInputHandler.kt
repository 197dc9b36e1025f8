/*
 * Extends DelegatableNode with two key callbacks that take a raw Android KeyEvent and return a Boolean.
 */
package d1

import android.view.KeyEvent

import androidx.compose.ui.node.DelegatableNode

/** A node that receives key events. */
internal interface KeyInputHandler : DelegatableNode {
    fun onKeyEvent(event: KeyEvent): Boolean

    fun onPreKeyEvent(event: KeyEvent): Boolean
}
