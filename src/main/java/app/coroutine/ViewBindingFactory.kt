/*
 * Declares a member-less marker annotation, kept at run time, that data classes and accessors
 * carry; code can look for it by reflection.
 */
package app.coroutine

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class ViewBindingFactory
