/*
 * Stand-in for RxHttp's rxhttp.wrapper.utils.JsonUtil: turns Gson trees into plain values — an
 * array into a List, an object into a (key-ordered as read) Map, a primitive into its String,
 * Boolean or Number, JSON null into null.
 */
package rxhttp.wrapper.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object JsonUtil {
    @JvmStatic
    fun toAny(element: JsonElement?): Any? = when {
        element == null || element.isJsonNull -> null
        element.isJsonArray -> toList(element.asJsonArray)
        element.isJsonObject -> toMap(element.asJsonObject)
        else -> element.asJsonPrimitive.let {
            when {
                it.isBoolean -> it.asBoolean
                it.isNumber -> it.asNumber
                else -> it.asString
            }
        }
    }

    @JvmStatic
    fun toList(array: JsonArray): List<Any?> = array.map { toAny(it) }

    @JvmStatic
    fun toMap(obj: JsonObject): Map<String, Any?> =
        LinkedHashMap<String, Any?>().apply { for ((k, v) in obj.entrySet()) put(k, toAny(v)) }
}
