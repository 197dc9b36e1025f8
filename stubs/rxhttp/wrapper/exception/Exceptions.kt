/*
 * Stand-in for RxHttp's rxhttp.wrapper.exception classes: a server answer that says "failed"
 * (ParseException, with the server's code), a non-2xx HTTP status (HttpStatusCodeException), and a
 * missing cache entry (CacheReadFailedException).
 */
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class ParseException(
    val errorCode: String,
    message: String?,
    response: Response?
) : IOException(message) {
    val requestMethod: String? = response?.request?.method
    val requestUrl: String? = response?.request?.url?.toString()
}

class HttpStatusCodeException(response: Response) :
    IOException("${response.code} ${response.message}") {
    val statusCode: Int = response.code
    val requestUrl: String = response.request.url.toString()
}

class CacheReadFailedException(message: String?) : IOException(message)
