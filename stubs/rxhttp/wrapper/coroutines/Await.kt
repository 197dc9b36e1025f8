/*
 * Stand-in for RxHttp's rxhttp.wrapper.coroutines.Await: a request whose parsed result is awaited
 * in a coroutine. CallAwait runs the OkHttp call on OkHttp's dispatcher, cancels it with the
 * coroutine and hands the response to the parser.
 */
package rxhttp.wrapper.coroutines

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

interface Await<T> {
    suspend fun await(): T
}

class CallAwait<T>(private val callFactory: CallFactory, private val parser: Parser<T>) : Await<T> {

    override suspend fun await(): T {
        val call = callFactory.newCall()
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        continuation.resume(parser.onParse(response))
                    } catch (t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                }
            })
        }
    }
}
