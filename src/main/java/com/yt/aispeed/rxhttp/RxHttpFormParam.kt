/*
 * Request builder for form requests (POST, PUT, DELETE): parameters go into a form body.
 */
package com.yt.aispeed.rxhttp

import rxhttp.wrapper.param.FormParam

open class RxHttpFormParam(param: FormParam) :
    RxHttpAbstractBodyParam<FormParam, RxHttpFormParam>(param) {

    @JvmOverloads
    fun add(key: String, value: Any?, add: Boolean = true): RxHttpFormParam {
        if (add) param.add(key, value)
        return this
    }

    fun addAll(map: Map<String, *>): RxHttpFormParam {
        param.addAll(map)
        return this
    }
}
