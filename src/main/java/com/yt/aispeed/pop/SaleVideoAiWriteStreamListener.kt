/*
 * Feeds a streamed AI prompt reply into the write dialog and settles its request state when the
 * stream ends. Only ANSWER chunks update the dialog, and each one carries the full text so far,
 * which replaces generatedPrompt before the text is refreshed. requestOutcome moves from IDLE to
 * HAS_CONTENT, CANCELED or ERROR, and every terminal callback clears activeRequest and calls
 * onRequestFinished.
 */
package com.yt.aispeed.pop

import app.log.logDebug
import app.util.CommonUtils
import com.yt.aispeed.net.stream.StreamCallback
import com.yt.aispeed.net.stream.StreamProcessor
import com.yt.aispeed.pop.SaleVideoAiWriteDialog.PromptRequestOutcome
import java.util.concurrent.CancellationException

/**
 * [SaleVideoAiWriteDialog] 生成提示词时使用的流式回调。
 */
class SaleVideoAiWriteStreamListener(
    val dialog: SaleVideoAiWriteDialog,
) : StreamCallback {

    override fun onStart() {
    }

    override fun onChunkStart(type: StreamProcessor.ChunkType) {
    }

    override fun onChunk(
        type: StreamProcessor.ChunkType,
        fullContent: CharSequence,
        sequence: CharSequence?,
    ) {
        // Other chunk types are ignored, so their text never reaches the prompt.
        if (type != StreamProcessor.ChunkType.ANSWER) return
        val text = fullContent.toString()
        with(dialog) {
            // A blank reply still overwrites the prompt but leaves the outcome unchanged, for
            // example still IDLE.
            if (text.isNotBlank()) {
                requestOutcome = PromptRequestOutcome.HAS_CONTENT
            }
            generatedPrompt = text
            refreshPromptText()
        }
    }

    override fun onChunkEnd(type: StreamProcessor.ChunkType) {}

    override fun onComplete() {
        with(dialog) {
            // This is read before the reset below. The failure toast shows only when no non-blank
            // answer text ever arrived and the prompt is still blank.
            val wasIncomplete = requestOutcome == PromptRequestOutcome.IDLE
            activeRequest = null
            onRequestFinished()
            if (wasIncomplete && generatedPrompt.isBlank()) {
                CommonUtils.showToast("提示词生成失败，请重试")
            }
            // Resets to IDLE so the next request starts from a clean outcome.
            requestOutcome = PromptRequestOutcome.IDLE
        }
    }

    override fun onCancel() {
        with(dialog) {
            requestOutcome = PromptRequestOutcome.CANCELED
            activeRequest = null
            onRequestFinished()
        }
    }

    override fun onError(streamError: StreamProcessor.StreamError, throwable: Throwable?) {
        // Cancellation exceptions are skipped entirely, which leaves state handling to onCancel.
        if (throwable is CancellationException) return
        with(dialog) {
            // If the dialog is no longer shown, nothing is changed here, so activeRequest stays
            // set.
            if (!isShow) return
            requestOutcome = PromptRequestOutcome.ERROR
            activeRequest = null
            onRequestFinished()
            // The message is only logged and never shown to the user. ApiError passes its detail
            // through unchanged.
            val message = when (streamError) {
                is StreamProcessor.StreamError.NetworkError -> "哎呀,网络异常或连接超时! ${streamError.msg}"
                is StreamProcessor.StreamError.ParseError -> "哎呀,解析失败,出现点小问题请稍后重试!"
                is StreamProcessor.StreamError.ApiError -> streamError.msg
                is StreamProcessor.StreamError.UnknownError -> "哎呀,出现点小问题请稍后重试!"
            }
            logDebug(message)
        }
    }
}
