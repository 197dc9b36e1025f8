/*
 * Declares a marker interface that extends BaseMarker and is annotated @m_2.
 */
package annotations3

import androidx.compose.foundation.m_2

import base.BaseMarker

@m_2
interface ExtendedMarker : BaseMarker
