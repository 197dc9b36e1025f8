/*
 * Streams a question's answer from the stream API into the activity by reading the response body
 * in 256-character chunks while the coroutine stays active. Each chunk is first checked for an
 * error marker, then routed by text markers into a reasoning buffer or an answer buffer, which are
 * handed to streamCharByChar. Markers are looked for in the previous chunk's last 11 characters
 * (one fewer than the longest marker) followed by the chunk, so a marker cut between two reads is
 * still found, and each buffer gets only its section's text, from the start marker to the end of
 * the end marker. Errors are handled on the main thread, as the popups and the list need. However
 * the loop ends, the finally block clears streamJob and saves the message block on the main
 * thread.
 */
package com.yt.aispeed.feature.create.deepseek

import app.db.lazy.NetworkModule
import com.yt.aispeed.data.request.login.AiSpeedContentParam
import java.io.BufferedReader
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.session.AccountManager

internal suspend fun DeepSeekAiActivity.deepSeekStartStream(
    questionText: String,
    isDeepThink: Int,
    isNetwork: Int,
    aiSpeedSaveMsgParam: AiSpeedContentParam,
) {
    try {
        val resp = NetworkModule.streamApiService
            .speakDeepThink(questionText, isDeepThink, isNetwork, AccountManager.token ?: "")
        val body = resp.body()
        // A failed status or a missing body reports error kind 0 and returns, and the finally
        // block still runs.
        if (!resp.isSuccessful || body == null) {
            withContext(Dispatchers.Main) { handleStreamError(0, "请求失败，状态码：${resp.code()},或响应体为空") }
            return
        }

        body.use { responseBody ->
            val reader = responseBody.charStream().let { if (it is BufferedReader) it else BufferedReader(it, 8192) }
            val outSB = StringBuilder()
            val tmp = StringBuilder()
            val buf = CharArray(256)
            var inThink = false
            var inOut = false
            var tail = ""

            while (coroutineContext.isActive) {
                val len = reader.read(buf)
                if (len == -1) break
                // Checked again after the blocking read, so a cancellation that arrives during the
                // read stops the loop before the chunk is handled.
                coroutineContext.ensureActive()

                val chunk = String(buf, 0, len)
                val seen = tail + chunk

                // A chunk outside any section and without markers that contains the text "code" is
                // treated as a server error and ends the loop with error kind 1.
                if (!inThink && !inOut && "##" !in chunk && "code" in chunk) {
                    withContext(Dispatchers.Main) { handleStreamError(1, "服务端返回错误码") }
                    break
                }

                // Reasoning section is wrapped in ##reastart## / ##reaend##
                if ("##reastart##" in seen) {
                    tmp.setLength(0)
                    inThink = true
                }
                if (inThink) streamCharByChar(tmp, sectionPart(seen, tail.length, "##reastart##", "##reaend##"), 0)
                if ("##reaend##" in seen) inThink = false

                // Answer section is wrapped in ##outstart## / ##outend##
                if ("##outstart##" in seen) {
                    outSB.setLength(0)
                    inOut = true
                }
                if (inOut) streamCharByChar(outSB, sectionPart(seen, tail.length, "##outstart##", "##outend##"), 1)
                // The answer end marker stops reading even if the stream still has data.
                if ("##outend##" in seen) break
                tail = seen.takeLast(11)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is not reported as an error; it only marks the stream as finished.
        streamFinished = true
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { handleStreamError(0, "异常：${e.message}") }
    } finally {
        streamJob = null
        // NonCancellable lets the save run even after this coroutine was cancelled.
        withContext(NonCancellable + Dispatchers.Main) { deepSeekStartStreamEnd(aiSpeedSaveMsgParam) }
    }
}

/**
 * The part of [seen] that belongs to a section: from [start] when it is in [seen], else from [from]
 * (where this read's chunk begins), up to the end of [end], else to the end of [seen]. For example
 * "ab##reaend####outs" with from 0 and the reasoning markers gives "ab##reaend##".
 */
private fun sectionPart(seen: String, from: Int, start: String, end: String): String {
    val startAt = seen.indexOf(start)
    val endAt = seen.indexOf(end, maxOf(startAt, 0))
    return seen.substring(if (startAt < 0) from else startAt, if (endAt < 0) seen.length else endAt + end.length)
}
