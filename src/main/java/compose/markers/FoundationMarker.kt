/*
 * Empty interface carrying the ExperimentalFoundationApi annotation from androidx.compose.foundation.
 */
package compose.markers

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
interface FoundationMarker {
}
