/*
 * Reads JSON into a nullable Int while accepting several token kinds: booleans become 1 or 0,
 * null, empty or blank strings become 0, and numeric strings are parsed with a BigDecimal fallback
 * for decimals. A JSON null yields null, and any other token throws IllegalArgumentException after
 * skipValue is called.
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
class IntegerTypeAdapter : TypeAdapter<Int?>() {
    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    override fun read(`in`: JsonReader): Int? {
        val token = `in`.peek()
        return when (token) {
            JsonToken.BOOLEAN -> if (`in`.nextBoolean()) 1 else 0
            JsonToken.STRING -> {
                // 确保转换成int
                val number = `in`.nextString()
                if (number.isNullOrBlank()) {
                    0
                } else {
                    try {
                        number.trim().toInt()
                    } catch (e: NumberFormatException) {
                        // Fallback for text like "3.7": BigDecimal gives 3.7f and toInt truncates
                        // it to 3. "1e10" clamps to 2147483647, and text BigDecimal cannot parse
                        // still throws NumberFormatException.
                        BigDecimal(number.trim()).toFloat().toInt()
                    }
                }
            }

            JsonToken.NUMBER -> {
                try {
                    `in`.nextInt()
                } catch (e: NumberFormatException) {
                    // 带小数会走到这里
                    `in`.nextDouble().toInt()
                }
            }

            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }

            else -> {
                `in`.skipValue()
                throw IllegalArgumentException("The current parser is of type Integer, but the data is of type $token")
            }
        }
    }
}
