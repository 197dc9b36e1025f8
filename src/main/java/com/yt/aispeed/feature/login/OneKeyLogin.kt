/*
 * Logs in with a one-key mobile token, records ONE_KEY as the last login way in MMKV, and passes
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
 * 一键登录
 */
internal suspend fun LoginViewModel.oneKeyLogin(token: String) {
    // The token field is left out of the form when the token is blank.
    val loginInfoEntity = RxHttp.postForm("/api/v1/user/local-mobile-login")
            .add("token", token, token.isNotEmpty() && token.isNotBlank()).toAwaitResponse<LoginInfoEntity>()
        .flowOn(Dispatchers.IO)

    // 记录当前登录方式为一键登录
    MMKV.defaultMMKV().encode("key_last_login_way", LoginType.ONE_CLICK_LOGIN.value)

    handleLoginResult(loginInfoEntity)
}
