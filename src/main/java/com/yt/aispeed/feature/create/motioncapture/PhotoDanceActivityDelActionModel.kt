/*
 * Deletes an action template by id through a form POST, then shows a confirmation and reloads the
 * action model list. A failed request shows the error and skips the reload.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

/**
 * 删除动作模板
 */
suspend fun PhotoDanceActivity.delActionModel(id: Int) {
    val param = RxHttp.postForm("/api/v1/ai-photo-dance-video/del-action-video")
        .add("id", id)
    val request = param.toAwaitResponse<Any>().flowOn(Dispatchers.IO)
    // Unlike createActionModel, a failure here leaves the loading indicator untouched.
    try {
        request.await()
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        CommonUtils.showToast(ErrorMessageUtils.getMessage(e))
        return
    }

    CommonUtils.showToast("删除成功")
    requestCategoryTemplates(this, forceRefresh = true)
}
