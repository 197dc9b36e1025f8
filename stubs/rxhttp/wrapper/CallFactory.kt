/*
 * Stand-in for RxHttp's rxhttp.wrapper.CallFactory: something that makes an OkHttp Call.
 */
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
