/*
 * Declares a documented, runtime-retained annotation for annotation classes, itself included.
 */
package annotation.markers

@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
@FirstRuntimeMarker
@MarkerMeta
annotation class MarkerMeta
