/*
 * In-memory cache of example lists handed from a list screen to ExampleDetailActivity by key.
 * clearExpiredCacheAsync drops, off the main thread, the entries older than MAX_AGE_MS.
 */
package com.yt.aispeed.feature.example

import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

internal object ExampleCacheCleaner {
    private const val MAX_AGE_MS = 30 * 60 * 1000L

    val dataCache: MutableMap<String, CacheData> = ConcurrentHashMap()

    fun clearExpiredCacheAsync() {
        thread(name = "example-cache-cleaner") {
            val oldest = System.currentTimeMillis() - MAX_AGE_MS
            dataCache.entries.removeIf { it.value.timestamp < oldest }
        }
    }
}
