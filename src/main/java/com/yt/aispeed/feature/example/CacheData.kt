/*
 * Pairs a cached value with its creation time in milliseconds, defaulting to now.
 */
package com.yt.aispeed.feature.example

import androidx.annotation.Keep

@Keep
internal data class CacheData(
    val data: Any,
    val timestamp: Long = System.currentTimeMillis()
)
