/*
 * Stand-in for RxHttp's rxhttp.wrapper.cookie.CookieStore (com.github.liujingxing.rxhttp, not
 * served here): an OkHttp cookie jar that keeps cookies per host in memory and, when given a
 * folder, one file per host of Set-Cookie lines, read back on first use after a restart. Expired
 * cookies and cookies that don't match the request are left out when loading.
 */
package rxhttp.wrapper.cookie

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStore @JvmOverloads constructor(private val directory: File? = null) : CookieJar {

    private val memory = ConcurrentHashMap<String, MutableMap<String, Cookie>>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = hostCookies(url)
        synchronized(host) {
            for (c in cookies) host["${c.name}@${c.domain}${c.path}"] = c
            directory?.let { dir ->
                dir.mkdirs()
                File(dir, url.host).writeText(host.values.joinToString("\n") { it.toString() })
            }
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val host = hostCookies(url)
        synchronized(host) {
            return host.values.filter { it.expiresAt > now && it.matches(url) }
        }
    }

    private fun hostCookies(url: HttpUrl): MutableMap<String, Cookie> =
        memory.getOrPut(url.host) {
            val map = LinkedHashMap<String, Cookie>()
            val file = directory?.let { File(it, url.host) }
            if (file != null && file.isFile) {
                for (line in file.readLines()) {
                    val c = Cookie.parse(url, line) ?: continue
                    map["${c.name}@${c.domain}${c.path}"] = c
                }
            }
            map
        }
}
