/*
 * Reloads the message list only when the delete request reports success; failed responses are
 * ignored.
 */
package com.yt.aispeed.feature.create.deepseek

import com.yt.aispeed.net.entity.ApiResponse

suspend fun DeepSeekAiActivity.handleDeleteResponse(deleteResponse: ApiResponse<Any>) {
    if (deleteResponse.isSuccess) {
        refreshMessageList()
    }
}
