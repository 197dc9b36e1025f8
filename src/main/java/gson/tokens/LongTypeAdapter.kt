/*
 * Long counterpart of the Int adapter with the same token rules: true and false become 1 and 0,
 * blank strings become 0, null yields null, and any other token throws IllegalArgumentException
 * after skipValue is called.
 */
package gson.tokens

import com.google.gson.stream.JsonToken
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

/**
 * 更加容错，fromJson不会轻易出错
 */
class LongTypeAdapter : TypeAdapter<Long?>() {
    override fun write(out: JsonWriter, value: Long?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader): Long? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.BOOLEAN -> if (`in`.nextBoolean()) 1L else 0L
            JsonToken.STRING -> {
                val longString: String? = `in`.nextString()
                if (longString.isNullOrBlank()) 0L else {
                    try {
                        longString.trim().toLong()
                    } catch (e: NumberFormatException) {
                        // Decimal text such as "5.9" goes through BigDecimal.toLong, which drops
                        // the fraction to give 5; text BigDecimal cannot parse still throws
                        // NumberFormatException.
                        BigDecimal(longString.trim()).toLong()
                    }
                }
            }

            JsonToken.NUMBER -> {
                try {
                    // The explicit return leaves read at once with the result of S; only a
                    // NumberFormatException reaches the catch, which retries with r0 and
                    // BigDecimal.
                    return `in`.nextLong()
                } catch (e: NumberFormatException) {
                    BigDecimal(`in`.nextString()).toLong()
                }
            }

            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            else -> {
                `in`.skipValue()
                throw IllegalArgumentException("The current parser is of type Long, but the data is of type $token")
            }
        }
    }

}
