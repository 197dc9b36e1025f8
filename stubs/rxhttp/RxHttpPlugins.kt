/*
 * Stand-in for RxHttp's rxhttp.RxHttpPlugins (com.github.liujingxing.rxhttp, not served here):
 * holds the shared OkHttpClient, the body converter, the result decoder and the param-assembly
 * hook that every request made through the app's RxHttp classes uses.
 */
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.param.Param

object RxHttpPlugins {

    private var okClient: OkHttpClient? = null
    private var converter: IConverter? = null
    private var decoder: Any? = null
    private var onParamAssembly: Any? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        okClient = okHttpClient
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okClient ?: OkHttpClient().also { okClient = it }

    /** The decoder is applied to body text when a parser asks for decoding; a decoder that is
     * not a one-argument function leaves the text as it is. */
    fun setResultDecoder(decoder: Any?): RxHttpPlugins {
        this.decoder = decoder
        return this
    }

    fun setConverter(converter: IConverter): RxHttpPlugins {
        this.converter = converter
        return this
    }

    /** Called with each Param just before its request is built; a hook that is not a
     * one-argument function is kept but does nothing. */
    fun setOnParamAssembly(onParamAssembly: Any?): RxHttpPlugins {
        this.onParamAssembly = onParamAssembly
        return this
    }

    @JvmStatic
    fun getConverter(): IConverter =
        converter ?: throw IllegalStateException("RxHttpPlugins: no converter set")

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun onResultDecoder(result: String): String {
        val d = decoder as? Function1<Any?, Any?> ?: return result
        return d.invoke(result) as? String ?: result
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun onParamAssembly(param: Param): Param {
        (onParamAssembly as? Function1<Any?, Any?>)?.invoke(param)
        return param
    }
}
