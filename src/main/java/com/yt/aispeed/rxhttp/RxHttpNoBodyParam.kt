/*
 * Request builder for GET-style requests: every parameter goes into the URL query.
 */
package com.yt.aispeed.rxhttp

import rxhttp.wrapper.param.NoBodyParam

open class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param) {

    @JvmOverloads
    fun add(key: String, value: Any?, add: Boolean = true): RxHttpNoBodyParam {
        if (add) param.add(key, value)
        return this
    }

    fun addAll(map: Map<String, *>): RxHttpNoBodyParam {
        param.addAll(map)
        return this
    }
}
