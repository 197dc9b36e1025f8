/*
 * Declares a member-less marker interface; its single trait is the Stable annotation.
 */
package markers

import androidx.compose.runtime.Stable

@Stable
interface ConstructorDefaultsMarker
