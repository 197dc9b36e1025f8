/*
 * An empty marker interface that carries the ExperimentalCoroutinesApi annotation and declares no members.
 */
package app.async

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
interface CoroutineMarker
