/*
 * Binds a phone number with an SMS code, then makes sure the locally stored account is marked as
 * having a bound mobile. Request state goes LOADING, then SUCCESS or ERROR, then COMPLETE, and
 * errorMessage holds the outcome as true or false.
 */
package com.yt.aispeed.feature.login

import com.drasalio.android.base.entity.RequestStateEnum
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.CoroutineScope
import rxhttp.awaitResult
import rxhttp.onStart
import app.session.AccountManager
import app.util.CommonUtils
import com.yt.aispeed.rxhttp.toAwaitResponse

/**
 * 绑定手机号
 */
internal suspend fun LoginViewModel.bingPhoneNumber(scope: CoroutineScope, phone: String, code: String) {
    // Mobile and code are each added to the form only when they contain a non-whitespace
    // character.
    RxHttp.postForm("/api/v1/user/bind-mobile").add("mobile", phone, phone.isNotEmpty() && phone.isNotBlank()).add("code", code, code.isNotEmpty() && code.isNotBlank()).toAwaitResponse<AccountBean>()
        .onStart {
            setRequestState(RequestStateEnum.LOADING)
        }
        .awaitResult()
        .onSuccess {
            setRequestState(RequestStateEnum.SUCCESS)
            // 去服务器端获取账号信息
            val accountBean = AiServiceApi.syncAccount(tag = scope::class.java.simpleName)
            if (accountBean == null || accountBean.isBindMobile != true) {
                // 同步结果为空或未标记已绑定手机号时，更新本地账号信息
                val newAccountBean = (accountBean ?: AccountManager.getAccount() ?: it).copy(isBindMobile = true)
                AccountManager.saveAccount(newAccountBean, true)
            }
            errorMessage.value = true
        }
        .onFailure {
            setRequestState(RequestStateEnum.ERROR)
            errorMessage.value = false
            // Unlike the WeChat binding, the failure message is only toasted, not logged.
            CommonUtils.showToast(ErrorMessageUtils.getMessage(it))
        }
    setRequestState(RequestStateEnum.COMPLETE)
}
