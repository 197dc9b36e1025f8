/*
 * Refreshes user info through AiServiceApi, passing the calling scope's runtime class name as
 * methodName.
 */
package com.yt.aispeed.feature.discover

import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshUser() {
    AiServiceApi.refreshUserInfo(methodName = this@refreshUser::class.java.simpleName)
}
