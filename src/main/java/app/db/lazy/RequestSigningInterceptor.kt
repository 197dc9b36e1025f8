/*
 * Normalizes each outgoing request, appends the headers from PhoneUtils.getHeaderMap and passes
 * the result through RequestSigner.signRequest before the call proceeds. GET URLs are round-tripped
 * through java.net.URL, form bodies are rebuilt pair by pair, and other bodies pass unchanged.
 * Headers are added before signing, so signRequest receives the finished request.
 */
package app.db.lazy

import app.util2.PhoneUtils
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.MalformedURLException
import java.net.URL

class RequestSigningInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder = request.newBuilder()
        val method = request.method
        if (method == "GET") {
            val oldUrl = request.url.newBuilder().build()
            val fullUrl = try {
                URL(oldUrl.toString()).toString()
            } catch (e: MalformedURLException) {
                // A URL that java.net.URL rejects aborts the call with an unchecked exception.
                throw RuntimeException(
                    e
                )
            }
            val newUrl = fullUrl.toHttpUrl()
            builder.url(newUrl)
        } else {
            val oldBody = request.body
            if (oldBody != null && oldBody is FormBody) {
                // Rebuild the form, re-canonicalizing the already encoded names and values
                val formBuilder = FormBody.Builder()
                for (i in 0 until oldBody.size) {
                    formBuilder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i))
                }
                val newBody = formBuilder.build()
                builder.method(method, newBody)
            }
        }
        val headerMap = PhoneUtils.getHeaderMap()
        for ((key, value) in headerMap) {
            // addHeader appends, so when a key is already on the request, both values are kept.
            builder.addHeader(key, value)
        }
        val newHeader = builder.build()
        return chain.proceed(RequestSigner.signRequest(newHeader))
    }
}
