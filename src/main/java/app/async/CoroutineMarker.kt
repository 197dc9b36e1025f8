/*
 * An empty marker interface that carries the q1_2 annotation and declares no members.
 */
package app.async

import kotlinx.coroutines.q1_2

@q1_2
interface CoroutineMarker
