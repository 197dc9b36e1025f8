/*
 * Marker annotation from the Material 3 Compose package, which is not on the class path; app.ui.StableMarker
 * carries it. It has no members.
 */
package androidx.compose.material3

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class k_2
