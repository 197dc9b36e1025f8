/*
 * Issues a single asynchronous HTTP GET with OkHttp, creating a new client on every call, and
 * reports the body text of a successful response, or else the failure, to the given UpdaterCallback.
 */
package tech.pelromex.lib.updater

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object UpdaterRequest {

    fun get(url: String, callback: UpdaterCallback) {

        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
        request.url(url)
        request.method("GET", null)
        // enqueue returns immediately; OkHttp later invokes exactly one of these callback methods
        // on a worker thread, which passes the outcome on to callback on that same thread. An HTTP
        // error status, or a body that cannot be read in full, is passed on as a failure.
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e.message ?: e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) return callback.onFailure("HTTP ${it.code}")
                    // A connection that drops while the body is read is a failure too.
                    val body = try { it.body?.string().orEmpty() } catch (e: IOException) {
                        return callback.onFailure(e.message ?: e.toString())
                    }
                    callback.onResponse(body)
                }
            }
        })
    }
}
