/*
 * Declares an empty marker interface carrying the m_2 annotation and nothing else.
 */
package annotations3

import androidx.compose.foundation.m_2

@m_2
interface FoundationMarker
