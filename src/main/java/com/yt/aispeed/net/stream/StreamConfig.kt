/*
 * Settings of one streamed request: the tag pairs that open and close each kind of section in the
 * server's text (reasoning between ##reastart## and ##reaend##, the answer between ##outstart## and
 * ##outend##), the pause before each content update when simulate is on (so text appears as if
 * typed), and the read buffer size in characters.
 */
package com.yt.aispeed.net.stream

data class StreamConfig(
    val delayMillis: Long = 0L,
    val simulate: Boolean = delayMillis > 0L,
    val bufferSize: Int = 1024,
    val rules: Map<StreamProcessor.ChunkType, Rule> = DEFAULT_RULES
) {
    /** The start and end tag of one kind of section. */
    data class Rule(val start: String, val end: String)

    companion object {
        val DEFAULT_RULES: Map<StreamProcessor.ChunkType, Rule> = linkedMapOf(
            StreamProcessor.ChunkType.REASONING to Rule("##reastart##", "##reaend##"),
            StreamProcessor.ChunkType.ANSWER to Rule("##outstart##", "##outend##")
        )
    }
}
