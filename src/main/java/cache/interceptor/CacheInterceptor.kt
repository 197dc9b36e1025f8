/*
 * Chooses between a cached response and the network according to cacheStrategy.c. For
 * READ_CACHE_FAILED_REQUEST_NETWORK and ONLY_CACHE, intercept first looks for a fresh cached
 * response. ONLY_CACHE throws CacheReadFailedException when none is found. Otherwise the request
 * goes down the chain, and outside ONLY_NETWORK its response is stored under the cache key
 * cacheStrategy.a and the stored response returned. If that step throws,
 * REQUEST_NETWORK_FAILED_READ_CACHE may still answer from the cache. Lookups are by the request
 * and cacheStrategy.a. Freshness always uses cacheStrategy.b as maxAge.
 */
package cache.interceptor

import cache.CacheStore
import cache.CacheStrategy
import com.yt.aispeed.pop.DefaultValueProvider
import http.RealInterceptorChain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.exception.CacheReadFailedException

class CacheInterceptor(private val cacheStrategy: CacheStrategy) : Interceptor {
    /**
     * The store is created on first use through DefaultValueProvider(15), not when the interceptor
     * is constructed.
     */
    private val cacheStore: CacheStore by lazy(DefaultValueProvider(15))

    fun matchesCacheMode(vararg modes: CacheMode): Boolean {
        // True when cacheStrategy.c is among modes; with no modes given it is always false.
        return cacheStrategy.c in modes
    }

    fun Request.getCacheIfFresh(maxAge: Long): Response? {
        val cacheKey = cacheStrategy.a
        val cachedResponse = cacheStore.get(this, cacheKey)
        if (cachedResponse != null) {
            val cachedTime = cachedResponse.l
            val currentTime = System.currentTimeMillis()
            // Long.MAX_VALUE accepts any cached entry. Otherwise, with maxAge 60000, an entry
            // whose l is 59000 ms old is returned and one 61000 ms old is not.
            if (maxAge == Long.MAX_VALUE || currentTime - cachedTime <= maxAge) {
                return cachedResponse
            }
        }
        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = (chain as RealInterceptorChain).e
        val cachedResponse = if (matchesCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK, CacheMode.ONLY_CACHE)) {
            request.getCacheIfFresh(cacheStrategy.b)?: if (matchesCacheMode(CacheMode.ONLY_CACHE)) {
                throw CacheReadFailedException("Cache read failed")
            } else null
        } else null

        if (cachedResponse != null) return cachedResponse

        return try {
            val networkResponse = chain.a(request)
            if (matchesCacheMode(CacheMode.ONLY_NETWORK)) networkResponse
            else {
                val cacheKey = cacheStrategy.a
                cacheStore.a(networkResponse, cacheKey)!!
            }
        } catch (e: Throwable) {
            val fallbackResponse = if (matchesCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)) {
                request.getCacheIfFresh(cacheStrategy.b)
            } else null
            if (fallbackResponse != null) {
                fallbackResponse
            } else {
                throw e
            }
        }
    }
}
