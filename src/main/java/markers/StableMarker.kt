/*
 * Declares an empty marker interface whose only content is the o4_2 annotation.
 */
package markers

import androidx.compose.runtime.o4_2

@o4_2
interface StableMarker
