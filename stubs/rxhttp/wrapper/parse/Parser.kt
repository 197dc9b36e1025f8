/*
 * Stand-in for RxHttp's rxhttp.wrapper.parse.Parser: turns an OkHttp Response into a value.
 */
package rxhttp.wrapper.parse

import java.io.IOException
import okhttp3.Response

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}
