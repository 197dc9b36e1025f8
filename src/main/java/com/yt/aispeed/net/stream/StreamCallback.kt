/*
 * Receives the events of one streamed request, on the main thread: onStart once the response is
 * open, onChunkStart when a section (reasoning or answer) begins, onChunk with the section's whole
 * text so far and the newly added piece, onChunkEnd when the section closes, then onCancel or
 * onError if the stream is cut short, and onComplete last. The state machine in
 * StreamChunkProcessor reports through the onChunkTypeFound/onContentUpdate/onContentComplete
 * names, which pass on to the section callbacks.
 */
package com.yt.aispeed.net.stream

interface StreamCallback {
    fun onStart() {}

    fun onChunkStart(type: StreamProcessor.ChunkType) {}

    fun onChunk(type: StreamProcessor.ChunkType, fullContent: CharSequence, actionContent: CharSequence?) {}

    fun onChunkEnd(type: StreamProcessor.ChunkType) {}

    fun onComplete() {}

    fun onCancel() {}

    fun onError(error: StreamProcessor.StreamError, throwable: Throwable?) {}

    fun onError(error: StreamProcessor.StreamError) = onError(error, null)

    fun onJsonStart() {}

    fun onChunkTypeFound(type: StreamProcessor.ChunkType) = onChunkStart(type)

    fun onContentUpdate(type: StreamProcessor.ChunkType, content: String, delta: String) =
        onChunk(type, content, delta)

    fun onContentComplete(content: String, delta: String, type: StreamProcessor.ChunkType) {
        onChunk(type, content, delta)
        onChunkEnd(type)
    }
}
