/*
 * Asks AiServiceApi.generateActionVideo to add an action model, running the request on
 * Dispatchers.IO inside lifecycleScope; success reloads the template list, failure refreshes the
 * loading item, and each ends with a toast.
 */
package com.yt.aispeed.feature.create.motioncapture

import androidx.lifecycle.lifecycleScope
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import app.util.CommonUtils

internal fun LipSyncActivity.createActionModel(
    modelPath: String,
    duration: Double,
) = lifecycleScope.launch {
    // Null route values fall back to LIP_SYNC's type id and an acsId of 0; duration is sent
    // through Double.toString, so 3.0 goes out as "3.0".
    AiServiceApi.generateActionVideo(
        routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId,
        routeParam?.acsId ?: 0,
        modelPath,
        duration.toString()
    ).flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess {
            // Fetched again (the new own video is in the answer) and the upload's loading flag cleared.
            LipSyncActivity.requestTemplateList(this@createActionModel, forceRefresh = true, showLoading = true)
            CommonUtils.showToast("添加成功")
        }
        .onFailure {
            LipSyncActivity.refreshLoadingItem(this@createActionModel)
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
}
