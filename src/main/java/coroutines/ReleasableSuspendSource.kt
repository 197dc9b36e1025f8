/*
 * Contract for a suspending value source that can be released.
 */
package coroutines

interface ReleasableSuspendSource {
    fun release()

    suspend fun fetch(): Any?
}
