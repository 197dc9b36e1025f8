/*
 * Feeds a streamed prompt answer into the prompt field of PelraVikCustomizeCreateDialog and records
 * how the request ended in the dialog's promptRequestOutcome. ANSWER chunks replace the whole
 * field text. Errors, cancellation and completion each clear the generating state and refresh the
 * create button. onComplete reads the outcome before resetting it to IDLE.
 */
package com.yt.aispeed.pop

import com.elvishew.xlog.XLog
import com.yt.aispeed.net.stream.StreamCallback
import com.yt.aispeed.net.stream.StreamProcessor.ChunkType
import com.yt.aispeed.net.stream.StreamProcessor.StreamError
import tip.TipUtils
import app.util.CommonUtils

class PelraVikPromptStreamListener(private val dialog: PelraVikCustomizeCreateDialog) : StreamCallback {
    override fun onChunkStart(type: ChunkType
    ) {
    }

    override fun onChunk(type: ChunkType, fullContent: CharSequence, sequence: CharSequence?,
    ) {
        when (type) {
            ChunkType.ANSWER -> {
                val content = fullContent.toString()
                // Only non-blank content marks HAS_CONTENT. Blank content still overwrites the
                // field but leaves the outcome as it was.
                if (content.isNotBlank()) {
                    dialog.promptRequestOutcome = PelraVikCustomizeCreateDialog.PromptRequestOutcome.HAS_CONTENT
                }
                dialog.mBinding.customizeCreateDescriptionEt.setText(content)
                // fullContent is the accumulated text, so setText replaces rather than appends,
                // and the cursor is moved to the end.
                dialog.mBinding.customizeCreateDescriptionEt.setSelection(content.length)
            }

            else -> Unit
        }
    }

    override fun onChunkEnd(type: ChunkType) {
    }

    override fun onStart() {
        dialog.mBinding.customizeCreateDescriptionEt.setText("")
    }


    override fun onError(streamError: StreamError, e: Throwable?) {
        // If onComplete runs afterwards, it sees ERROR rather than IDLE and skips its own toast.
        dialog.promptRequestOutcome = PelraVikCustomizeCreateDialog.PromptRequestOutcome.ERROR
        XLog.e("PelraVikCustomizeCreateDialog prompt stream error: $streamError", e)
        dialog.setPromptGenerating(false)
        dialog.updateCreateButtonState()
        // ApiError shows its detail as is, NetworkError appends its detail to a fixed message, and
        // the other errors use fixed text.
        val message = when (streamError) {
            is StreamError.ApiError -> streamError.msg
            is StreamError.NetworkError -> "哎呀,网络异常或连接超时! ${streamError.msg}"
            is StreamError.ParseError -> "哎呀,解析失败,出现点小问题请稍后重试!"
            is StreamError.UnknownError -> "哎呀,出现点小问题请稍后重试!"
        }
        TipUtils.showTip(message)
    }

    override fun onCancel() {
        dialog.promptRequestOutcome = PelraVikCustomizeCreateDialog.PromptRequestOutcome.CANCELED
        dialog.promptJob = null
        dialog.setPromptGenerating(false)
        dialog.updateCreateButtonState()
    }

    override fun onComplete() {
        val outcome = dialog.promptRequestOutcome
        dialog.promptJob = null
        dialog.setPromptGenerating(false)
        dialog.updateCreateButtonState()
        // The toast appears only when nothing moved the outcome off IDLE and the field is blank,
        // for example a stream that completed with only blank ANSWER content.
        if (outcome == PelraVikCustomizeCreateDialog.PromptRequestOutcome.IDLE && dialog.getPromptText().isBlank()) {
            CommonUtils.showToast("提示词生成失败，请重试")
        }
        // Reset so the next request starts from IDLE.
        dialog.promptRequestOutcome = PelraVikCustomizeCreateDialog.PromptRequestOutcome.IDLE
    }
}
