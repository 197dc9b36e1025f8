/*
 * Scope interface extending MeasureScope, gated by PreviewUiApi, with three empty nested markers.
 */
package ui.experimental

import androidx.compose.runtime.Stable
import androidx.compose.ui.layout.MeasureScope

@Stable
@PreviewUiApi
interface LayoutModifierScope : MeasureScope {

    interface Slot

    interface Offset

    interface Bounds
}
