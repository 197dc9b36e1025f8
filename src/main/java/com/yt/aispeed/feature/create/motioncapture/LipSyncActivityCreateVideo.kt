/*
 * Starts lip-sync video generation from an image and the selected template, then opens the
 * resulting work in MyWorksDetailsActivity. The form POST runs on Dispatchers.IO inside
 * lifecycleScope. The answer's data, unwrapped as a String as the other create paths read it, is parsed with kotlinx Json to pull out the ai_my_words
 * value, which Gson then turns into MyWorks. Every path, success or failure, ends with
 * setGeneratingState(false).
 */
package com.yt.aispeed.feature.create.motioncapture

import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils

internal fun LipSyncActivity.createVideo(
    imgStr: String,
) = lifecycleScope.launch {
    // template_type falls back to LIP_SYNC's type id when routeParam or its featureTypeId is null.
    RxHttp.postForm("/api/v1/lib-sync-video/generate-lip-sync-video")
        .add("image_url", imgStr)
        .add("template_type", routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId)
        .add(
            "video_material_id",
            selectedTemplateId,
        )
        // -1 means no image id is sent
        .add("image_id", materialImageId.takeIf { it != -1 })
        .toAwait(BaseRxHttp.wrapResponseParser<String>())
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { imgUrl ->
            if (imgUrl.isEmpty() || imgUrl.isBlank()) {
                // A blank response body is treated as a failure even though the request itself
                // succeeded.
                CommonUtils.showToast("获取数据失败")
            } else {
                // toString turns the ai_my_words value back into JSON text so Gson can parse it,
                // and an absent key gives an empty string.
                val myWorksStr =
                    Json.parseToJsonElement(imgUrl)
                        .jsonObject.get("ai_my_words")?.toString() ?: ""
                if (myWorksStr.isNotEmpty() && !myWorksStr.isBlank()) {
                    val works =
                        GsonFactory.getSingletonGson()
                            .fromJson(
                                myWorksStr,
                                MyWorks::class.java,
                            )
                    MyWorksDetailsActivity.startWorksDetail(
                        this@createVideo,
                        works,
                        true,
                        false,
                        cameraLauncher
                    )
                } else {
                    CommonUtils.showToast("获取数据失败")
                }
            }
            setGeneratingState(false)
        }
        .onFailure {
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
            setGeneratingState(false)
        }
}
