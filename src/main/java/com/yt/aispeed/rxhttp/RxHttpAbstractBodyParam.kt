/*
 * Joins RxHttp request building with the IBodyParam body interface.
 */
package com.yt.aispeed.rxhttp

import rxhttp.wrapper.param.Param
import rxhttp.wrapper.param.IBodyParam

open class RxHttpAbstractBodyParam<P : Param, R : RxHttpAbstractBodyParam<P, R>>(param: P) :
    RxHttp<P, R>(param), IBodyParam
