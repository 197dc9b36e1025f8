/*
 * Triggers a user info refresh through the API, tagged with the receiving scope's class simple
 * name.
 */
package com.yt.aispeed.feature.generated.records

import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshUserTask() {
    AiServiceApi.refreshUserInfo(
        tag = this@refreshUserTask::class.java.simpleName
    )
}
