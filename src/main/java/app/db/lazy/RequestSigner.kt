/*
 * Signs an outgoing request for RequestSigningInterceptor. The query parameters (GET), form
 * fields, or flattened JSON body fields are percent-encoded and sorted by name, joined as
 * key=value pairs, followed by the unix timestamp and the signing secret, and hashed with MD5.
 * The request gets the headers timestamp, sign and aispeed_data_decrypt; nothing else changes.
 * (What CommonUtils.signRequest does, kept here so the interceptor does not need that grab-bag.)
 */
package app.db.lazy

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.FormBody
import okhttp3.Request
import okio.Buffer
import java.net.URLEncoder
import java.security.MessageDigest
import kotlin.math.min

object RequestSigner {

    /** URL-encodes [value] with %20 for spaces and %2A/%7E for '*' and '~'; null or empty gives "". */
    fun percentEncode(value: String?): String {
        if (value == null || value.length == 0) {
            return ""
        }
        var encodeVal: String = URLEncoder.encode(value)
        encodeVal = encodeVal.replace("+", "%20")
        encodeVal = encodeVal.replace("*", "%2A")
        encodeVal = encodeVal.replace("~", "%7E")
        return encodeVal
    }

    /** Puts every leaf of [json] into [target] under its path (parent[child]); nulls leave no key. */
    private fun flattenJsonInto(json: JsonElement, keyPath: String, target: LinkedHashMap<String, String?>) {
        when (json) {
            is JsonObject -> json.entrySet().forEach { (key, value) ->
                flattenJsonInto(value, if (keyPath.isEmpty()) key else "$keyPath[$key]", target)
            }
            is JsonArray -> json.forEachIndexed { i, value ->
                flattenJsonInto(value, if (keyPath.isEmpty()) i.toString() else "$keyPath[$i]", target)
            }
            is JsonPrimitive -> target[keyPath] = json.asString
            is JsonNull -> Unit
            else -> target[keyPath] = json.toString()
        }
    }

    fun signRequest(request: Request): Request {
        val params = LinkedHashMap<String, String?>()

        if (request.method == "GET") {
            // GET
            request.url.let { url ->
                for (i in 0 until url.querySize) {
                    // <key,value>
                    val key = url.queryParameterName(i)
                    val value = percentEncode(url.queryParameterValue(i)?.trim())
                    if (params.containsKey(key)) {
                        params[key] = params[key]!! + "&" + percentEncode(key) + "=" + value
                    } else {
                        params[key] = value
                    }
                }
            }
        } else {
            // POST
            val body = request.body
            if (body is FormBody) {
                // x-www-form-urlencoded
                val size = body.size
                for (i in 0 until size) {
                    // name and value come back percent-decoded
                    val key = body.name(i)
                    if (params.containsKey(key)) {
                        params[key] = params[key]!! + "&" + percentEncode(key) + "=" + percentEncode(
                            body.value(i).trim()
                        )
                    } else {
                        params[key] = percentEncode(
                            body.value(i).trim()
                        )
                    }
                }
            } else {
                val contentType = body?.contentType()
                val contentTypeStr = contentType?.toString()?.lowercase() ?: ""
                if (contentTypeStr.contains("json")) {
                    try {
                        val buffer = Buffer()
                        body!!.writeTo(buffer)
                        val requestStr = buffer.readUtf8()
                        if (requestStr.isNotEmpty()) {
                            flattenJsonInto(JsonParser.parseString(requestStr).asJsonObject, "", params)
                            // 对所有 value 值编码
                            params.replaceAll { _, v -> percentEncode(v) }
                        }
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                } else {
                    Log.w("SignUtil", "Unsupported body for sign: $contentTypeStr")
                }
            }
        }

        val requestBuilder = request.headers.newBuilder()
        val timestamp = System.currentTimeMillis() / 1000
        requestBuilder.set("timestamp", timestamp.toString())
        val splitStr = "&"
        // 对key列表进行排序：按照参数名逐字符升序，前缀相同时短的在前
        val keys = ArrayList(params.keys)
        keys.sortWith { s1, s2 ->
            val n = min(s1.length, s2.length)
            var k = 0
            while (k < n) {
                if (s1[k] != s2[k]) {
                    return@sortWith s1[k].code - s2[k].code
                }
                k++
            }
            s1.length - s2.length
        }
        // 设置 key,value 参数拼接
        var queryString = ""
        for (key in keys) {
            queryString += percentEncode(key) + "=" + params[key] + splitStr
        }
        queryString = queryString.removeSuffix(splitStr)

        var signString = queryString + timestamp
        val secretKey = "YOUR_SIGN_SECRET"

        signString += secretKey
        // 计算 md5(signString)
        val result = MessageDigest.getInstance("MD5").digest(signString.toByteArray())
        val sb = StringBuilder()
        for (b in result) {
            val str = Integer.toHexString(0xFF and b.toInt())
            sb.append(if (str.length < 2) "0$str" else str)
        }
        val mSign = sb.toString()
        if (mSign.isNotBlank()) {
            requestBuilder.set("sign", mSign)
            requestBuilder.set("aispeed_data_decrypt", "true")
        } else {
            requestBuilder.set("aispeed_data_decrypt", "false")
        }
        return request.newBuilder().headers(requestBuilder.build()).build()
    }
}
