/*
 * Issues a single asynchronous HTTP GET with OkHttp, creating a new client on every call.
 */
package tech.pelromex.lib.updater

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object UpdaterRequest {

    fun get(url: String) {

        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
        request.url(url)
        request.method("GET", null)
        // enqueue returns immediately; OkHttp later invokes exactly one of these callback methods
        // on a worker thread.
        okHttpClient.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
