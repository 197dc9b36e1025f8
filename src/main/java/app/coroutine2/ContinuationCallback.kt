/*
 * Declares a receiver for a Result of T, plus its CoroutineContext.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext

interface ContinuationCallback<T> {
    fun resumeWith(result: Result<T>)
    val context: CoroutineContext
}
