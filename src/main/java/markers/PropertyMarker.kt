/*
 * Declares a member-less marker annotation for entity properties; it is kept in the class file
 * only.
 */
package markers

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class PropertyMarker
