/*
 * Immutable bundle of a required model id plus three nullable values.
 */
package com.yt.aispeed.pop

data class SaveResult(
    val modelId: Int,
    val durationValue: String?,
    val sizeId: Int?,
    val outputSoundValue: Int?,
)
