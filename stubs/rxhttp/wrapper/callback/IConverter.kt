/*
 * Stand-in for RxHttp's rxhttp.wrapper.callback.IConverter: writes request objects as bodies and
 * reads response bodies into a Type (the app sets its Gson converter in RxHttpPlugins).
 */
package rxhttp.wrapper.callback

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface IConverter {
    @Throws(IOException::class)
    fun convertToRequestBody(obj: Any): RequestBody

    @Throws(IOException::class)
    fun convertFromResponse(body: ResponseBody, type: Type, decodeResult: Boolean): Any?
}
