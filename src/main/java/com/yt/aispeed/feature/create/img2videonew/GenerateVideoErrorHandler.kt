/*
 * Maps a failed video-generation Throwable onto Img2VideoNewViewModel state. Type 0 always passes
 * the error message with viewModel.messageEvent to a_2.u. Any other type first checks the error
 * code, so ERROR_400003 and ERROR_400002 pass true with vipPopupShown or coinPopupShown to a_2.s
 * instead of using the message.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.net.entity.ResponseCodeEnum
import errors.errorCode
import errors.errorMessage

/**
 * 处理生成视频错误的 Lambda 对象
 */
class GenerateVideoErrorHandler(
    val viewModel: Img2VideoNewViewModel,
    val type: Int
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (type) {
            0 -> {
                val message = e.errorMessage()
                a_2.u(message, viewModel.messageEvent)
            }

            else -> {
                val message = e.errorMessage()
                val errorCode = e.errorCode
                // For example, an ERROR_400003 code sets only the vip flag and skips errorMessage.
                // Any unmatched code falls through to the message branch.
                if (errorCode == ResponseCodeEnum.ERROR_400003.code) {
                    a_2.s(true, viewModel.vipEvent)
                } else if (errorCode == ResponseCodeEnum.ERROR_400002.code) {
                    a_2.s(true, viewModel.coinEvent)
                } else {
                    a_2.u(message, viewModel.messageEvent)
                }
                // Logging happens only for non-zero types, after whichever branch ran.
                XLog.e("Img2VideoNewViewModel, requestGenerateVideo," + message)
            }
        }
    }
}
