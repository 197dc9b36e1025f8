/*
 * Relays one prompt-generation stream into SaleVideoViewModel by updating resultText,
 * promptRequestOutcome, activeStreamRequest and the loading flag. Each handler first checks that
 * its requestId still equals viewModel.promptRequestId, so a newer request makes older callbacks
 * inert. Answer chunks mark the outcome HAS_CONTENT once text is non-blank. Error and cancel
 * record their own outcome. Completion shows a toast when nothing arrived, then resets the outcome
 * to IDLE.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.net.stream.StreamCallback
import com.yt.aispeed.net.stream.StreamProcessor

/**
 * requestId ties this callback to a single request, and events count only while it matches
 * viewModel.promptRequestId.
 */
class SaleVideoStreamCallback(
    private val requestId: Long,
    private val viewModel: SaleVideoViewModel
) : StreamCallback {
    override fun onChunkStart(type: StreamProcessor.ChunkType) = Unit

    override fun onChunk(
        type: StreamProcessor.ChunkType,
        fullContent: CharSequence,
        actionContent: CharSequence?
    ) {
        // Callbacks from a superseded request are ignored.
        if (requestId != viewModel.promptRequestId || type != StreamProcessor.ChunkType.ANSWER) return
        val latestContent = fullContent.toString()
        // Blank chunks still pass their text on, but they do not mark the request as having
        // content.
        if (latestContent.isNotBlank()) {
            viewModel.promptRequestOutcome = SaleVideoViewModel.PromptRequestOutcome.HAS_CONTENT
        }
        viewModel.resultText.value = latestContent
    }

    override fun onError(streamError: StreamProcessor.StreamError, throwable: Throwable?) {
        if (requestId != viewModel.promptRequestId) return
        viewModel.promptRequestOutcome = SaleVideoViewModel.PromptRequestOutcome.ERROR
        viewModel.activeStreamRequest = null
        viewModel._promptLoading.value = false
        // An ApiError shows its detail as is, and a network error adds the detail after a fixed
        // message. Parse and unknown errors show fixed text with no detail.
        val msg = when (streamError) {
            is StreamProcessor.StreamError.ApiError -> streamError.msg
            is StreamProcessor.StreamError.NetworkError -> "哎呀,网络异常或连接超时! " + streamError.msg
            is StreamProcessor.StreamError.ParseError -> "哎呀,解析失败,出现点小问题请稍后重试!"
            is StreamProcessor.StreamError.UnknownError -> "哎呀,出现点小问题请稍后重试!"
        }
        a_2.u(msg, viewModel.toastEvent)
    }

    override fun onChunkEnd(type: StreamProcessor.ChunkType) = Unit

    override fun onCancel() {
        if (requestId != viewModel.promptRequestId) return
        viewModel.promptRequestOutcome = SaleVideoViewModel.PromptRequestOutcome.CANCELED
        viewModel.activeStreamRequest = null
        viewModel._promptLoading.value = false
    }

    override fun onComplete() {
        if (requestId != viewModel.promptRequestId) return
        // The outcome is read before the reset below. IDLE here means no non-blank chunk, error or
        // cancel was recorded for this request.
        val requestOutcome = viewModel.promptRequestOutcome
        viewModel.activeStreamRequest = null
        viewModel._promptLoading.value = false
        if (requestOutcome == SaleVideoViewModel.PromptRequestOutcome.IDLE &&
            viewModel.resultText.value.isNullOrBlank()
        ) {
            a_2.u("提示词生成失败，请重试", viewModel.toastEvent)
        }
        viewModel.promptRequestOutcome = SaleVideoViewModel.PromptRequestOutcome.IDLE
    }
}
