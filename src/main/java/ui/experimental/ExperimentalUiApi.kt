/*
 * Opt-in requirement: using annotated classes, fields or functions needs explicit opt-in.
 */
package ui.experimental

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ExperimentalUiApi
