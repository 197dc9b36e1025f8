/*
 * Requests the SMS code used to bind a phone number. The outcome is reported through both
 * setRequestState and the boolean requestState, and the state ends at COMPLETE either way.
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
 * 发送绑定手机号验证码
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun LoginViewModel.sendBindMobileSms(phone: String) {
    RxHttp.postForm("/api/v1/user/bind-mobile-sms").add("mobile", phone, phone.isNotEmpty() && phone.isNotBlank())
        .toAwait(SimpleParser<ApiResponse<Any>>(typeOf<ApiResponse<Any>>().javaType))
        .onStart {
            // 协程启动，可在此方法处打Loading弹窗
        }
        .awaitResult()
        .onSuccess {
            // A parsed response can still report failure. Only then is the server's msg toasted,
            // and only if it is non-null.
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
            // Network or parsing failures set the error state without showing a toast.
            setRequestState(RequestStateEnum.ERROR)
            requestState.value = false
        }
    setRequestState(RequestStateEnum.COMPLETE)
}
