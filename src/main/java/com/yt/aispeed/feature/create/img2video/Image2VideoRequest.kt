/*
 * Submits the image-to-video form built from CreateCommonParam. When the server returns a JSON
 * string holding an ai_my_words object, it opens the works detail screen for it through the
 * activity's launcher. Every path that ends the request, success or failure, clears the submitting
 * state so the submit action can run again.
 */
package com.yt.aispeed.feature.create.img2video

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 提交图生视频请求，成功后打开作品详情
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun ImgToVideoActivity.requestImage2Video(createCommonParam: CreateCommonParam) {
    RxHttp.postForm("/api/v1/image2video").addAll(createCommonParam.toMap())
        .toAwait(BaseRxHttp.wrapResponseParser<String?>(typeOf<String?>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { worksId ->
            if (worksId.isNullOrEmpty()) {
                // The early return skips the shared reset further down, so the submitting flag has
                // to be cleared here as well.
                CommonUtils.showToast("获取数据失败")
                setSubmitting(isSubmitting = false)
                return@onSuccess
            }
            // Only a non-blank string reaches parsing, and a whitespace-only body falls through to
            // the elvis toast. The body is parsed as a JSON object, and its ai_my_words value is
            // turned back into text so Gson can map it to MyWorks.
            worksId.takeIf { it.isNotEmpty() && !it.isBlank() }?.let {
                val decodeString = Json.parseToJsonElement(it)
                val jsonObject = decodeString.jsonObject
                // A missing key yields an empty string, which, like a JSON null, takes the toast
                // branch below instead of opening the detail screen.
                val worksJson = jsonObject["ai_my_words"]?.toString() ?: ""
                if (worksJson.isNotEmpty() && !worksJson.isBlank() && worksJson != "null") {
                    val works = GsonFactory.getSingletonGson().fromJson(worksJson, MyWorks::class.java)
                    MyWorksDetailsActivity.startWorksDetail(this@requestImage2Video, works!!, true, false, launcher)
                } else {
                    CommonUtils.showToast("获取数据失败")
                }
            } ?: CommonUtils.showToast("获取数据失败")
            setSubmitting(isSubmitting = false)
        }
        .onFailure { e ->
            CommonUtils.showToast(e.errorMessage())
            setSubmitting(isSubmitting = false)
        }
}
