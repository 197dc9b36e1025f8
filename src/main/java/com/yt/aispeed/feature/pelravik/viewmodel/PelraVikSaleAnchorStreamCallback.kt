/*
 * Receives the streamed events of one prompt-generation request and writes their effects into
 * PelraVikSaleAnchorViewModel. Answer text goes into promptResult, and the request's state goes into
 * promptRequestOutcome. The end of the request clears promptJob and resets submittingState. Every
 * callback that changes state first compares its own requestId with the view model's current
 * promptRequestId, so once a newer request starts, every callback of an older one does nothing.
 * The outcome is set while the stream runs, then read and reset to IDLE in onComplete.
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
class PelraVikSaleAnchorStreamCallback(
    private val requestId: Long,
    private val viewModel: PelraVikSaleAnchorViewModel,
) : StreamCallback {
    override fun onChunkStart(type: ChunkType) {
    }

    override fun onChunk(type: ChunkType, fullContent: CharSequence, sequence: CharSequence?) {
        // A callback from a superseded request returns here, so it cannot overwrite the newer
        // request's text or outcome.
        if (requestId != viewModel.promptRequestId) return
        if (type == ChunkType.ANSWER) {
            val content = fullContent.toString()
            // The outcome becomes HAS_CONTENT only once the text holds a non-whitespace character,
            // but blank text is still posted below.
            if (content.isNotBlank()) {
                viewModel.promptRequestOutcome = PelraVikSaleAnchorViewModel.PromptRequestOutcome.HAS_CONTENT
            }
            // fullContent is the whole answer so far, not just this piece, so each post replaces
            // the shown text; postValue lets this run off the main thread.
            viewModel.promptResult.postValue(content)
        }
    }

    override fun onError(streamError: StreamError, e: Throwable?) {
        if (requestId != viewModel.promptRequestId) return
        // Marking ERROR stops onComplete from adding its own failure message on top of the one
        // sent below.
        viewModel.promptRequestOutcome = PelraVikSaleAnchorViewModel.PromptRequestOutcome.ERROR
        // Clearing the job and posting false for submittingState ends the request's busy state.
        viewModel.promptJob = null
        viewModel.submittingState.postValue(false)
        // Each error kind maps to one message: the API's own detail, a network message with the
        // detail appended, or a fixed text for parse and unknown errors.
        a_2.u(
            when (streamError) {
                is StreamError.ApiError -> streamError.msg
                is StreamError.NetworkError -> "哎呀,网络异常或连接超时! ${streamError.msg}"
                is StreamError.ParseError -> "哎呀,解析失败,出现点小问题请稍后重试!"
                is StreamError.UnknownError -> "哎呀,出现点小问题请稍后重试!"
            },
            viewModel.context,
        )
    }

    override fun onChunkEnd(type: ChunkType) {
    }

    override fun onCancel() {
        if (requestId != viewModel.promptRequestId) return
        viewModel.promptRequestOutcome = PelraVikSaleAnchorViewModel.PromptRequestOutcome.CANCELED
        viewModel.promptJob = null
        viewModel.submittingState.postValue(false)
    }

    override fun onComplete() {
        if (requestId != viewModel.promptRequestId) return
        val outcome = viewModel.promptRequestOutcome
        viewModel.promptJob = null
        viewModel.submittingState.postValue(false)
        // The failure message goes out only if no chunk, error or cancel changed the outcome and
        // promptResult holds no visible text, for example a stream that ends without any answer
        // chunk.
        if (outcome == PelraVikSaleAnchorViewModel.PromptRequestOutcome.IDLE &&
            viewModel.promptResult.value.orEmpty().isBlank()
        ) {
            a_2.u("提示词生成失败，请重试", viewModel.context)
        }
        // Resetting to IDLE leaves the next request starting from the state this check expects.
        viewModel.promptRequestOutcome = PelraVikSaleAnchorViewModel.PromptRequestOutcome.IDLE
    }
}
