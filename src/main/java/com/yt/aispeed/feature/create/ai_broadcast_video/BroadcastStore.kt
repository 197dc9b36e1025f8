/*
 * Posts the broadcast creation parameters as a form, then on success pulls the ai_my_words object
 * out of the returned JSON, maps it to a MyWorks entity and opens its detail screen. Either answer
 * closes the loading box the create tap showed. On failure it
 * shows the error and switches the activity from its upload views back to the video layout. It is
 * a suspend extension on AIOralBroadcastVideoNewActivity, so it must run in a coroutine and works
 * directly on that activity's binding and upload state.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.yt.aispeed.rxhttp.toAwaitResponse

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.errorMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rxhttp.awaitResult
import rxhttp.flowOn
import app.ui2.hide
import app.ui2.show
/**
 * 口播视频保存 API
 * 使用 Result<T> 处理成功/失败回调
 */
suspend fun AIOralBroadcastVideoNewActivity.broadcastStore(
    params: CreateCommonParam
) {
    // Params are flattened into form fields, and the request runs on the IO dispatcher;
    // awaitResult hands back a Result, so errors arrive in onFailure instead of being thrown.
    val result = RxHttp.postForm("/api/v1/broadcast/store")
        .addAll(params.flattenToMap())
        .toAwaitResponse<String>()
        .flowOn(Dispatchers.IO)
        .awaitResult()
    result.onSuccess { resultJson ->
        dismissLoading()
        var myWordsJson: String? = resultJson
        // The upload flag is cleared before any parsing, so it is reset whether or not a work is
        // found.
        setUploadingState(false)
        if (!myWordsJson.isNullOrBlank()) {
            // The view event is reported for any non-blank body, before the nested work is
            // checked.
            AnalyticsReporter.reportEvent("speed_koubo_generate_view", ExtraParams(type = "生成"))
            // 解析数据JSON
            val jsonMap = Json.parseToJsonElement(myWordsJson).jsonObject
            val aiMyWords = jsonMap["ai_my_words"]
            // A missing ai_my_words key becomes an empty string and, like a JSON null, ends in
            // the failure toast below.
            myWordsJson = aiMyWords?.toString() ?: ""
            if (myWordsJson.isNotBlank() && myWordsJson != "null") {
                val myWords = GsonFactory.getSingletonGson().fromJson(myWordsJson, MyWorks::class.java)                // 跳到我的作品详情界面
                MyWorksDetailsActivity.startWorksDetail(this@broadcastStore, myWords!!, fromGeneratedPage =  true,  fromText2imgPage = false)
            } else {
                CommonUtils.showToast("获取数据失败")
            }
        } else {
            CommonUtils.showToast("获取数据失败")
        }

    }
    result.onFailure { exception ->
        dismissLoading()
        exception.apply {
            // 处理失败情况
            CommonUtils.showToast(exception.errorMsg())
            // Failure returns the screen to its pre-upload layout: create button and upload panel
            // hidden, progress reset, video layout shown.
            setUploadingState(false)
            mBinding.createButton.hide()
            mBinding.uploadLayout.hide()
            mBinding.uploadProgress.reset()
            mBinding.videoLayout.show()
        }
    }

}
