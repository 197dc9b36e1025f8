/*
 * Reads JSON into a nullable Boolean while accepting several token kinds: numbers are true when
 * non-zero, strings are true for "true" (any case) or "1", a JSON null yields null, and any other
 * token throws IllegalArgumentException after skipValue is called.
 */
package typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 更加容错，fromJson不会轻易出错
 */
class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader): Boolean? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.BOOLEAN -> `in`.nextBoolean()
            JsonToken.NUMBER -> `in`.nextDouble() != 0.0
            JsonToken.STRING -> {
                val text = `in`.nextString().trim()
                text.equals("true", ignoreCase = true) || text == "1"
            }

            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            else -> {
                `in`.skipValue()
                throw IllegalArgumentException("The current parser is of type Boolean, but the data is of type $token")
            }
        }
    }
}
