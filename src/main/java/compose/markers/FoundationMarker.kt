/*
 * Empty interface carrying the m_2 annotation from androidx.compose.foundation.
 */
package compose.markers

import androidx.compose.foundation.m_2

@m_2
interface FoundationMarker {
}
