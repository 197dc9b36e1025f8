/*
 * Empty interface carrying the o4_2 annotation from androidx.compose.runtime.
 */
package compose.markers

import androidx.compose.runtime.o4_2

@o4_2
interface FifthComposeMarker {
}
