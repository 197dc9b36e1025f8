/*
 * Declares an empty marker interface whose only content is the Stable annotation.
 */
package markers

import androidx.compose.runtime.Stable

@Stable
interface StableMarker
