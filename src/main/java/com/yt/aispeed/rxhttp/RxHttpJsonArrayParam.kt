/*
 * Builds a request body as an array by appending elements to the wrapped param, and every method
 * returns this so calls can be chained. JSON strings are first parsed with
 * JsonParser.parseString. The parsed result is then converted by JsonUtil
 * before being stored.
 */
package com.yt.aispeed.rxhttp

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import rxhttp.wrapper.param.JsonArrayParam
import com.google.gson.JsonParser
import rxhttp.wrapper.utils.JsonUtil

open class RxHttpJsonArrayParam(param: JsonArrayParam) : RxHttpAbstractBodyParam<JsonArrayParam, RxHttpJsonArrayParam>(param) {
    /**
     * 将Json字符串解析后，以 [key] 为键包装成map作为单个元素添加
     *
     * @param key 参数名
     * @param jsonElement 支持JsonArray对象，JsonObject对象，字符串对象，Number对象，Boolean对象
     */
    fun addJsonElement(key: String, jsonElement: String): RxHttpJsonArrayParam {
        // The key and parsed value become a one-entry map, which is appended as a single element
        // rather than merged.
        param.add(hashMapOf(key to JsonUtil.toAny(JsonParser.parseString(jsonElement))))
        return this
    }

    /**
     * 解析Json字符串并添加：JsonArray按列表添加，JsonObject按map添加，其它按单个元素添加
     */
    fun addAll(jsonElement: String) = apply {
        // Arrays and objects go through addAll on the param, while any other parsed value is
        // appended as one element.
        when (val je = JsonParser.parseString(jsonElement)) {
            is JsonArray -> param.addAll(JsonUtil.toList(je))
            is JsonObject -> param.addAll(JsonUtil.toMap(je))
            else -> param.add(JsonUtil.toAny(je))
        }
    }


    /**
     * 以 [key] 为键包装成map作为单个元素添加
     *
     * @param key 参数名
     * @param value 支持JsonArray对象，JsonObject对象，字符串对象，Number对象，Boolean对象
     * @param add 默认true，为false时不添加
     */
    @JvmOverloads
    fun add(key: String, value: Any?, add: Boolean = true): RxHttpJsonArrayParam {
        // When add is false nothing is appended, but this is still returned, so a chain continues
        // unchanged.
        if (add) {
            param.add(hashMapOf(key to value))
        }
        return this
    }

    /**
     * 添加任意参数
     */
    fun add(any: Any): RxHttpJsonArrayParam {
        param.add(any)
        return this
    }

    /**
     * 解析Json字符串并作为单个元素添加
     */
    fun addJsonElement(jsonElement: String): RxHttpJsonArrayParam = apply {
        param.add(JsonUtil.toAny(JsonParser.parseString(jsonElement)))
    }




    /**
     * 添加JsonArray对象
     */
    fun addAll(jsonArray: JsonArray) = apply {
        param.addAll(JsonUtil.toList(jsonArray))
    }

    /**
     * 添加map
     */
    fun addAll(map: Map<String, *>) = apply {
        param.addAll(map)
    }

    /**
     * 添加列表
     */
    fun addAll(list: List<*>) = apply {
        param.addAll(list)
    }

    /**
     * 添加JsonObject对象
     */
    fun addAll(jsonObject: JsonObject) = apply {
        // The object is converted to a map first, so it is handled the same way as addAll(map).
        param.addAll(JsonUtil.toMap(jsonObject))
    }


}
