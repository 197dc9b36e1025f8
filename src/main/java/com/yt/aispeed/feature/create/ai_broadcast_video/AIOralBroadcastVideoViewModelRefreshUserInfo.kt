/*
 * Forwards a user-info refresh to AiServiceApi, tagged with the receiving scope's simple class
 * name.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.refreshUserInfo() {
    AiServiceApi.refreshUserInfo(tag = this.javaClass.simpleName)
}
