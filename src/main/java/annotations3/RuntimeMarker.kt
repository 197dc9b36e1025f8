/*
 * Declares an annotation kept at runtime for reflection, itself tagged @g_2.
 */
package annotations3

import app.coroutine.g_2

@Retention(AnnotationRetention.RUNTIME)
@g_2
annotation class RuntimeMarker
