/*
 * Starts a streamed request with the current user requirement and anchor type, linking the role's
 * id, or null without a role. For the store-visit video, asks the streaming API for generated
 * prompts for a goods image and an optional IP image, and returns the raw Retrofit response for
 * the caller to read.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import app.db.lazy.NetworkModule as LazySingletons
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun PelraVikSaleAnchorViewModel.requestRandomPrompt(
    currentUserIpImage: UserIpImage?,
) = LazySingletons.streamApiService.requestStream(
    height = 2,
    userRequirement = userRequirement(),
    linkRoleId = currentUserIpImage?.id,
    anchorType = anchorType(),
)

suspend fun PelraVikStoreVisitVideoViewModel.requestRandomPrompt(
    userIpImage: UserIpImage?,
    goodsImageUrl: String
): Response<ResponseBody> {
    return LazySingletons.streamApiService.generatePrompt(
        modelType = 6,
        productGoodImageUrl = goodsImageUrl,
        userIpImageId = userIpImage?.id,
        promptNum = getPromptCount(),
        productDuration = getSelectedModel()
            ?.getSelectedVideoDuration(AIModelVideoOptionMode.AI_ADAPTIVE)
            ?.value
            ?.ifBlank { null }
    )
}
