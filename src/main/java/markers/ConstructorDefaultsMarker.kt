/*
 * Declares a member-less marker interface; its single trait is the o4_2 annotation.
 */
package markers

import androidx.compose.runtime.o4_2

@o4_2
interface ConstructorDefaultsMarker
