/*
 * Fetches functional template details for the current route and feature type, and turns their
 * examples into pending photo items. The request runs on the IO dispatcher and is unwrapped as a
 * Result. Success rebuilds pendingItems, while failure dismisses loading and shows an error toast.
 */
package com.yt.aispeed.feature.create.img2video

import com.yt.aispeed.data.entity.FunctionalTemplateDetails
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.ErrorMessageUtils
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn

suspend fun ImgToVideoActivity.initRequestDataBody() {
    val createCommonParams = CreateCommonParam(
        acsId = routeParam?.acsId.toString(),
        type = featureTypeId
    )
    val result = RxHttp.postForm("/api/v1/create-story-video-group/get-functional-content")
        .addAll(createCommonParams.toMap())
        .toAwaitResponse<FunctionalTemplateDetails>()
        .flowOn(Dispatchers.IO)
        .awaitResult()
    val details = result.getOrNull()
    // The list is cleared even when details or exampleArr is null, so a successful empty response
    // leaves no items.
    if (result.isSuccess) {
        pendingItems.clear()
        details?.exampleArr?.forEach {
            pendingItems.add(
                PhotoAlbum(
                    example = it,
                    isExample = true
                )
            )
        }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        dismissLoading()
        CommonUtils.showToast(ErrorMessageUtils.getMessage(error))
    }
}
