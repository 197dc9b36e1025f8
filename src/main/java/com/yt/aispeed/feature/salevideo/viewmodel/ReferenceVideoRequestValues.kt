/*
 * Pairs an optional reference video URL with an optional short URL.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

internal data class ReferenceVideoRequestValues(
    val refVideoUrl: String? = null,
    val shortUrl: String? = null
)
