/*
 * Binds a WeChat account to the current user by posting the WeChat code on the IO dispatcher. The
 * view model's request state moves from LOADING to SUCCESS or ERROR and always ends at COMPLETE,
 * and errorMessage holds true or false for the outcome.
 */
package com.yt.aispeed.feature.login

import com.drasalio.android.base.entity.RequestStateEnum
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.onStart
import app.util.CommonUtils
import com.yt.aispeed.rxhttp.toAwaitResponse

/**
 * 绑定微信号
 */
internal suspend fun LoginViewModel.bindingWechat(scope: CoroutineScope, wechatCode: String) {
    // The wechatCode field is added only when the code contains a non-whitespace character, so a
    // blank code is posted as a form without it.
    RxHttp.postForm("/api/v1/user/bind-wechat").add("wechatCode", wechatCode, wechatCode.isNotEmpty() && wechatCode.isNotBlank()).toAwaitResponse<AccountBean>()
        .flowOn(Dispatchers.IO)
        .onStart {
            setRequestState(RequestStateEnum.LOADING)
        }
        .awaitResult()
        .onSuccess {
            setRequestState(RequestStateEnum.SUCCESS)
            // 去服务器端获取账号信息
            AiServiceApi.syncAccount(tag = scope::class.java.simpleName)
            errorMessage.value = true
        }
        .onFailure {
            setRequestState(RequestStateEnum.ERROR)
            errorMessage.value = false
            // The failure is turned into one message, which is both shown as a toast and logged.
            val message = ErrorMessageUtils.getMessage(it)
            CommonUtils.showToast(message)
            XLog.e("func:bindingWechat,errorMsg =$message")
        }
    // This runs after either branch, so COMPLETE always follows SUCCESS or ERROR.
    setRequestState(RequestStateEnum.COMPLETE)
}
