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

/**
 * 删除动作模板
 */
suspend fun PhotoDanceActivity.delActionModel(id: Int) {
    val param = RxHttp.postForm("/api/v1/ai-photo-dance-video/del-action-video")
        .add("id", id)
    val request = rxhttp.a_2.a(
        com.tencent.mm.opensdk.channel.a_2.l(Any::class.java, BaseRxHttp.Companion, param),
        Dispatchers.IO
    )
    // Unlike createActionModel, a failure here leaves the loading indicator untouched.
    try {
        request.await()
    } catch (e: Throwable) {
        rxhttp.a_2.d(currentCoroutineContext(), e)
        CommonUtils.showToast(ErrorMessageUtils.getMessage(e))
        return
    }

    CommonUtils.showToast("删除成功")
    refreshActionModels()
}
