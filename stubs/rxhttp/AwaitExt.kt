/*
 * Stand-in for RxHttp's coroutine extensions in package rxhttp (CallFactoryExt / AwaitTransform):
 * toAwait turns a request into an Await with a parser; flowOn, onStart, onEach and async wrap an
 * Await; awaitResult and tryAwait await it and catch its failure.
 */
package rxhttp

import com.google.gson.reflect.TypeToken
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async as coroutineAsync
import kotlinx.coroutines.withContext
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = CallAwait(this, parser)

/** Converts the whole body to [T] with the configured converter. */
inline fun <reified T> CallFactory.toAwait(): Await<T> =
    toAwait(SimpleParser<T>(object : TypeToken<T>() {}.type))

fun <T> Await<T>.flowOn(context: CoroutineContext): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(context) { this@flowOn.await() }
}

fun <T> Await<T>.onStart(action: suspend () -> Unit): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        action()
        return this@onStart.await()
    }
}

fun <T> Await<T>.onEach(each: suspend (T) -> Unit): Await<T> = object : Await<T> {
    override suspend fun await(): T = this@onEach.await().also { each(it) }
}

/** Starts the request now in [scope]; awaiting the result waits for that run. */
fun <T> Await<T>.async(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT
): Await<T> {
    val deferred = scope.coroutineAsync(context, start) { this@async.await() }
    return object : Await<T> {
        override suspend fun await(): T = deferred.await()
    }
}

suspend fun <T> Await<T>.awaitResult(): Result<T> =
    try {
        Result.success(await())
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Result.failure(t)
    }

suspend inline fun <T> Await<T>.awaitResult(onSuccess: (value: T) -> Unit): Result<T> =
    awaitResult().onSuccess(onSuccess)

/** Returns null when the request fails, after handing the error to [onCatch]. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Any?)? = null): T? =
    try {
        await()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        onCatch?.invoke(t)
        null
    }
