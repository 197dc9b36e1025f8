/*
 * Receives the stream events of the random-prompt request started by PelraVikSkinCreateClickListener
 * and mirrors them into the dialog's prompt field, its streamJob and its submitting state.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.net.stream.StreamCallback
import com.yt.aispeed.net.stream.StreamProcessor
import notice.MessageNotifier
import app.util.CommonUtils

/**
 * 随机提示词流式回调 —— 将提示词写入输入框。
 */
class PelraVikSkinStreamCallback(private val dialog: PelraVikSkinCreateDialog) : StreamCallback {
    override fun onStart() {}

    override fun onChunkStart(type: StreamProcessor.ChunkType) {}

    override fun onChunk(
        type: StreamProcessor.ChunkType,
        fullContent: CharSequence,
        newText: CharSequence?
    ) {
        when (type) {
            // Only ANSWER chunks are shown, and fullContent is the whole text so far, so setText
            // replaces rather than appends: chunks giving "a" and then "ab" leave "ab" with the
            // cursor at 2.
            StreamProcessor.ChunkType.ANSWER -> {
                val content = fullContent.toString()
                dialog.mBinding.promptEdit.setText(content)
                dialog.mBinding.promptEdit.setSelection(dialog.mBinding.promptEdit.text?.length ?: 0)
            }
            else -> {}
        }
    }

    override fun onChunkEnd(type: StreamProcessor.ChunkType) {}

    /**
     * Completion that leaves the field empty or blank is treated as a failure and shown as a
     * toast.
     */
    override fun onComplete() {
        dialog.streamJob = null
        dialog.setSubmitting(false)
        if (dialog.mBinding.promptEdit.text?.toString().orEmpty().isBlank()) {
            CommonUtils.showToast("提示词生成失败，请重试")
        }
    }

    override fun onError(streamError: StreamProcessor.StreamError, cause: Throwable?) {
        dialog.setSubmitting(false)
        // The when has no else branch, so the compiler requires every StreamError subtype to be
        // handled; ApiError shows the server-supplied detail, and the others show a fixed message.
        val message = when (streamError) {
            is StreamProcessor.StreamError.ApiError ->
                streamError.msg
            is StreamProcessor.StreamError.NetworkError ->
                "网络异常，请稍后重试"
            is StreamProcessor.StreamError.ParseError ->
                "提示词解析失败，请稍后重试"
            is StreamProcessor.StreamError.UnknownError -> "提示词生成失败，请稍后重试"
        }
        MessageNotifier.show(message)
    }

    override fun onCancel() {
        dialog.streamJob = null
        dialog.setSubmitting(false)
    }
}
