/*
 * Asks the service to refresh the user and swallows any failure, so callers never see an
 * exception.
 */
package com.yt.aispeed.feature.pelravik.repository

import com.yt.aispeed.net.AiServiceApi

internal suspend fun refreshUserInBackground(logTag: String) {
    try {
        AiServiceApi.refreshUser(logTag = logTag)
    } catch (ignored: Throwable) {
        // 后台刷新失败时忽略
    }
}
