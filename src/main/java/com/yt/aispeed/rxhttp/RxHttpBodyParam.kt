/*
 * Turns a Uri, file, string, byte array, ByteString or any object into a BodyParam request body.
 * Typed overloads build an OkHttp RequestBody and funnel into setBody(RequestBody); the object
 * overload stores the raw value, and each path clears the other field, so the last call wins.
 */
package com.yt.aispeed.rxhttp

import android.content.Context
import android.net.Uri
import support.FileBody
import support.UriRequestBody
import rxhttp.wrapper.param.BodyParam
import rxhttp.wrapper.utils.BuildUtil
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.ByteString

open class RxHttpBodyParam(param: BodyParam) :
    RxHttpAbstractBodyParam<BodyParam, RxHttpBodyParam>(param) {


    /**
     * The default content type comes from BuildUtil for this Uri and may be null.
     */
    @JvmOverloads
    fun setBody(
        context: Context,
        uri: Uri,
        contentType: MediaType? = BuildUtil.getMediaTypeByUri(context, uri)
    ) = setBody(UriRequestBody(context, uri, contentType))


    @JvmOverloads
    fun setBody(file: File, contentType: MediaType? = BuildUtil.getMediaType(file.name)) =
        setBody(FileBody(file, contentType))

    /**
     * 设置RequestBody
     */
    fun setBody(requestBody: RequestBody): RxHttpBodyParam {
        param.requestBody = requestBody
        param.body = null
        return this
    }

    /**
     * 以RequestBody形式发送普通String
     */
    fun setBody(content: String, contentType: MediaType? = null): RxHttpBodyParam {
        // OkHttp encodes as UTF-8 and adds that charset when a non-null type names none.
        val requestBody = RequestBody.create(contentType, content)
        return setBody(requestBody)
    }

    /**
     * 以RequestBody形式发送普通byteArray
     */
    @JvmOverloads
    fun setBody(
        content: ByteArray,
        contentType: MediaType? = null,
        offset: Int = 0,
        byteCount: Int = content.size
    ): RxHttpBodyParam {
        // Defaults send the whole array; OkHttp rejects an offset or byteCount running past its
        // end.
        val requestBody = RequestBody.create(contentType, content, offset, byteCount)
        return setBody(requestBody)
    }

    /**
     * 以RequestBody形式发送普通ByteString
     */
    fun setBody(content: ByteString, contentType: MediaType? = null): RxHttpBodyParam {
        val requestBody = RequestBody.create(contentType, content)
        return setBody(requestBody)
    }

    /**
     * 以任意对象作为请求体
     */
    fun setBody(any: Any): RxHttpBodyParam {
        param.body = any
        param.requestBody = null
        return this
    }
}
