/*
 * Refreshes the user's information by calling getUserInfo from the network layer.
 */
package com.yt.aispeed.feature.generated.works

import com.yt.aispeed.net.AiServiceApi

/**
 * 刷新用户信息
 */
suspend fun MyWorksDetailsViewModel.refreshUserInfo() {
    AiServiceApi.getUserInfo()
}
