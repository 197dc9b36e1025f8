/*
 * Routes a network Throwable from the text-to-image view model into one of its error holders, with
 * the constructor's kind choosing the rules.
 */
package com.yt.aispeed.feature.create.text2img

import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.net.entity.ResponseCodeEnum
import errors.ErrorMessageUtils

// 文生图模型的网络错误处理，kind 区分三个入口
class Text2ImgErrorHandler(
    val model: Text2ImgViewModel,
    val kind: Int
) : Function1<Throwable, Any?> {

    override fun invoke(p1: Throwable): Any? {
        when (kind) {
            // Kind 0 and the else branch use the same code check: ERROR_400003 passes true with
            // coinErrorData, ERROR_400002 passes true with vipErrorData, and any other code passes
            // the message with errorData. Only the logged label differs between them.
            0 -> {
                val errorMsg = ErrorMessageUtils.message(p1)
                val code = ErrorMessageUtils.code(p1)

                if (code == ResponseCodeEnum.ERROR_400003.code) {
                    a_2.s(true, model.coinErrorData)
                } else if (code == ResponseCodeEnum.ERROR_400002.code) {
                    a_2.s(true, model.vipErrorData)
                } else {
                    a_2.u(errorMsg, model.toastMessage)
                }
                XLog.e("Text2ImgViewModel, requestGenerateVideo,$errorMsg")
            }
            // Kind 1 skips the code check, so even the coin and VIP codes go to errorData with
            // their message.
            1 -> {
                a_2.u(ErrorMessageUtils.message(p1), model.toastMessage)
            }
            else -> {
                val errorMsg = ErrorMessageUtils.message(p1)
                val code = ErrorMessageUtils.code(p1)

                if (code == ResponseCodeEnum.ERROR_400003.code) {
                    a_2.s(true, model.coinErrorData)
                } else if (code == ResponseCodeEnum.ERROR_400002.code) {
                    a_2.s(true, model.vipErrorData)
                } else {
                    a_2.u(errorMsg, model.toastMessage)
                }
                XLog.e("Text2ImgViewModel, requestGenerateText2Img,$errorMsg")
            }
        }
        return Unit
    }
}
