/*
 * Something that can report whether its result of type R is ready yet.
 */
package app.async

import kotlinx.coroutines.q1_2

@q1_2
interface Pollable<R> {
    fun isReady(): Boolean
}
