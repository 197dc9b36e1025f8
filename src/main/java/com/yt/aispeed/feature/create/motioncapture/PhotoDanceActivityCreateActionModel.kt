/*
 * Submits a new action model from a clip path and duration, then reloads the model list. A failed
 * request hides the loading indicator and shows the error instead.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import app.util.CommonUtils
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

suspend fun PhotoDanceActivity.createActionModel(modelPath: String, duration: Double) {
    // Missing route parameters fall back to the photo-dance type id and an acs id of 0.
    val typeId = featureRouteParam?.featureTypeId ?: FeatureType.PHOTO_DANCE.typeId
    val acsId = featureRouteParam?.acsId ?: 0
    val request = AiServiceApi.generateActionVideo(typeId, acsId, modelPath, duration.toString()).flowOn(Dispatchers.IO)
    try {
        request.await()
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        dismissLoading()
        CommonUtils.showToast(ErrorMessageUtils.getMessage(e))
        return
    }

    requestCategoryTemplates(this, forceRefresh = true)
    CommonUtils.showToast("添加成功")
}
