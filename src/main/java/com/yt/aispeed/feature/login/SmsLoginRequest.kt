/*
 * Logs in with a mobile number and SMS code, stores SMS as the last login way in MMKV, and hands
 * the request to handleLoginResult.
 */
package com.yt.aispeed.feature.login

import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.LoginInfoEntity
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

/**
 * 手机号登录
 */
internal suspend fun LoginViewModel.smsLoginRequest(mobile: String, code: String) {
    // Mobile and code are each posted only when they are not blank.
    val loginInfoEntity = RxHttp.postForm("/api/v1/user/user-code-login")
            .add("mobile", mobile, mobile.isNotEmpty() && mobile.isNotBlank())
            .add("code", code, code.isNotEmpty() && code.isNotBlank()).toAwaitResponse<LoginInfoEntity>()
        .flowOn(Dispatchers.IO)

    // 记录当前登录方式为免密登录
    MMKV.defaultMMKV().encode("key_last_login_way", LoginType.CAPTCHA_LOGIN.value)

    // handleLoginResult receives the request only after the login way has been written.
    handleLoginResult(loginInfoEntity)
}
