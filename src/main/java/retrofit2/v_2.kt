/*
 * A Callback that resumes the continuation b with a call's outcome, with a selecting the mode.
 * Mode 0 needs a non-null body on success, mode 1 accepts a null body, and any other mode hands
 * back the whole Response. In every mode, a call failure resumes with the throwable.
 */
package retrofit2

import app.db.lazy.StreamApiService

class v_2(@JvmField val b: kotlinx.coroutines.CancellableContinuation<Any?>, @JvmField val a: Int) :
    Callback<Any?> {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        when(a) {
            0 -> {
                if (response.raw().isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // A successful response with no body fails with
                        // KotlinNullPointerException. The message names StreamApiService and the
                        // method taken from the invocation stored under the Invocation class key.
                        val invocation =
                            Invocation::class.java.cast(call.request().tag(Invocation::class.java))
                        val method =
                            invocation!!.method()
                        val e = KotlinNullPointerException(
                            "Response from " +
                                    StreamApiService::class.java
                                        .name + '.' + method.name +
                                    " was null but response body type was declared as non-null"
                        )
                        b.resumeWith(Result.failure(e))
                    } else {
                        b.resumeWith(Result.success(body))
                    }
                } else {
                    // In modes 0 and 1, an unsuccessful status resumes with an HttpException
                    // wrapping the response.
                    b.resumeWith(Result.failure(HttpException(response)))
                }
            }
            1 -> {
                if (response.raw().isSuccessful) {
                    b.resumeWith(Result.success(response.body()))
                } else {
                    b.resumeWith(Result.failure(HttpException(response)))
                }
            }
            else -> {
                // This mode never checks the status, so error responses also arrive as successes.
                b.resumeWith(Result.success(response))
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when(a) {
            0 -> {
                b.resumeWith(Result.failure(t))
            }
            1 -> {
                b.resumeWith(Result.failure(t))
            }
            else -> {
                b.resumeWith(Result.failure(t))
            }
        }
    }
}
