package d1

import androidx.compose.ui.input.key.KeyEventType

/** Predefined [KeyEventType] values. */
object KeyEventTypeCompanion {
    /** The key has been pressed */
    val KeyDown: KeyEventType
        get() = KeyEventType.KeyDown

    /** The key has been released */
    val KeyUp: KeyEventType
        get() = KeyEventType.KeyUp

    /** The key event's type is unknown (not [KeyDown] or [KeyUp]) */
    val Unknown: KeyEventType
        get() = KeyEventType.Unknown
}
