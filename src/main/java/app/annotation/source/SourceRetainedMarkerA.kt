/*
 * Declares a source-only marker annotation that carries ThirdRuntimeMarker.
 */
package app.annotation.source

import annotation.markers.ThirdRuntimeMarker

@Retention(AnnotationRetention.SOURCE)
@ThirdRuntimeMarker
annotation class SourceRetainedMarkerA
