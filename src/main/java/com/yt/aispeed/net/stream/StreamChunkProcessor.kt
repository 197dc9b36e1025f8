/*
 * Reads a character stream chunk by chunk on the IO dispatcher and runs a small state machine over
 * it. The states are idle, inside a tagged section, and collecting a brace-balanced JSON object.
 * Tagged sections defined by config.rules are sent to the callback as growing content plus a
 * delta, and any tail that could be the start of the end tag is held back. A closed JSON object
 * that has code and msg is checked and may be turned into an API error. State passes from chunk to
 * chunk as the returned StreamEvent, every callback runs on Main, and any thrown error ends the
 * loop and is reported once through onError.
 */
package com.yt.aispeed.net.stream

import android.util.Log
import com.yt.aispeed.net.entity.ResponseCodeEnum
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object StreamChunkProcessor {

    /** 逐字符比较缓冲区末尾是否为 suffix */
    private fun StringBuilder.endsWith(suffix: String): Boolean {
        // A buffer shorter than the suffix cannot end with it; comparing in place avoids building
        // a String from the whole buffer on every character.
        if (length < suffix.length) return false
        val offset = length - suffix.length
        for (i in suffix.indices) {
            if (this[offset + i] != suffix[i]) return false
        }
        return true
    }

    /** 将 Throwable 转换为结构化错误 */
    private fun Throwable.toStreamError(): StreamProcessor.StreamError = when (this) {
        is StreamProcessor.StreamException -> streamError
        is java.net.SocketTimeoutException -> StreamProcessor.StreamError.NetworkError(-1, "SocketTimeoutException,连接超时")
        is java.io.IOException -> StreamProcessor.StreamError.NetworkError(-2, "IOException,网络异常")
        is org.json.JSONException -> StreamProcessor.StreamError.ParseError(message ?: "JSON解析错误")
        else -> StreamProcessor.StreamError.UnknownError(this)
    }

    internal fun toStreamError(e: Throwable): StreamProcessor.StreamError = e.toStreamError()

    /**
     * Decides whether a response's data field carries nothing; only the fallback error rule in
     * processChunk uses it.
     */
    private fun isEmptyValue(v: Any?): Boolean {
        if (v == null || v == JSONObject.NULL) return true
        if (v is JSONObject && v.length() == 0) return true
        if (v is JSONArray && v.length() == 0) return true
        if (v is String) {
            return v.isBlank() || v.equals("null", true) || v == "{}" || v == "[]"
        }
        // 非空的 JSONObject / JSONArray 不算空，其他类型一律视为空
        return v !is JSONObject && v !is JSONArray
    }

    /**
     * Feeds characters through the state machine, starting from initialEvent, and returns the
     * state left after the last character so the next chunk resumes mid-tag or mid-JSON.
     */
    internal suspend fun processChunk(
        chunk: Pair<CharArray, Int>,
        initialEvent: StreamEvent,
        config: StreamConfig,
        callback: StreamCallback,
        buffer: StringBuilder
    ): StreamEvent {
        var event = initialEvent
        val (data, size) = chunk

        // Only indices below size are read; any characters past size in the array are ignored.
        for (i in 0 until size) {
            // Checked on every character, so a cancelled job stops within one character instead of
            // after the whole chunk.
            coroutineContext.ensureActive()

            val c = data[i]
            // Every character goes into the shared buffer in every state, so tag-start matching in
            // idle state sees text that spans chunk boundaries.
            buffer.append(c)

            event = when (val currentEvent = event) {
                is StreamEvent.NoStream -> handleIdleState(c, config, callback, buffer)
                is StreamEvent.ProcessingEvent -> handleProcessingState(c, currentEvent, config, callback)
                is StreamEvent.CollectingEvent -> {
                    val (depth, json) = currentEvent
                    json.append(c)

                    // Depth counts raw braces, so braces inside JSON strings count too; for
                    // example {"a":{}} goes 1, 2, 1, 0 and closes on the last brace.
                    val newDepth = when (c) {
                        '{' -> depth + 1
                        '}' -> depth - 1
                        else -> depth
                    }

                    // Depth zero means the outer object has closed; its text is inspected once,
                    // and the machine returns to idle either way.
                    if (newDepth == 0) {
                        try {
                            // Cheap substring checks skip JSON parsing for objects that cannot
                            // carry code and msg.
                            if (json.contains("{") && json.contains("}") && json.contains("code") && json.contains("msg")) {
                                val finalJson = JSONObject(json.toString())
                                if (finalJson.has("code") && finalJson.has("msg")) {
                                    // A missing or non-numeric code reads as 0.
                                    val code = finalJson.optInt("code", 0)
                                    var msg = finalJson.optString("msg", "")
                                    val data = finalJson.opt("data")

                                    // 明确错误 code
                                    val apiCode = ResponseCodeEnum.entries.firstOrNull { it.code == code }
                                    // A known non-success code throws at once; the exception
                                    // leaves processChunk, and launchStreamProcessing catches it,
                                    // which ends the stream.
                                    if (apiCode != null && apiCode != ResponseCodeEnum.SUCCESS) {
                                        Log.d("StreamProcessor", "检测到 API 错误: $apiCode")
                                        if (msg.isEmpty()) {
                                            msg = apiCode.message
                                        }

                                        throw StreamProcessor.StreamException(
                                            StreamProcessor.StreamError.ApiError(
                                                code, msg,
                                                isTokenError = apiCode == ResponseCodeEnum.ERROR_TOKEN,
                                                isTrialExhausted = apiCode == ResponseCodeEnum.ERROR_400002,
                                                isCoinShortage = apiCode == ResponseCodeEnum.ERROR_400003
                                            )
                                        )
                                    }

                                    // 兜底规则：msg 不为空但 data 为空
                                    if (code != ResponseCodeEnum.SUCCESS.code && msg.isNotBlank() && isEmptyValue(data)) {
                                        if (msg.isEmpty()) {
                                            msg = "哎呀,出现点小问题请稍后重试!"
                                        }
                                        throw StreamProcessor.StreamException(
                                            StreamProcessor.StreamError.ApiError(code, msg)
                                        )
                                    }
                                }
                            }
                        } catch (_: org.json.JSONException) {
                            // 不是合法 JSON，忽略
                        }

                        StreamEvent.NoStream
                    } else {
                        // The same builder is carried forward, so the JSON text keeps growing
                        // across chunks.
                        StreamEvent.CollectingEvent(bracketDepth = newDepth, jsonBuilder = json)
                    }
                }
            }
        }
        return event
    }

    /** 启动流处理协程 */
    fun launchStreamProcessing(
        scope: CoroutineScope,
        li: suspend () -> Pair<CharArray, Int>?,
        config: StreamConfig,
        callback: StreamCallback
    ): Job = scope.launch(Dispatchers.IO) {
        var event: StreamEvent = StreamEvent.NoStream
        val buffer = StringBuilder()
        try {
            while (true) {
                // A null from li marks the end of the stream and leaves the loop normally, without
                // an error callback.
                val chunk = li() ?: break
                event = processChunk(chunk, event, config, callback, buffer)
            }
        } catch (e: Throwable) {
            // Every failure, including the StreamException raised for an API error, is mapped once
            // and delivered on Main.
            val error = e.toStreamError()
            withContext(Dispatchers.Main) { callback.onError(error) }
        }
    }

    /** 处理空闲状态：查找标签或 JSON 开始 */
    private suspend fun handleIdleState(
        c: Char,
        config: StreamConfig,
        callback: StreamCallback,
        buffer: StringBuilder
    ): StreamEvent {
        // Rules are tried in map iteration order, and the first whose start tag ends the buffer
        // wins; with start "<think>", the switch happens on the '>' that completes it.
        config.rules.forEach { (type, rule) ->
            if (buffer.endsWith(rule.start)) {
                withContext(Dispatchers.Main) { callback.onChunkTypeFound(type) }
                // The content builder starts empty, so the start tag is never part of reported
                // content.
                return StreamEvent.ProcessingEvent(type, StringBuilder())
            }
        }

        // A '{' starts JSON collection only when it did not complete a start tag.
        if (c == '{') {
            withContext(Dispatchers.Main) { callback.onJsonStart() }
            return StreamEvent.CollectingEvent(1, StringBuilder().append(c))
        }

        return StreamEvent.NoStream
    }

    /** 处理类型内容处理状态：模拟流式输出并检查标签闭合 */
    private suspend fun handleProcessingState(
        c: Char,
        event: StreamEvent.ProcessingEvent,
        config: StreamConfig,
        callback: StreamCallback
    ): StreamEvent {
        val (type, builder) = event
        // The rule must still be present in config.rules, because the type was taken from the same
        // map in handleIdleState.
        val rule = config.rules[type]!!
        val end = rule.end

        // Snapshot of the content before this character; the final delta is measured from it.
        val previous = builder.toString()
        // Text already sent to the callback: the snapshot without its held-back end-tag prefix.
        val emitted = previous.dropLast(heldBackLength(previous, end))
        builder.append(c)

        if (!builder.endsWith(end)) {
            var contentSoFar = builder.toString()
            // While a possible end-tag prefix is pending, it is held back and only the text before it is emitted.
            // 末尾可能是结束标签的开头，先保留不输出
            contentSoFar = contentSoFar.dropLast(heldBackLength(contentSoFar, end))
            if (contentSoFar != emitted) {
                val delta =
                    if (contentSoFar.length > emitted.length) contentSoFar.substring(emitted.length) else ""
                val content = contentSoFar
                simulateStreaming(config) {
                    callback.onContentUpdate(type, content, delta)
                }
            }
            return event
        }

        // Strips the end tag; the full content, the final delta and the type are reported, then
        // the machine returns to idle.
        val finalContent = builder.toString().dropLast(end.length)
        withContext(Dispatchers.Main) {
            val delta =
                if (finalContent.length > previous.length) finalContent.substring(previous.length) else ""
            callback.onContentComplete(finalContent, delta, type)
        }
        return StreamEvent.NoStream
    }

    /** 内容末尾与结束标签前缀重合的最大长度 */
    private fun heldBackLength(text: String, end: String): Int {
        var partial = end.length - 1
        while (partial > 0 && !text.endsWith(end.take(partial))) partial--
        return maxOf(partial, 0)
    }

    /** 模拟字节流延迟，并在主线程回调 */
    private suspend fun simulateStreaming(config: StreamConfig, action: () -> Unit) {
        // With simulate on, each update waits delayMillis inside the read coroutine, which slows
        // the whole read loop.
        if (config.simulate) delay(config.delayMillis) // 模拟延迟
        withContext(Dispatchers.Main) { action() }
    }
}
