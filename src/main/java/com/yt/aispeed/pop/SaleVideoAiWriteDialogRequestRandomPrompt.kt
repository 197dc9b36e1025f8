/*
 * Sends a prompt-generation request built from the goods image, story style name, prompt key and
 * the dialog's current key, and returns the raw response body.
 */
package com.yt.aispeed.pop

import api.ApiServiceProvider
import okhttp3.ResponseBody
import retrofit2.Response

private suspend fun SaleVideoAiWriteDialog.requestRandomPrompt(
    promptKey: Int,
    goodsImageUrl: String,
    storyStyleName: String,
): Response<ResponseBody> {
    return ApiServiceProvider.streamApiService.generatePrompt(
        orderUUID = promptKey,
        tmpImage = goodsImageUrl,
        curKey = currentKey,
        lensScript = storyStyleName
    )
}
