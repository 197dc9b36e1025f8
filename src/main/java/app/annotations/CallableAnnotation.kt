/*
 * Like MethodAnnotation, but it may also mark constructors, and it is kept only in class files.
 */
package app.annotations

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class CallableAnnotation
