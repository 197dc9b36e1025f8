/*
 * The app's request builder on the RxHttp runtime: the static factories pick the method and the
 * kind of parameters (query, form or JSON), relative paths go to the default domain, and newCall
 * runs the param-assembly hook and builds the OkHttp call on the shared client.
 */
package com.yt.aispeed.rxhttp

import http.NetConstants
import okhttp3.Call
import okhttp3.Request
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam
import rxhttp.wrapper.param.Param

open class RxHttp<P : Param, R : RxHttp<P, R>>(@JvmField val param: P) : BaseRxHttp() {

    @Suppress("UNCHECKED_CAST")
    protected val self: R
        get() = this as R

    @JvmOverloads
    fun addQuery(key: String, value: Any?, add: Boolean = true): R {
        if (add) param.addQuery(key, value)
        return self
    }

    @JvmOverloads
    fun addHeader(key: String, value: String, add: Boolean = true): R {
        if (add) param.addHeader(key, value)
        return self
    }

    fun setHeader(key: String, value: String): R {
        param.setHeader(key, value)
        return self
    }

    fun buildRequest(): Request {
        RxHttpPlugins.onParamAssembly(param)
        return param.buildRequest()
    }

    override fun newCall(): Call = RxHttpPlugins.getOkHttpClient().newCall(buildRequest())

    companion object {

        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?) =
            RxHttpNoBodyParam(NoBodyParam(format(url, *formatArgs), Method.GET))

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?) =
            RxHttpFormParam(FormParam(format(url, *formatArgs), Method.POST))

        @JvmStatic
        fun putForm(url: String, vararg formatArgs: Any?) =
            RxHttpFormParam(FormParam(format(url, *formatArgs), Method.PUT))

        @JvmStatic
        fun deleteForm(url: String, vararg formatArgs: Any?) =
            RxHttpFormParam(FormParam(format(url, *formatArgs), Method.DELETE))

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?) =
            RxHttpJsonParam(JsonParam(format(url, *formatArgs), Method.POST))

        /** Fills in the format arguments and puts a relative path under the default domain. */
        private fun format(url: String, vararg formatArgs: Any?): String {
            val path = if (formatArgs.isEmpty()) url else String.format(url, *formatArgs)
            if (path.startsWith("http://") || path.startsWith("https://")) return path
            return NetConstants.DEFAULT_DOMAIN.trimEnd('/') + "/" + path.trimStart('/')
        }
    }
}
