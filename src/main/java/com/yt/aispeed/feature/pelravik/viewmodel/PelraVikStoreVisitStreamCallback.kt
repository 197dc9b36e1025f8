/*
 * Applies the streamed events of one prompt-generation request to PelraVikStoreVisitVideoViewModel.
 * The accumulated answer is posted to promptResult, and the outcome is tracked in
 * promptRequestOutcome. An error, cancel or completion clears promptJob and posts false to
 * submittingState. Each state-changing callback first checks that requestId still equals the view
 * model's promptRequestId, so starting a newer request silences every callback of the older one.
 * Messages for the user are passed to a_2.u together with the view model's toastMessage.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.net.stream.StreamCallback
import com.yt.aispeed.net.stream.StreamProcessor.ChunkType
import com.yt.aispeed.net.stream.StreamProcessor.StreamError

/**
 * 提示词生成流回调。
 *
 * 只处理与当前 requestId 一致的请求，过期请求的回调直接忽略。
 */
class PelraVikStoreVisitStreamCallback(
    private val requestId: Long,
    private val viewModel: PelraVikStoreVisitVideoViewModel,
) : StreamCallback {
    override fun onChunkStart(type: ChunkType) {
    }

    override fun onChunk(type: ChunkType, fullContent: CharSequence, sequence: CharSequence?) {
        // Callbacks of an outdated request stop here and leave the newer request's state
        // untouched.
        if (requestId != viewModel.promptRequestId) return
        if (type == ChunkType.ANSWER) {
            val content = fullContent.toString()
            // Only text with a non-whitespace character marks the outcome HAS_CONTENT;
            // whitespace-only text is still posted.
            if (content.isNotBlank()) {
                viewModel.promptRequestOutcome = PelraVikStoreVisitVideoViewModel.PromptRequestOutcome.HAS_CONTENT
            }
            // fullContent holds everything received so far, so each post replaces the previous
            // text; postValue allows calls from a background thread.
            viewModel.promptResult.postValue(content)
        }
    }

    override fun onError(streamError: StreamError, e: Throwable?) {
        if (requestId != viewModel.promptRequestId) return
        // With ERROR set, onComplete later skips its generic failure message, so only the specific
        // one below is sent.
        viewModel.promptRequestOutcome = PelraVikStoreVisitVideoViewModel.PromptRequestOutcome.ERROR
        // Clearing the job and posting false ends the submitting state for this request.
        viewModel.promptJob = null
        viewModel.submittingState.postValue(false)
        // ApiError uses the server's detail text as is, NetworkError appends its detail to a fixed
        // prefix, and the other two kinds use fixed texts.
        a_2.u(
            when (streamError) {
                is StreamError.ApiError -> streamError.msg
                is StreamError.NetworkError -> "哎呀,网络异常或连接超时! ${streamError.msg}"
                is StreamError.ParseError -> "哎呀,解析失败,出现点小问题请稍后重试!"
                is StreamError.UnknownError -> "哎呀,出现点小问题请稍后重试!"
            },
            viewModel.toastMessage,
        )
    }

    override fun onChunkEnd(type: ChunkType) {
    }

    override fun onCancel() {
        if (requestId != viewModel.promptRequestId) return
        // CANCELED keeps onComplete from reporting a cancelled request as a failure.
        viewModel.promptRequestOutcome = PelraVikStoreVisitVideoViewModel.PromptRequestOutcome.CANCELED
        viewModel.promptJob = null
        viewModel.submittingState.postValue(false)
    }

    override fun onComplete() {
        if (requestId != viewModel.promptRequestId) return
        val outcome = viewModel.promptRequestOutcome
        viewModel.promptJob = null
        viewModel.submittingState.postValue(false)
        // The generic failure is reported only when nothing set the outcome and no visible answer
        // text exists, for example when the stream ends without any ANSWER chunk.
        if (outcome == PelraVikStoreVisitVideoViewModel.PromptRequestOutcome.IDLE &&
            viewModel.promptResult.value.orEmpty().isBlank()
        ) {
            a_2.u("提示词生成失败，请重试", viewModel.toastMessage)
        }
        // The outcome returns to IDLE so the next request's check in this method starts clean.
        viewModel.promptRequestOutcome = PelraVikStoreVisitVideoViewModel.PromptRequestOutcome.IDLE
    }
}
