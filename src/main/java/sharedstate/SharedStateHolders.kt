/*
 * Static holders of a shared state slot (r4_2): DefaultDimensionProvider's kinds 10 and 11 read
 * them, which loads the holder; nothing assigns them yet, so they stay null.
 */
package sharedstate

import androidx.compose.runtime.r4_2

object SharedStateHolder {
    @JvmField
    var state: r4_2? = null
}

object SharedStateStore {
    @JvmField
    var state: r4_2? = null
}
