/*
 * Starts a user info fetch and ignores its result.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.yt.aispeed.net.AiServiceApi

internal suspend fun refreshUserInfo() {
   AiServiceApi.fetchUserInfo()
}
