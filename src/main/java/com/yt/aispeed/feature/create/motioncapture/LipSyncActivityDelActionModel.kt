/*
 * Deletes an action video by id through a form POST on Dispatchers.IO in lifecycleScope, and shows
 * a toast on both success and failure.
 */
package com.yt.aispeed.feature.create.motioncapture

import androidx.lifecycle.lifecycleScope
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils

internal fun LipSyncActivity.delActionModel(
    id: Int,
) = lifecycleScope.launch {
    RxHttp.postForm("/api/v1/ai-photo-dance-video/del-action-video")
        .add("id", id)
        .toAwait<Any>()
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess {
            CommonUtils.showToast("删除成功")
            // After a deletion the template list is requested from page 0, not from the current
            // page.
            requestTemplateList(pageIndex = 0)
        }
        .onFailure {
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
}
