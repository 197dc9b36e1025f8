/*
 * Parses the server's ApiResponse envelope. The body is read as ApiResponse of the wanted type;
 * a code other than SUCCESS fails with a ParseException carrying that code and the server's
 * message (msg, else message, else the code's known message), and a success gives the data.
 * A success without data gives an empty string when a String is wanted, else null.
 */
package com.yt.aispeed.net

import com.google.gson.reflect.TypeToken
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.net.entity.ResponseCodeEnum
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser

open class ResponseParser<T>(type: Type) : TypeParser<T>(type) {

    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        val envelopeType = TypeToken.getParameterized(ApiResponse::class.java, type).type
        val envelope: ApiResponse<T>? = convert(response, envelopeType)
        if (envelope == null || !envelope.isSuccess) {
            val code = envelope?.code ?: ResponseCodeEnum.ERROR.code
            val msg = envelope?.msg?.takeIf { it.isNotBlank() }
                ?: envelope?.message?.takeIf { it.isNotBlank() }
                ?: (ResponseCodeEnum.fromCode(code) ?: ResponseCodeEnum.ERROR).message
            throw ParseException(code.toString(), msg, response)
        }
        val data = envelope.data
        if (data == null && type == String::class.java) return "" as T
        return data as T
    }
}
