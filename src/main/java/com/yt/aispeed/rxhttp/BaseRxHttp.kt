/*
 * Base of the app's RxHttp request builders: each one is a CallFactory for the shared OkHttp
 * client, and wrapResponseParser gives the parser that unwraps the server's ApiResponse envelope
 * into its data for the requested type.
 */
package com.yt.aispeed.rxhttp

import com.google.gson.reflect.TypeToken
import com.yt.aispeed.net.ResponseParser
import java.lang.reflect.Type
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp : CallFactory {

    companion object {

        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)

        inline fun <reified T> wrapResponseParser(): Parser<T> =
            wrapResponseParser(object : TypeToken<T>() {}.type)
    }
}
