/*
 * Marker annotation for functions, type parameters and types, kept in class files.
 */
package androidx.compose.runtime

@MustBeDocumented
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.BINARY)
annotation class i_2
