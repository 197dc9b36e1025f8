/*
 * Marker annotation for types (app.tag.Marked carries it); it has no members.
 */
package app.marker

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Marker
