/*
 * Routes taps inside PelraVikSkinCreateDialog to one of several actions, chosen once by the case
 * value given at construction. Every branch first applies the same guard: the click is ignored
 * unless the view is clickable and ViewUtils.shouldHandleViewClick agrees, then the view is
 * disabled and re-enabled 500 ms later. Case 0 streams a random prompt into the dialog's prompt
 * field through StreamChunkProcessor, and PelraVikSkinStreamCallback writes the results back. Case 1
 * validates input and launches dialog.submitSkin in the dialog's lifecycleScope, and the remaining
 * cases clear the field, confirm dismissal or reset state. The actions share state through the
 * dialog's streamJob, submitJob, isGeneratingPrompt and sourceMode fields.
 */
package com.yt.aispeed.pop

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.net.stream.StreamProcessor
import com.yt.aispeed.net.stream.StreamConfig
import kotlinx.coroutines.launch
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

/**
 * PelraVikSkinCreateDialog 内部视图点击 delegate。
 *
 * 每次点击后禁用 500ms，防止重复触发。
 */
class PelraVikSkinCreateClickListener(
    private val view: View,
    private val holders: Array<LoginGuard>,
    private val dialog: PelraVikSkinCreateDialog,
    private val case: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (case) {
            0 -> {
                // A second tap within 500 ms finds isClickable false and returns here, and the
                // postDelayed runnable restores it afterwards; the same guard opens every branch.
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context

                // 需绑定手机号时先跳转绑定，否则请求随机提示词
                if (AccountManager.shouldBindMobile()) {
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                } else if (!dialog.isGeneratingPrompt) {
                    // 根据形象 ID 流式请求随机提示词，结果写入输入框
                    val userIpId = (dialog.userIp?.id ?: 0).toInt()
                    // A missing userIp or an id of 0 falls back to 0 through the elvis operator,
                    // so with no userIp the toast is shown and no stream is started.
                    if (userIpId <= 0) {
                        CommonUtils.showToast("当前形象数据异常")
                    } else {
                        // setSubmitting(true) is paired with setSubmitting(false) in the stream
                        // callback's onComplete, onError and onCancel, so every path a stream can
                        // end by clears this state.
                        dialog.setSubmitting(true)
                        // The field is cleared first because each ANSWER chunk replaces the whole
                        // text with the full content received so far.
                        dialog.mBinding.promptEdit.setText("")
                        // The returned job is kept on the dialog, and the callback sets it back to
                        // null on completion or cancellation.
                        dialog.streamJob = StreamProcessor.launchStreamProcessing(
                            scope = dialog.lifecycleScope,
                            call = { dialog.requestRandomPrompt(userIpId) },
                            config = StreamConfig(25L),
                            callback = PelraVikSkinStreamCallback(dialog)
                        )
                    }
                }
            }

            1 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                // Only one submit runs at a time: while the previous submitJob is active, a tap
                // only shows a toast.
                if (dialog.submitJob?.isActive == true) {
                    CommonUtils.showToast("皮肤生成中，请稍候")
                    return
                }

                // sourceMode decides what is sent: IMAGE sends the uploaded image path with
                // inputType "local", and PROMPT sends the typed text with inputType "ai".
                when (dialog.sourceMode) {
                    SourceMode.IMAGE -> {
                        if (dialog.isUploading) {
                            CommonUtils.showToast("图片上传中，请稍候")
                            return
                        }
                        val imagePath = dialog.imagePath
                        // Both dialog.promptText and dialog.imagePath must be non-blank before
                        // submitting; each failed check shows its own toast and stops.
                        if (dialog.promptText.isNullOrBlank()) {
                            CommonUtils.showToast("请先上传图片")
                            return
                        }
                        if (imagePath.isNullOrBlank()) {
                            CommonUtils.showToast("图片上传失败，请重新上传")
                            return
                        }

                        // VIP users submit directly, while other users are handed to
                        // imageSkinHandler, and nothing happens if that handler is null.
                        if (AccountManager.isVip()) {
                            // 必须选中形象
                            if (!dialog.isUserIpSelected()) return
                            val userIpId = (dialog.userIp?.id ?: 0).toInt()
                            // imagePath is read again here, and takeIf turns a blank path into
                            // null so that the check below rejects it.
                            val imageRef = dialog.imagePath?.takeIf { it.isNotBlank() }
                            if (userIpId <= 0) {
                                CommonUtils.showToast("当前形象数据异常")
                                return
                            }
                            if (imageRef.isNullOrBlank()) {
                                CommonUtils.showToast("图片上传失败，请重新上传")
                                return
                            }
                            // Cancelling before reassigning keeps submitJob pointing only at the
                            // newest launch.
                            dialog.submitJob?.cancel()
                            // 绑定到 Dialog 作用域
                            dialog.submitJob = dialog.lifecycleScope.launch {
                                dialog.submitSkin(
                                    userIpId = userIpId,
                                    inputType = "local",
                                    imagePath = imageRef,
                                    prompt = null
                                )
                            }
                        } else {
                            // 非 VIP：交给 imageSkinHandler 处理
                            dialog.imageSkinHandler?.invoke(dialog)
                        }
                    }

                    SourceMode.PROMPT -> {
                        // Submitting is refused while a random prompt is still streaming into the
                        // field, because that text is still changing.
                        if (dialog.isGeneratingPrompt) {
                            CommonUtils.showToast("提示词生成中，请稍候")
                            return
                        }
                        // The text is trimmed, so input made only of spaces counts as blank and is
                        // rejected.
                        val prompt = dialog.mBinding.promptEdit.text?.toString()?.trim()
                        if (prompt.isNullOrBlank()) {
                            CommonUtils.showToast("请输入风格描述词")
                            return
                        }

                        if (AccountManager.isVip()) {
                            // 必须选中形象
                            if (!dialog.isUserIpSelected()) return
                            val userIpId = (dialog.userIp?.id ?: 0).toInt()
                            // The text is read again after the isUserIpSelected check and trimmed
                            // the same way, and orEmpty keeps it non-null for submitSkin.
                            val promptText = dialog.mBinding.promptEdit.text?.toString()?.trim().orEmpty()
                            if (userIpId <= 0) {
                                CommonUtils.showToast("当前形象数据异常")
                                return
                            }
                            dialog.submitJob?.cancel()
                            // 绑定到 Dialog 作用域
                            dialog.submitJob = dialog.lifecycleScope.launch {
                                dialog.submitSkin(
                                    userIpId = userIpId,
                                    inputType = "ai",
                                    imagePath = null,
                                    prompt = promptText
                                )
                            }
                        } else {
                            // 非 VIP：交给 imageSkinHandler 处理
                            dialog.imageSkinHandler?.invoke(dialog)
                        }
                    }
                }
            }

            2 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                // Case 2 only empties the prompt field and leaves streamJob and submitJob
                // untouched.
                dialog.mBinding.promptEdit.setText("")
            }

            3 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                // dismissConfirmed is set before finishDismiss is called, so the flag is already
                // true when that call runs.
                dialog.dismissConfirmed = true
                dialog.finishDismiss()
            }

            4 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                view.context
                // Case 4 and any unlisted case value both end in resetState.
                dialog.resetState()
            }

            else -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                dialog.resetState()
            }
        }
    }
}
