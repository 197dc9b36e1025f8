/*
 * Long counterpart of the Int adapter with the same token rules: true and false become 1 and 0,
 * blank strings become 0, null yields null, and any other token throws IllegalArgumentException
 * after S0 is called.
 */
package gson.tokens

import com.google.gson.stream.JsonToken
import com.google.gson.v_2
import java.math.BigDecimal

/**
 * 更加容错，fromJson不会轻易出错
 */
class LongTypeAdapter : v_2<Long?>() {
    override fun write(out: com.google.gson.stream.b_2, value: Long?) {
        out.S(value)
    }

    override fun read(`in`: com.google.gson.stream.a_2): Long? {
        val token = `in`.C0()
        return when (token) {
            JsonToken.BOOLEAN -> if (`in`.O()) 1L else 0L
            JsonToken.STRING -> {
                val longString: String? = `in`.r0()
                if (longString.isNullOrBlank()) 0L else {
                    try {
                        longString.trim().toLong()
                    } catch (e: NumberFormatException) {
                        // Decimal text such as "5.9" goes through BigDecimal.toLong, which drops
                        // the fraction to give 5; text BigDecimal cannot parse still throws
                        // NumberFormatException.
                        BigDecimal(longString).toLong()
                    }
                }
            }

            JsonToken.NUMBER -> {
                try {
                    // The explicit return leaves read at once with the result of S; only a
                    // NumberFormatException reaches the catch, which retries with r0 and
                    // BigDecimal.
                    return `in`.S()
                } catch (e: NumberFormatException) {
                    BigDecimal(`in`.r0()).toLong()
                }
            }

            JsonToken.NULL -> {
                `in`.c0()
                null
            }

            else -> {
                `in`.S0()
                throw IllegalArgumentException("The current parser is of type Long, but the data is of type $token")
            }
        }
    }

}
