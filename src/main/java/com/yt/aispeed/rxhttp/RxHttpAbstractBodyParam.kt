/*
 * Joins RxHttp request building with the IBodyParam body interface.
 */
package com.yt.aispeed.rxhttp

import gk.Param
import network.IBodyParam

open class RxHttpAbstractBodyParam<P : Param, R : RxHttpAbstractBodyParam<P, R>>(param: P) :
    RxHttp<P, R>(param), IBodyParam
