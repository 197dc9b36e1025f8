/*
 * Internal marker interface with no members, annotated with o4_2.
 */
package d0

import androidx.compose.runtime.o4_2

@o4_2
internal interface StableMarkerScope
