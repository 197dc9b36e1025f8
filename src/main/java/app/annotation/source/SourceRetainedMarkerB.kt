/*
 * Declares a second source-only marker annotation that also carries ThirdRuntimeMarker.
 */
package app.annotation.source

import annotation.markers.ThirdRuntimeMarker

@Retention(AnnotationRetention.SOURCE)
@ThirdRuntimeMarker
annotation class SourceRetainedMarkerB
