/*
 * Marks API as experimental: RequiresOptIn makes callers opt in, and BINARY retention keeps the
 * mark in compiled classes.
 */
package experimental

import annotation.markers.FirstRuntimeMarker
import annotation.markers.ThirdRuntimeMarker

@FirstRuntimeMarker
@ThirdRuntimeMarker
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class ExperimentalApi
