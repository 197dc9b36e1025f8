/*
 * Declares an empty marker interface annotated with both RuntimeMarker and Stable.
 */
package annotations3

import androidx.compose.runtime.Stable

@RuntimeMarker
@Stable
interface StableMarker
