/*
 * Reads any scalar JSON token as text: strings and numbers come back through r0, booleans as
 * "true" or "false", and null as null. Arrays and objects are parsed by JsonParser, and that result's
 * toString is returned, so they also arrive as a String; any other token throws after skipValue.
 */
package gson.tokens

import com.google.gson.stream.JsonToken
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * 将json数组/对象转为字符串
 */
class StringTypeAdapter : TypeAdapter<String?>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader): String? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.STRING -> `in`.nextString()
            JsonToken.BOOLEAN -> `in`.nextBoolean().toString()
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            JsonToken.BEGIN_ARRAY, JsonToken.BEGIN_OBJECT -> com.google.gson.JsonParser.parseReader(`in`).toString()
            JsonToken.NUMBER -> `in`.nextString()
            else -> {
                `in`.skipValue()
                throw IllegalArgumentException("Unsupported JSON token type: $token")
            }
        }
    }

}
