/*
 * Sends a prompt-generation request built from the goods image, story style name, prompt key and
 * the dialog's current key, and returns the raw response body.
 */
package com.yt.aispeed.pop

import app.db.lazy.NetworkModule as ApiServiceProvider
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun SaleVideoAiWriteDialog.requestRandomPrompt(
    promptKey: Int,
    goodsImageUrl: String,
    storyStyleName: String,
): Response<ResponseBody> {
    return ApiServiceProvider.streamApiService.generatePrompt(
        promptKey = promptKey,
        goodsImageUrl = goodsImageUrl,
        curKey = currentKey,
        storyStyle = storyStyleName
    )
}
