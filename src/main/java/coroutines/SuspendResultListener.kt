/*
 * Contract for suspending until a value arrives and reporting results.
 */
package coroutines

interface SuspendResultListener {
    suspend fun receive(): Any?

    fun onResult(result: Any?)
}
