/*
 * Stand-in for RxHttp's rxhttp.wrapper.param classes: a request's URL, method, query, headers
 * and parameters, built into an OkHttp Request. NoBodyParam sends its parameters in the query,
 * FormParam as a form body and JsonParam as a JSON object written by the configured converter.
 * IBodyParam marks the params that carry a body.
 */
package rxhttp.wrapper.param

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import rxhttp.RxHttpPlugins

enum class Method { GET, HEAD, POST, PUT, PATCH, DELETE }

interface IBodyParam

abstract class Param(@JvmField var url: String, @JvmField val method: Method) {

    private val queryParams = ArrayList<Pair<String, Any?>>()
    private val headers = Headers.Builder()

    abstract fun add(key: String, value: Any?): Param

    abstract fun getRequestBody(): RequestBody?

    fun addQuery(key: String, value: Any?): Param {
        queryParams.add(key to value)
        return this
    }

    fun addAll(map: Map<String, *>): Param {
        for ((k, v) in map) add(k, v)
        return this
    }

    fun addHeader(key: String, value: String): Param {
        headers.add(key, value)
        return this
    }

    fun setHeader(key: String, value: String): Param {
        headers.set(key, value)
        return this
    }

    fun getHeader(key: String): String? = headers[key]

    fun getHttpUrl(): HttpUrl {
        val builder = url.toHttpUrl().newBuilder()
        for ((k, v) in queryParams) builder.addQueryParameter(k, v?.toString())
        return builder.build()
    }

    fun buildRequest(): Request =
        Request.Builder()
            .url(getHttpUrl())
            .headers(headers.build())
            .method(method.name, getRequestBody() ?: if (method == Method.GET || method == Method.HEAD) null else FormBody.Builder().build())
            .build()
}

class NoBodyParam(url: String, method: Method) : Param(url, method) {
    override fun add(key: String, value: Any?): Param = addQuery(key, value)
    override fun getRequestBody(): RequestBody? = null
}

class FormParam(url: String, method: Method) : Param(url, method), IBodyParam {
    private val fields = ArrayList<Pair<String, Any?>>()

    override fun add(key: String, value: Any?): Param {
        fields.add(key to value)
        return this
    }

    override fun getRequestBody(): RequestBody {
        val builder = FormBody.Builder()
        for ((k, v) in fields) builder.add(k, v?.toString() ?: "")
        return builder.build()
    }
}

class JsonParam(url: String, method: Method) : Param(url, method), IBodyParam {
    private val body = LinkedHashMap<String, Any?>()

    override fun add(key: String, value: Any?): Param {
        body[key] = value
        return this
    }

    override fun getRequestBody(): RequestBody = RxHttpPlugins.getConverter().convertToRequestBody(body)
}

/**
 * A param whose body is set whole: requestBody is sent as given, otherwise body is written by the
 * configured converter (no body: none). Added keys go to the query.
 */
class BodyParam(url: String, method: Method) : Param(url, method), IBodyParam {
    @JvmField var requestBody: RequestBody? = null
    @JvmField var body: Any? = null

    override fun add(key: String, value: Any?): Param = addQuery(key, value)

    override fun getRequestBody(): RequestBody? =
        requestBody ?: body?.let { RxHttpPlugins.getConverter().convertToRequestBody(it) }
}

/**
 * A param whose body is a JSON array: each add appends one element (add(key, value) a one-entry
 * map), addAll(list) appends every item; the array is written by the configured converter.
 */
class JsonArrayParam(url: String, method: Method) : Param(url, method), IBodyParam {
    private val list = ArrayList<Any?>()

    override fun add(key: String, value: Any?): Param = add(hashMapOf(key to value))

    fun add(any: Any?): JsonArrayParam {
        list.add(any)
        return this
    }

    fun addAll(items: List<*>): JsonArrayParam {
        list.addAll(items)
        return this
    }

    override fun getRequestBody(): RequestBody = RxHttpPlugins.getConverter().convertToRequestBody(list)
}
