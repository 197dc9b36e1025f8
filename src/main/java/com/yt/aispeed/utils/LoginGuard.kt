/*
 * Gates actions behind AccountManager.hasToken and otherwise opens login; one 500 ms debounce,
 * stamped before the login check, is shared by every caller.
 */
package com.yt.aispeed.utils

import com.yt.aispeed.feature.login.LoginActivity
import app.session.AccountManager

object LoginGuard {

    var lastClickTime: Long = 0

    // 登录校验 + 防抖
    fun runIfLoggedIn(action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500) return
        lastClickTime = now

        if (!AccountManager.hasToken()) {
            LoginActivity.startLogin()
            return
        }

        action()
    }
}
