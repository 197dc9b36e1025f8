/*
 * Stand-in for RxHttp's rxhttp.wrapper.parse.SimpleParser (and TypeParser): checks the HTTP status
 * and converts the whole body to the given type with the converter set in RxHttpPlugins.
 */
package rxhttp.wrapper.parse

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException

abstract class TypeParser<T>(@JvmField val type: Type) : Parser<T> {

    /** Throws HttpStatusCodeException for a non-2xx status, else converts the body to [type]. */
    @Suppress("UNCHECKED_CAST")
    fun <R> convert(response: Response, type: Type): R {
        if (!response.isSuccessful) throw HttpStatusCodeException(response)
        val body = response.body ?: throw HttpStatusCodeException(response)
        val needDecode = response.request.header("data-decrypt")?.toBoolean() == true
        return RxHttpPlugins.getConverter().convertFromResponse(body, type, needDecode) as R
    }
}

open class SimpleParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T = convert(response, type)
}
