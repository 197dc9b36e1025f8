/*
 * Internal marker interface annotated with Stable; it declares no members.
 */
package d0

import androidx.compose.runtime.Stable

@Stable
internal interface StableMarker
