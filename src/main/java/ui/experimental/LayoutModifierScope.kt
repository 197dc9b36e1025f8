/*
 * Scope interface extending c0_2, gated by PreviewUiApi, with three empty nested markers.
 */
package ui.experimental

import androidx.compose.runtime.Stable
import androidx.compose.ui.layout.c0_2

@Stable
@PreviewUiApi
interface LayoutModifierScope : c0_2 {

    interface Slot

    interface Offset

    interface Bounds
}
