/*
 * Sealed set of account events: ask for a refresh, log out, log in with login info, or update
 * account data.
 */
package com.yt.aispeed.events

import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.LoginInfoEntity

sealed class UserInfoEvent {

    /**
     * Data-free cases are objects, so one shared instance serves every post.
     */
    object RequestUserInfo : UserInfoEvent()

    object Logout : UserInfoEvent()

    data class Login(val loginInfo: LoginInfoEntity) : UserInfoEvent()

    data class Update(val account: AccountBean) : UserInfoEvent()
}
