/*
 * Empty interface carrying the Stable annotation from androidx.compose.runtime.
 */
package compose.markers

import androidx.compose.runtime.Stable

@Stable
interface SecondComposeMarker {
}
