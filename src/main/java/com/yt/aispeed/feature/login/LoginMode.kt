package com.yt.aispeed.feature.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录模式密封类
 */
@Parcelize
sealed class LoginMode : Parcelable {

    /**
     * 绑定模式数据
     */
    @Parcelize
    data class Binding(var bindingType: BindingType) : LoginMode()

    /**
     * 登录模式数据
     */
    @Parcelize
    data class Login (var loginType: LoginType = LoginType.WE_CHAT) : LoginMode()
}
