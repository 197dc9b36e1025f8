/*
 * Same opt-in rules as ExperimentalUiApi, but opted into separately from it.
 */
package ui.experimental

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class PreviewUiApi
