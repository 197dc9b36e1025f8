/*
 * Runs a streaming HTTP request on an IO coroutine and reads the response in fixed-size character
 * chunks, passing each chunk through a state machine, while all callbacks run on the main thread.
 * If the request throws, returns a non-success status or has no body, the job reports onError and
 * then onComplete, and onStart is never called. Otherwise the order is onStart, then chunk
 * handling, then onCancel or onError if reading is cut short, and onComplete last. Errors travel
 * as a parcelable sealed hierarchy wrapped in StreamException.
 */
package com.yt.aispeed.net.stream

import android.os.Parcelable
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import kotlinx.parcelize.Parcelize
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * 流式响应处理类
 * 在协程中按块读取流式响应，并通过状态机逐块处理
 */
@Suppress("DEPRECATION")
object StreamProcessor {

    // ==================== 核心处理 ====================

    /**
     * 启动流式处理
     *
     * @param scope    启动处理的协程作用域
     * @param call     发起请求的挂起函数
     * @param config   处理配置（读取缓冲区大小等）
     * @param callback 回调，在主线程触发
     */
    fun launchStreamProcessing(
        scope: CoroutineScope,
        call: suspend () -> Response<ResponseBody>,
        config: StreamConfig,
        callback: StreamCallback
    ): Job = scope.launch(Dispatchers.IO) {
        val reader = try {
            val response = call()
            val code = response.code()
            if (!response.isSuccessful) {
                // A non-success status becomes a NetworkError carrying the HTTP code, which the
                // catch below passes to the callback.
                throw StreamException(StreamError.NetworkError(code, "HTTP $code - ${response.message()}"))
            }
            val body = response.body()?.charStream() ?: throw StreamException(
                StreamError.NetworkError(code, "Empty response body")
            )
            body.buffered()
        } catch (e: Exception) {
            Log.e("StreamProcessor", "创建 reader 失败", e)
            // NonCancellable makes sure the error and completion callbacks still run if the job
            // was cancelled while the request was in flight.
            withContext(NonCancellable + Dispatchers.Main) {
                callback.onError(StreamChunkProcessor.toStreamError(e), e)
                callback.onComplete()
            }
            return@launch
        }

        try {
            withContext(Dispatchers.Main) {
                callback.onStart()
            }
            // The buffer is reused for every read, so only the first read characters are valid.
            // For example, with a bufferSize of 1024 and a read of 300, only buffer[0 until 300]
            // holds new data, which is why the count goes along with the buffer.
            val buffer = CharArray(config.bufferSize)
            // Each processChunk call returns the next state, and that state is passed into the
            // following call.
            var state: StreamEvent = StreamEvent.NoStream
            // One builder is shared across all chunks of this stream.
            val builder = StringBuilder()
            // use closes the reader on normal end, on error and on cancellation.
            reader.use {
                while (isActive) {
                    ensureActive()
                    val read = it.read(buffer)
                    // A result of -1 means the end of the stream.
                    if (read == -1) break
                    state = StreamChunkProcessor.processChunk(Pair(buffer, read), state, config, callback, builder)
                }
            }
        } catch (e: CancellationException) {
            withContext(NonCancellable + Dispatchers.Main) {
                callback.onCancel()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback.onError(StreamChunkProcessor.toStreamError(e), e)
            }
        } finally {
            // 无论成功、取消还是失败，都在主线程通知结束
            runCatching { reader.close() }
            withContext(NonCancellable + Dispatchers.Main) {
                // Runs after every path that got past reader creation, so the callback always sees
                // exactly one onComplete.
                callback.onComplete()
            }
        }
    }

    /** The kinds of tagged section in a streamed answer (see StreamConfig.rules). */
    enum class ChunkType { REASONING, ANSWER }

    // ==================== 错误类型 ====================

    /**
     * 流式错误 Sealed Class
     */
    @Parcelize
    sealed class StreamError(open val message: String) : Parcelable {
        /** API 业务错误 */
        @Parcelize
        data class ApiError(
            val code: Int,
            val msg: String,
            val isTokenError: Boolean = false,
            val isTrialExhausted: Boolean = false,
            val isCoinShortage: Boolean = false,
        ) : StreamError("API错误 [$code]: $msg")

        /** 网络 / HTTP 错误 */
        @Parcelize
        data class NetworkError(val code: Int, val msg: String) :
            StreamError("Network error: [$code]:$msg")

        /** 解析错误 */
        @Parcelize
        data class ParseError(val reason: String) : StreamError("Parse failed: $reason")

        /** 未知错误 */
        @Parcelize
        data class UnknownError(val cause: Throwable?) :
            StreamError("未知错误unknown: ${cause?.message}")
    }

    /**
     * 流式异常，携带结构化错误
     */
    class StreamException(val streamError: StreamError) : Exception(streamError.message)
}
