/*
 * Requests a random prompt stream using the configured prompt type and the current prompt content.
 * Only the singing sale-video feature sends extra content. The raw response is returned for the
 * caller to read.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import com.yt.aispeed.router.FeatureType
import app.db.lazy.NetworkModule as ApiClient
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun SaleVideoViewModel.requestRandomPrompt(): Response<ResponseBody> {
    val streamApiService = ApiClient.streamApiService
    return streamApiService.getRandomPrompt(
        type = featureConfig.promptKey,
        content = promptContent(),
        extraContent = when (featureType) {
            FeatureType.SINGING_SALE_VIDEO -> singingPromptContent()
            else -> null
        },
    )
}
