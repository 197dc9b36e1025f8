/*
 * Sends a verification SMS to the given phone number. Success or failure is reported through
 * setRequestState and the boolean requestState, and the state always finishes at COMPLETE.
 */
package com.yt.aispeed.feature.login

import com.drasalio.android.base.entity.RequestStateEnum
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.awaitResult
import rxhttp.onStart
import app.util.CommonUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 发送验证码
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun LoginViewModel.sendCode(phone: String) {
    RxHttp.postForm("/api/v1/postAliSms").add("mobile", phone, phone.isNotEmpty() && phone.isNotBlank())
        .toAwait(SimpleParser<ApiResponse<Any>>(typeOf<ApiResponse<Any>>().javaType))
        .onStart {
            // 协程启动，可在此方法处打Loading弹窗
        }
        .awaitResult()
        .onSuccess {
            // A response that parses can still be unsuccessful. In that case the server's msg, if
            // present, is shown as a toast.
            if (it.isSuccess) {
                setRequestState(RequestStateEnum.SUCCESS)
                requestState.value = true
            } else {
                setRequestState(RequestStateEnum.ERROR)
                requestState.value = false
                it.msg?.let {
                    CommonUtils.showToast(it)
                }
            }
        }
        .onFailure {
            // Transport or parsing failures set ERROR and false without showing a toast.
            setRequestState(RequestStateEnum.ERROR)
            requestState.value = false
        }
    setRequestState(RequestStateEnum.COMPLETE)
}
