/*
 * Declares an empty marker interface annotated with both RuntimeMarker and o4_2.
 */
package annotations3

import androidx.compose.runtime.o4_2

@RuntimeMarker
@o4_2
interface StableMarker
