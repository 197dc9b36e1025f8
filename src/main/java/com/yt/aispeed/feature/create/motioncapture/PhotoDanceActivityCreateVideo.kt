/*
 * Requests a dance video for the current style, template and image, reads the ai_my_words object
 * from the JSON reply, and opens the work's detail screen with it. The failure return and the
 * normal end both clear the loading state.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import app.util.CommonUtils
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonNull
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

suspend fun PhotoDanceActivity.createVideo(imgStr: String) {
    // Only the type id has a photo-dance fallback.
    val typeId = featureRouteParam?.featureTypeId ?: FeatureType.PHOTO_DANCE.typeId
    val request = AiServiceApi.generateDanceVideo(typeId, materialVideoId, materialImageId, imgStr).flowOn(Dispatchers.IO)
    val jsonString = try {
        val result = request.await()
        result
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        CommonUtils.showToast(ErrorMessageUtils.getMessage(e))
        setGenerateLoading(false)
        return
    }

    if (!jsonString.isNullOrBlank()) {
        // Only the ai_my_words field of the top-level object is read. A missing or null field becomes an
        // empty string, which is reported below as a data failure.
        val ai_my_works = Json.parseToJsonElement(jsonString).jsonObject["ai_my_words"]
        val workString = ai_my_works?.takeIf { it !is JsonNull }?.toString() ?: ""
        if (!workString.isNullOrBlank()) {
            val myWorks = GsonFactory.getSingletonGson().fromJson(workString, MyWorks::class.java)
            MyWorksDetailsActivity.startWorksDetail(this, myWorks!!, true, false)
        } else {
            CommonUtils.showToast("获取数据失败")
        }

    } else {
        CommonUtils.showToast("获取数据失败")
    }
    setGenerateLoading(false)
}
