/*
 * Something that can report whether its result of type R is ready yet.
 */
package app.async

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
interface Pollable<R> {
    fun isReady(): Boolean
}
