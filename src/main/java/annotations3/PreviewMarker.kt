/*
 * Declares an empty marker interface annotated with ExperimentalFoundationApi and having no members.
 */
package annotations3

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
interface PreviewMarker
