/*
 * Reads any scalar JSON token as text: strings and numbers come back through r0, booleans as
 * "true" or "false", and null as null. Arrays and objects are passed to g_2.k, and that result's
 * toString is returned, so they also arrive as a String; any other token throws after S0.
 */
package gson.tokens

import com.google.gson.stream.JsonToken
import com.google.gson.v_2

/**
 * 将json数组/对象转为字符串
 */
class StringTypeAdapter : v_2<String?>() {
    override fun write(out: com.google.gson.stream.b_2, value: String?) {
        out.T(value)
    }

    override fun read(`in`: com.google.gson.stream.a_2): String? {
        val token = `in`.C0()
        return when (token) {
            JsonToken.STRING -> `in`.r0()
            JsonToken.BOOLEAN -> `in`.O().toString()
            JsonToken.NULL -> {
                `in`.c0()
                null
            }

            JsonToken.BEGIN_ARRAY, JsonToken.BEGIN_OBJECT -> com.google.gson.internal.g_2.k(`in`).toString()
            JsonToken.NUMBER -> `in`.r0()
            else -> {
                `in`.S0()
                throw IllegalArgumentException("Unsupported JSON token type: $token")
            }
        }
    }

}
