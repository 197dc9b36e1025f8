/*
 * Opt-in marker: using an annotated class or function requires explicit opt-in.
 */
package app.annotation2

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalApi
