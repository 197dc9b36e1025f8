/*
 * Declares an empty marker interface carrying the ExperimentalFoundationApi annotation and nothing else.
 */
package annotations3

import androidx.compose.foundation.ExperimentalFoundationApi

@ExperimentalFoundationApi
interface FoundationMarker
