/*
 * Request builder for JSON requests: parameters become the fields of one JSON object body.
 */
package com.yt.aispeed.rxhttp

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.ToNumberPolicy
import rxhttp.wrapper.param.JsonParam

open class RxHttpJsonParam(param: JsonParam) :
    RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam>(param) {

    @JvmOverloads
    fun add(key: String, value: Any?, add: Boolean = true): RxHttpJsonParam {
        if (add) param.add(key, value)
        return this
    }

    fun addAll(map: Map<String, *>): RxHttpJsonParam {
        param.addAll(map)
        return this
    }

    /**
     * Adds each top-level field of the object, its value read back as plain Java values (whole
     * numbers as Long).
     */
    fun addAll(jsonObject: JsonObject): RxHttpJsonParam {
        val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        for ((key, value) in jsonObject.entrySet()) param.add(key, gson.fromJson(value, Any::class.java))
        return this
    }

    /** Adds each top-level field of a JSON object given as text. */
    fun addAll(jsonObject: String): RxHttpJsonParam = addAll(JsonParser.parseString(jsonObject).asJsonObject)
}
