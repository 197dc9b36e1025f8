/*
 * Sets up, measures, clears and releases the one media3 SimpleCache held in AudioPlayer's
 * companion, so every AudioPlayer shares a single disk cache for streamed audio. initGlobalCache
 * must run before a player is built for caching to apply, because AudioPlayer.startPlayback only
 * installs cacheDataSourceFactory when isCacheInitialized finds both the cache and the factory
 * set. releaseGlobalCache releases the cache, closes the database provider and nulls all three
 * companion fields, which lets a later initGlobalCache build them again. Each operation catches
 * and prints its own exceptions instead of propagating them.
 */
package com.yt.aispeed.utils

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import annotations.InsetsListener
import java.io.File

/**
 * 全局缓存管理器
 * 负责音频缓存的初始化、管理和清理
 */
object GlobalCacheManager {

    /**
     * 初始化全局缓存
     * @param context 应用上下文
     * @param maxCacheSize 最大缓存大小（字节），默认100MB
     */
    @JvmStatic
    @InsetsListener
    fun initGlobalCache(
        context: Context,
        maxCacheSize: Long = 100L * 1024 * 1024
    ) {
        // A non-null cache means an earlier call succeeded; returning here stops a second
        // SimpleCache from being opened on the same directory, which media3 refuses.
        if (AudioPlayer.Companion.cache != null) {
            return // 已经初始化，避免重复初始化
        }

        try {
            val cacheDirectory = File(context.cacheDir, "audio_cache")
            // Evicts least recently used content once the total exceeds maxCacheSize; the default
            // is 100 × 1024 × 1024 = 104,857,600 bytes.
            val evictionPolicy = LeastRecentlyUsedCacheEvictor(maxCacheSize)
            // 使用 StandaloneDatabaseProvider 提供缓存数据库
            AudioPlayer.databaseProvider = StandaloneDatabaseProvider(context)

            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            val upstreamDataSourceFactory =
                DefaultDataSource.Factory(context, httpDataSourceFactory)

            // The SimpleCache is stored in the companion inside also, before the factory itself is
            // assigned; FLAG_IGNORE_CACHE_ON_ERROR sends reads to the HTTP upstream when a cache
            // error occurs.
            AudioPlayer.cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(
                    SimpleCache(cacheDirectory, evictionPolicy, AudioPlayer.Companion.databaseProvider!!)
                        .also { AudioPlayer.Companion.cache = it })
                .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取全局缓存大小
     * @return 缓存大小（字节）
     */
    @JvmStatic
    @InsetsListener
    fun getGlobalCacheSize(): Long {
        return AudioPlayer.Companion.cache?.cacheSpace ?: 0L
    }

    /**
     * 获取全局缓存使用信息
     * @return CacheUsageInfo 包含缓存大小和文件数量
     */
    @JvmStatic
    @InsetsListener
    fun getCacheUsageInfo(): CacheUsageInfo {
        val currentCache = AudioPlayer.Companion.cache
        return if (currentCache != null) {
            CacheUsageInfo(currentCache.cacheSpace, currentCache.keys.size)
        } else {
            CacheUsageInfo(0L, 0)
        }
    }

    /**
     * 清理全局缓存
     */
    @JvmStatic
    @InsetsListener
    fun clearGlobalCache() {
        try {
            AudioPlayer.Companion.cache?.let { currentCache ->
                val keysCopy = currentCache.keys
                for (key in keysCopy) {
                    currentCache.removeResource(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放全局缓存
     */
    @JvmStatic
    @InsetsListener
    fun releaseGlobalCache() {
        try {
            AudioPlayer.Companion.cache?.release()
            (AudioPlayer.Companion.databaseProvider as? StandaloneDatabaseProvider)?.close()
            AudioPlayer.Companion.cache = null
            AudioPlayer.Companion.cacheDataSourceFactory = null
            AudioPlayer.Companion.databaseProvider = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查缓存是否已初始化
     * @return true如果缓存已初始化
     */
    @JvmStatic
    @InsetsListener
    fun isCacheInitialized(): Boolean = AudioPlayer.Companion.cache != null && AudioPlayer.Companion.cacheDataSourceFactory != null
}
