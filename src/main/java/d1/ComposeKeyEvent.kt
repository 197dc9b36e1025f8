/*
 * Wraps an Android KeyEvent so that equality, hashing and text all defer to the wrapped event. Two
 * wrappers are equal exactly when their KeyEvents are, so they behave consistently as map keys or
 * set members.
 */
package d1

import android.view.KeyEvent

/**
 * A wrapper over a native [KeyEvent].
 *
 * @param nativeKeyEvent the wrapped [KeyEvent].
 */
class ComposeKeyEvent(val nativeKeyEvent: KeyEvent) {

    /** Two ComposeKeyEvents are the same if they wrap equal nativeKeyEvents. */
    override fun equals(other: Any?): Boolean {
        // Null and other types stop here, so equals never throws.
        if (other !is ComposeKeyEvent) return false

        return nativeKeyEvent == other.nativeKeyEvent
    }

    /** The hash code is the same as nativeKeyEvent's hash code. */
    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    /** Returns nativeKeyEvent's string representation wrapped in "KeyEvent(nativeKeyEvent=...)". */
    override fun toString() = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
