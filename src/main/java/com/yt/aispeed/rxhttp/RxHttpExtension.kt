/*
 * Await helpers for the app's response envelope: toAwaitResponse (and its older name asResponse)
 * sends the request and gives the envelope's data as T, failing with the server's code otherwise.
 */
package com.yt.aispeed.rxhttp

import rxhttp.toAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await

inline fun <reified T> CallFactory.toAwaitResponse(): Await<T> =
    toAwait(BaseRxHttp.wrapResponseParser<T>())

inline fun <reified T> CallFactory.asResponse(): Await<T> = toAwaitResponse<T>()
