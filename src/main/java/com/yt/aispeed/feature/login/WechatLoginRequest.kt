/*
 * Logs in with a WeChat authorization code, records WECHAT as the last login way in MMKV, and
 * passes the request to handleLoginResult.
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
 * 微信登录
 */
internal suspend fun LoginViewModel.wechatLogin(wechatCode: String) {
    // The wechatCode field is added only when the code is not blank.
    val loginInfoEntity = RxHttp.postForm("/api/v1/user/wechat-login").add("wechatCode", wechatCode, wechatCode.isNotEmpty() && wechatCode.isNotBlank()).toAwaitResponse<LoginInfoEntity>()
        .flowOn(Dispatchers.IO)

    // 记录当前登录方式为微信登录
    MMKV.defaultMMKV().encode("key_last_login_way", LoginType.WE_CHAT.value)

    handleLoginResult(loginInfoEntity)
}
