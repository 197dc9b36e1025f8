/*
 * Internal marker interface annotated with o4_2; it declares no members.
 */
package d0

import androidx.compose.runtime.o4_2

@o4_2
internal interface StableMarker
