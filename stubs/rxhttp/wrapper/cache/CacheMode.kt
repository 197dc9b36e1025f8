/*
 * Stand-in for RxHttp's rxhttp.wrapper.cache.CacheMode: where a request may be answered from.
 */
package rxhttp.wrapper.cache

enum class CacheMode {
    ONLY_NETWORK,
    ONLY_CACHE,
    REQUEST_NETWORK_FAILED_READ_CACHE,
    READ_CACHE_FAILED_REQUEST_NETWORK,
}
