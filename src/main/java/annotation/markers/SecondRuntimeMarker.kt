/*
 * Declares a runtime-retained annotation for annotation classes, tagged with MarkerMeta.
 */
package annotation.markers

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MarkerMeta
annotation class SecondRuntimeMarker
