/*
 * Fetches the user info only while a token is held, tagging the request with the receiver's class
 * simple name.
 */
package com.yt.aispeed.feature.create.autovideo

import com.yt.aispeed.net.AiServiceApi

import kotlinx.coroutines.CoroutineScope

import app.session.AccountManager

internal suspend fun CoroutineScope.refreshUserInfo() {
    if (AccountManager.hasToken()) {
        AiServiceApi.fetchUserInfo(from = javaClass.simpleName)
    }
}
