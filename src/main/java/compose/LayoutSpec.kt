/*
 * Base for layout specs with a width and height, both 0 by default; subclasses must implement
 * layout and may override createSession.
 */
package compose

import androidx.compose.runtime.e4_2
import androidx.compose.runtime.s3_2

abstract class LayoutSpec(
    val width: Int = 0,
    val height: Int = 0,
) {
    open fun createSession(writable: LineRunnable): androidx.compose.runtime.a_2? = null

    abstract fun layout(writable: LineRunnable, applier: androidx.compose.runtime.c_2, slotTable: e4_2, rememberManager: s3_2, scope: ItemProvider)

    /**
     * Anonymous subclasses have no simple name, so they print as an empty string.
     */
    final override fun toString(): String = this::class.simpleName.orEmpty()
}
