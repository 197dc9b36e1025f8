/*
 * Keeps cookies per host for an HTTP cookie jar. loadForRequest and saveFromResponse share
 * memoryCache, which maps each host to its cookies keyed by cookieKey, and a disk cache that is
 * opened from cacheDirectory on first use. Saving merges the response's cookies into that host's
 * map and rewrites the host's whole disk entry with writeCookies. Loading tries memory first, then
 * reads the disk entry with readCookies and fills memory from it. Stored cookies are never pruned;
 * validCookies filters them by host, path, scheme and expiry on every load.
 */
package androidx.camera.core

import buffers.Buffers
import cookies.CookieProvider
import diskcache.DiskCaches
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.internal.cache.f_2
import okhttp3.internal.cache.g_2
import okhttp3.internal.cache.j_2
import okio.ByteString.Companion.encodeUtf8
import stream.DataSource

/**
 * 按 host 保存 Cookie：内存中一份；指定了目录时，再以 host 的 MD5 为键写入硬盘缓存。
 */
class m0_2 : CookieProvider {

    /**
     * Holds a File or an ArrayList, depending on which constructor ran. The cookie methods cast it
     * to File, so they rely on an instance built with the File constructor.
     */
    @JvmField
    val cacheDirectory: Any?
    @JvmField
    var cacheSize: Long
    /**
     * Stays null until the first load or save with a non-null cacheDirectory opens it. It is never
     * opened when cacheDirectory is null.
     */
    @JvmField
    @Volatile
    var diskCache: Any? = null

    /**
     * With the File constructor this is always a ConcurrentHashMap and never null, so the
     * in-memory branches always run for such instances.
     */
    @JvmField
    val memoryCache: Any?

    constructor(cacheDirectory: File?) {
        memoryCache = ConcurrentHashMap<String, Map<String, Cookie>>()
        this.cacheDirectory = cacheDirectory
        cacheSize = Int.MAX_VALUE.toLong()
    }

    companion object {
        @JvmStatic
        fun cookieKey(cookie: Cookie?): String {
            // Cookies with the same name, domain, path and secure flag share a key, so a newer one
            // replaces the older one in a host map. For example, the key "sid; example.com; /;
            // true".
            return cookie!!.name + "; " + cookie.domain + "; " + cookie.path + "; " + cookie.secure
        }


        @JvmStatic
        fun validCookies(
            url: HttpUrl,
            cookies: Map<String, Cookie>
        ): List<Cookie> {
            val validCookies: MutableList<Cookie> = ArrayList<Cookie>()
            for (cookie in cookies.values) {
                val host = url.host
                // A host-only cookie needs an exact host match. Otherwise Cookie.domainMatch also
                // accepts subdomains of the cookie's domain.
                val hostMatch = if (cookie.hostOnly) {
                    host == cookie.domain
                } else {
                    Cookie.domainMatch(host, cookie.domain)
                }
                // A secure cookie is returned only for https URLs; a non-secure cookie is returned
                // for either scheme.
                val matches = hostMatch && Cookie.pathMatch(url, cookie.path) &&
                    (!cookie.secure || url.isHttps)

                // Expired cookies are skipped here but stay in the stored maps.
                if (matches && cookie.expiresAt > System.currentTimeMillis()) {
                    validCookies.add(cookie)
                }
            }

            // Callers get a read-only list, and a map with no matching cookies yields an empty
            // one.
            return Collections.unmodifiableList(validCookies)

        }

        @JvmStatic
        @Throws(IOException::class)
        fun readCookies(url: HttpUrl, source: DataSource): ArrayList<Cookie?> {
            val cookies = ArrayList<Cookie?>()
            try {


                val bs = Buffers.bufferSource(source)


                // The first int is the number of cookie lines that follow, which is what
                // writeCookies writes first.
                val totalCookies = bs.readInt()

                for (j in 0 until totalCookies) {
                    val cookieStr = bs.readLineStrict(Long.MAX_VALUE)
                    // Each line is parsed against the request URL, and a line that Cookie.parse
                    // rejects is added as null.
                    val parsed: Cookie? = Cookie.parse(url, cookieStr)
                    cookies.add(parsed)
                }
            } finally {
                // The source is closed whether reading succeeds or throws.
                source.close()
            }
            return cookies
        }

        @JvmStatic
        fun writeCookies(editor: g_2, cookies: ConcurrentHashMap<String, Cookie>) {


            val bs = Buffers.bufferSink(
                editor.d()
            )

            // The count comes first so that readCookies knows how many lines to read.
            bs.writeInt(cookies.size)


            for (c in cookies.values) {

                bs.writeString(
                    c.toString()
                )

                // Byte 10 is the newline that ends each cookie line, which readLineStrict splits
                // on.
                bs.writeByte(10)

            }

            bs.close()

        }
    }


    constructor(other: m0_2) {
        cacheDirectory = Collections.unmodifiableList(other.cacheDirectory as ArrayList<*>)
        diskCache = Collections.unmodifiableList(other.diskCache as ArrayList<*>)
        memoryCache = Collections.unmodifiableList(other.memoryCache as ArrayList<*>)
        cacheSize = other.cacheSize
    }

    // 列表形式：三个列表，point 放入第一个列表
    constructor(point: b2_2) {
        cacheDirectory = ArrayList<b2_2>()
        diskCache = ArrayList<b2_2>()
        memoryCache = ArrayList<b2_2>()
        cacheSize = 5000
        (cacheDirectory as ArrayList<b2_2>).add(point)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host: String = url.host
        val cacheCookies =
            memoryCache as ConcurrentHashMap<String, Map<String, Cookie>>?

        if (cacheCookies != null) {
            // 启用了内存缓存
            val cookies = cacheCookies[host]

            // A host already held in memory is answered without reading the disk.
            if (cookies != null) {
                return validCookies(url, cookies)
            }
        }

        // 到这里，说明内存缓存无缓存数据

        val cookies = ConcurrentHashMap<String, Cookie>()

        // The disk cache is opened on first use. With a null directory it stays null and only
        // memory is used.
        if (cacheDirectory != null && diskCache == null) {
            synchronized(this) {
                if (diskCache == null) {
                    diskCache = DiskCaches.open(
                        cacheDirectory as File,
                        cacheSize
                    )
                }
            }
        }

        if (diskCache != null) {
            var snapshot: j_2? = null

            try {


                // The disk key is the lowercase hex MD5 of the host, 32 hex characters, so any
                // host name becomes a fixed-length key.
                val key = host.encodeUtf8().md5().hex()


                snapshot = (diskCache as f_2).l(key)

                // A host with no disk entry returns an empty list and is not added to memory, so
                // the next load checks the disk again.
                if (snapshot == null) {

                    // 如果硬盘缓存里面读取不到缓存，那么直接返回一个空的集合
                    return Collections.emptyList()
                }


                // Entries are stored under cookieKey, so when keys repeat in the file the last
                // line wins.
                for (cookie in readCookies(url, snapshot.a[0] as DataSource)) {

                    cookies[cookieKey(cookie)] = cookie!!
                }
            } catch (e: Exception) {
                // A failed read is only printed, and any cookies read before the failure are still
                // used below.
                e.printStackTrace()
            } finally {
                DiskCaches.closeQuietly(snapshot)
            }


        }

        // Only a non-empty result is cached in memory; an empty one leaves the host to be looked
        // up on disk next time.
        if (cacheCookies != null && cookies.isNotEmpty()) {
            cacheCookies[host] = cookies
        }

        return validCookies(url, cookies)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host: String = url.host
        val cacheCookies =
            memoryCache as ConcurrentHashMap<String, ConcurrentHashMap<String, Cookie>>?
        val tempCookies: ConcurrentHashMap<String, Cookie>
        // Saving reuses the host's existing map, so new cookies merge with earlier ones instead of
        // replacing the whole set.
        tempCookies = if (cacheCookies != null) {
            // 启用了内存缓存
            val oldCookies = cacheCookies[host]

            if (oldCookies != null) {
                oldCookies
            } else {
                val newCookies = ConcurrentHashMap<String, Cookie>()
                cacheCookies.putIfAbsent(host, newCookies) ?: newCookies
            }
        } else {
            ConcurrentHashMap()
        }

        // A cookie with the same cookieKey overwrites the stored one. All other stored cookies are
        // kept, including expired ones.
        for (cookie in cookies) {
            tempCookies[cookieKey(cookie)] = cookie
        }

        if (cacheDirectory != null && diskCache == null) {
            synchronized(this) {
                if (diskCache == null) {
                    diskCache = DiskCaches.open(
                        cacheDirectory as File,
                        cacheSize
                    )
                }
            }
        }

        if (diskCache != null) {
            var editor: g_2? = null

            try {

                val key = host.encodeUtf8().md5().hex()

                editor = (diskCache as f_2).h(key)

                // Without an editor from the disk cache the method returns early, and the cookies
                // remain only in memory.
                if (editor == null) return


                // The whole merged host map is written, not just this response's cookies, so the
                // disk entry matches the in-memory map.
                writeCookies(
                    editor,
                    tempCookies
                )

                editor.b()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Once an editor exists, editor.a() runs on every path, and any exception it
                // throws is ignored.
                try {
                    editor?.a()
                } catch (ignore: Exception) {
                }
            }
        }

    }

}
