/*
 * Maps the life of a streamed extend request onto the AI extend popup. onStart sets
 * mIsGeneratingReply and locks the use button, and each onChunk renders the whole text received so
 * far as markdown. onComplete, onCancel and onError all clear the flag and re-enable the confirm
 * button; AiExtendClickListener checks that flag before it cancels writeJob. Only onComplete
 * unlocks the use button, restores its label and shows the copy, back and create controls again.
 */
package com.yt.aispeed.pop.config.create_story_video

import android.graphics.Color
import com.elvishew.xlog.XLog
import com.lxj.xpopup.XPopup
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.net.stream.StreamCallback
import com.yt.aispeed.net.stream.StreamProcessor
import com.yt.aispeed.pop.vip.VipProductPopup
import app.session.AccountManager
import app.ui2.ViewUtils
import app.util.CommonUtils

/** Receives the streamed extend result and updates the AI extend popup. */
class AiExtendStreamCallback(val popup: AiExtendPopup) : StreamCallback {
    override fun onStart() {
        this.popup.mIsGeneratingReply = true
        this.popup.binding.useButton.isClickable = false
        this.popup.binding.useButton.isEnabled = false
        this.popup.dismissLoading()
    }

    override fun onChunkStart(chunkType: StreamProcessor.ChunkType) {
    }

    /**
     * fullContent is the whole text received so far, not just the new piece, so the result is
     * re-rendered rather than appended to. actionContent is not used.
     */
    override fun onChunk(chunkType: StreamProcessor.ChunkType, fullContent: CharSequence, actionContent: CharSequence?) {
        this.popup.showMarkdownResult(fullContent.toString())
    }

    override fun onChunkEnd(chunkType: StreamProcessor.ChunkType) {
    }

    override fun onComplete() {
        this.popup.mIsGeneratingReply = false
        // writeJob is only cleared here, not cancelled, because the stream has already finished.
        this.popup.writeJob = null
        this.popup.dismissLoading()
        this.popup.enableConfirmButton()
        this.popup.binding.useButton.isClickable = true
        this.popup.binding.useButton.isEnabled = true
        ViewUtils.show(this.popup.binding.createButton)
        this.popup.binding.useButton.text = "确认使用"
        ViewUtils.show(this.popup.binding.copyText)
        ViewUtils.show(this.popup.binding.backImage)
    }

    override fun onCancel() {
        this.popup.mIsGeneratingReply = false
        // This path cancels and clears writeJob but, unlike onComplete, does not touch useButton
        // or the hidden controls.
        this.popup.writeJob?.cancel()
        this.popup.writeJob = null
        this.popup.dismissLoading()
        this.popup.enableConfirmButton()
    }

    override fun onError(error: StreamProcessor.StreamError, throwable: Throwable?) {
        val message = error.message
        this.popup.mIsGeneratingReply = false
        this.popup.dismissLoading()
        this.popup.enableConfirmButton()
        // The ApiError flags are checked in priority order: a token error comes before an
        // exhausted trial, which comes before a coin shortage. Each branch returns, so only one
        // reaction happens.
        if (error is StreamProcessor.StreamError.ApiError) {
            val isCoinShortage = error.isCoinShortage
            val isTrialExhausted = error.isTrialExhausted
            val isTokenError = error.isTokenError
            val detail = error.msg
            XLog.e("homeFragment, fun: handleStreamError-ApiError,\n apiCode:${error.code}, errorMsg:$detail\n isTokenError:$isTokenError, isTrialExhausted:$isTrialExhausted\n isCoinShortage:$isCoinShortage,message:$message, ")
            if (isTokenError) {
                CommonUtils.showToast(detail)
                LoginActivity.startLogin()
                return
            }
            // When the trial is exhausted, VIP users get no message at all. Everyone else sees a
            // VipProductPopup that is destroyed on dismiss and closes on back press but not on an
            // outside touch.
            if (isTrialExhausted) {
                if (AccountManager.isVip()) {
                    return
                }
                XPopup.Builder(this.popup.context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .navigationBarColor(Color.parseColor("#121315"))
                    .isDestroyOnDismiss(true)
                    .asCustom(VipProductPopup(this.popup.context, true, this.popup.fm, this.popup.analyticsContextSource, false))
                    .show()
                return
            } else {
                if (isCoinShortage) {
                    CommonUtils.showToast(detail)
                    return
                }
                CommonUtils.showToast(detail)
                return
            }
        }
        // Network errors show a fixed message followed by the error detail.
        if (error is StreamProcessor.StreamError.NetworkError) {
            val detail2 = error.msg
            XLog.e("homeFragment, fun: handleStreamError-NetworkError,\n code:${error.code}, errorMsg:$detail2")
            CommonUtils.showToast("哎呀,网络异常或连接超时! $detail2")
            return
        }
        if (error is StreamProcessor.StreamError.ParseError) {
            XLog.e("homeFragment, fun: handleStreamError-ParseError,\n reason:${error.reason}")
            CommonUtils.showToast("哎呀,解析失败,出现点小问题请稍后重试!")
        } else {
            XLog.e("homeFragment, fun: handleStreamError,\n message:$message")
            CommonUtils.showToast("哎呀,出现点小问题请稍后重试!")
            throwable?.printStackTrace()
        }
    }
}
