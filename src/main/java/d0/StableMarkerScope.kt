/*
 * Internal marker interface with no members, annotated with Stable.
 */
package d0

import androidx.compose.runtime.Stable

@Stable
internal interface StableMarkerScope
