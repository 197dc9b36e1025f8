/*
 * Class annotation kept in compiled binaries but hidden from runtime reflection.
 */
package app.coroutine2

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class InternalMarker
