/*
 * The requests a creation screen makes around a new work: the sensitive-word check of a prompt,
 * the OSS upload of a reference image (credentials from api/v1/aispeed/sts), the image-to-video
 * submit (api/v1/image2video, answering the new work under ai_my_words) and the state of works
 * being created (api/v1/user/get-details). Used by the image-to-video and text-to-image models.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.blankj.utilcode.util.Utils
import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.CreateImg2VideoParam
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.utils.OssUploader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.tryAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal object WorkCreateRequests {

    /** api/v1/index/check-sensitive; null when the request failed. */
    suspend fun moderateText(text: String): ApiResponse<Any>? =
        RxHttp.get("/api/v1/index/check-sensitive")
            .add("text", text)
            .toAwait<ApiResponse<Any>>()
            .tryAwait { }

    /** Posts api/v1/image2video; the answer's ai_my_words is the new work. Errors are thrown. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun createImg2Video(param: CreateImg2VideoParam): MyWorks? {
        val body = RxHttp.postForm("/api/v1/image2video").addAll(formOf(param))
            .toAwait(BaseRxHttp.wrapResponseParser<String?>(typeOf<String?>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .getOrThrow()
        return parseWork(body)
    }

    /** The current state of each work, from api/v1/user/get-details; null when a request fails. */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun queryWorkStatuses(ids: List<Int>): List<MyWorks>? = ids.map { id ->
        val body = RxHttp.get("/api/v1/user/get-details")
            .addQuery("id", id)
            .toAwait(BaseRxHttp.wrapResponseParser<String?>(typeOf<String?>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .getOrElse {
                XLog.e("WorkCreateRequests, get-details $id: ${it.message}")
                return null
            }
        parseWork(body) ?: return null
    }

    /** Uploads a file to OSS with credentials from api/v1/aispeed/sts and gives its URL. */
    suspend fun uploadFile(file: File?): Result<String> {
        if (file == null || !file.exists()) return Result.failure(IllegalArgumentException("图片不存在"))
        val sts = RxHttp.get("/api/v1/aispeed/sts")
            .addQuery("type", "1")
            .toAwaitResponse<AliOssEntity>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .getOrElse { return Result.failure(it) }
        return OssUploader.upload(Utils.getApp(), file.name, file.path, sts)
    }

    /** The request's fields under their JSON names, nulls left out. */
    private fun formOf(param: CreateImg2VideoParam): Map<String, Any?> =
        GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject.entrySet()
            .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }

    private fun parseWork(body: String?): MyWorks? {
        if (body.isNullOrBlank()) return null
        val json = Json.parseToJsonElement(body).jsonObject["ai_my_words"]?.toString().orEmpty()
        if (json.isBlank()) return null
        return GsonFactory.getSingletonGson().fromJson(json, MyWorks::class.java)
    }
}
