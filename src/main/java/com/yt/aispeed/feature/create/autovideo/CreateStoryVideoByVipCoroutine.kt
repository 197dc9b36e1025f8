/*
 * Submits a story-video creation request with the given form params and, on success, opens the
 * detail screen for the new work. The server replies with a JSON string. Its "ai_my_words" member
 * is turned back into text and parsed with Gson into MyWorks, which goes to MyWorksDetailsActivity
 * along with pickVideoLauncher. Both outcomes clear the loading indicator and the uploading state.
 * A failure toasts the throwable's message, and an empty body or a missing or null field toasts a
 * generic error.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.yt.aispeed.feature.create.autovideo

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.errorMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils.showToast
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal suspend fun CreateStoryVideoNewActivity.createStoryVideoByVipCoroutine(requestParam: CreateCommonParam) {
    RxHttp.postForm("/api/v1/create-story-video-group/submit_create_story")
        .addAll(requestParam.toFormMap())
        .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { resultData ->
            dismissLoading()
            setUploadingState(false)
            // isBlank already covers the empty case, so a null or blank body takes the else
            // branch.
            if (!resultData.isNullOrEmpty() && !resultData.isBlank()) {
                // The JsonElement's toString gives JSON text that Gson can read, and orEmpty turns
                // a missing key into "" so the next check rejects it.
                val workData = Json.parseToJsonElement(resultData).jsonObject["ai_my_words"]?.toString().orEmpty()
                if (workData.isNotEmpty() && !workData.isBlank() && workData != "null") {
                    val works = GsonFactory.getSingletonGson().fromJson(workData, MyWorks::class.java)
                    MyWorksDetailsActivity
                        .startWorksDetail(this@createStoryVideoByVipCoroutine, works!!, true, false, pickVideoLauncher)
                } else {
                    showToast("获取数据失败")
                }
            } else {
                showToast("获取数据失败")
            }
        }
        .onFailure { throwable ->
            setUploadingState(false)
            // Runs in the opposite order from the success path, clearing the uploading state
            // before the loading indicator.
            dismissLoading()
            showToast(throwable.errorMsg())
        }
}
