/*
 * Declares an empty marker interface annotated with m_2 and having no members.
 */
package annotations3

import androidx.compose.foundation.m_2

@m_2
interface PreviewMarker
