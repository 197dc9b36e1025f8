/*
 * The state that StreamChunkProcessor's state machine carries from one character (and one chunk)
 * to the next: NoStream (idle, looking for a start tag or a JSON object), ProcessingEvent (inside
 * a tagged section of the given type, with the content read so far) and CollectingEvent (inside a
 * JSON object, with its brace depth and text so far).
 */
package com.yt.aispeed.net.stream

sealed class StreamEvent {
    object NoStream : StreamEvent()

    data class ProcessingEvent(
        val type: StreamProcessor.ChunkType,
        val builder: StringBuilder
    ) : StreamEvent()

    data class CollectingEvent(
        val bracketDepth: Int,
        val jsonBuilder: StringBuilder
    ) : StreamEvent()
}
