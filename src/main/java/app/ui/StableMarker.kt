/*
 * Marker interface with no members, carrying two annotations from Compose packages.
 */
package app.ui

import androidx.compose.material3.k_2
import androidx.compose.runtime.Stable

@Stable
@k_2
interface StableMarker
