package d1

/** Predefined [KeyEventType] values. */
object KeyEventTypeCompanion {
    /** The key has been pressed */
    val KeyDown: KeyEventType
        get() = KeyEventType.keyDown

    /** The key has been released */
    val KeyUp: KeyEventType
        get() = KeyEventType.keyUp

    /** The key event's type is unknown (not [KeyDown] or [KeyUp]) */
    val Unknown: KeyEventType
        get() = KeyEventType(0)
}
