/*
 * Declares a marker interface that extends BaseMarker and is annotated @ExperimentalFoundationApi.
 */
package annotations3

import androidx.compose.foundation.ExperimentalFoundationApi

import base.BaseMarker

@ExperimentalFoundationApi
interface ExtendedMarker : BaseMarker
