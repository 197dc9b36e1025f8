/*
 * Server calls and the in-memory list of the user's AI avatars (IP images). The list is kept in
 * userIpImages: refreshUserIpImages and requestUserIpImages fill it from the server, and the
 * cached update/delete helpers rewrite it after a successful change. The rest are the avatar
 * requests (skins, action-video templates, store-visit video, works of one avatar, uploads).
 */
package com.yt.aispeed.feature.pelravik.repository

import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.pelravik.PelraVikDanceBloggerCreateParam
import com.yt.aispeed.data.request.pelravik.PelraVikSaleAnchorCreateParam
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.data.response.CreateMyWorkResp
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.entity.PageList
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.utils.OssUploader
import com.hjq.gson.factory.GsonFactory
import com.blankj.utilcode.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await

object PelraVikRepository {

    /** 用户已创建的 IP 形象（内存缓存） */
    @Volatile
    var userIpImages: List<UserIpImage> = emptyList()

    /** Whether refreshUserIpImages also refreshes the user's account while it loads the list. */
    enum class RefreshUserStrategy { NONE, CONCURRENT }

    /**
     * 获取用户IP形象列表
     *
     * GET /api/v1/ai-create-star/get-user-ip-image-list
     */
    suspend fun requestUserIpImages(): Result<List<UserIpImage>> =
        RxHttp.get("/api/v1/ai-create-star/get-user-ip-image-list")
            .toAwaitResponse<List<UserIpImage>?>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .map { it.orEmpty() }
            .onSuccess { userIpImages = it }

    /**
     * Loads the avatar list; with CONCURRENT the account is refreshed at the same time, and its
     * failure is ignored.
     */
    suspend fun refreshUserIpImages(
        mode: RefreshUserStrategy,
        logTag: String = "PelraVikRepository"
    ): Result<List<UserIpImage>> = coroutineScope {
        // With CONCURRENT, the account refresh is launched as a child of this coroutineScope. The
        // function therefore returns only after both the child and the list request have finished,
        // and cancelling the caller cancels both.
        if (mode == RefreshUserStrategy.CONCURRENT) {
            // The child runs while requestUserIpImages suspends, so which of the two finishes
            // first is not fixed.
            launch { refreshUserInBackground(logTag) }
        }
        // This is the value of the scope and so the function's result. On success, userIpImages
        // has already been replaced with this list.
        requestUserIpImages()
    }

    /**
     * 形象模板列表（定制形象页）
     *
     * GET /api/v1/ai-create-star/get-ip-image-templates
     */
    suspend fun requestIpImageTemplates(): Result<List<PelraVikIpImageTemplate>> =
        RxHttp.get("/api/v1/ai-create-star/get-ip-image-templates")
            .toAwaitResponse<List<PelraVikIpImageTemplate>?>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .map { it.orEmpty() }

    /**
     * 用模板创建 IP 形象；成功后新形象加入缓存列表
     *
     * POST /api/v1/ai-create-star/create-user-ip-image
     */
    suspend fun createUserIpImage(template: PelraVikIpImageTemplate): Result<UserIpImage> =
        RxHttp.postForm("/api/v1/ai-create-star/create-user-ip-image")
            .add("template_id", template.id)
            .add("user_image_tags_id", template.ipImageCategoryId, template.ipImageCategoryId != 0)
            .add("name", template.name, !template.name.isNullOrBlank())
            .add("image_url", template.imageUrl, !template.imageUrl.isNullOrBlank())
            .add("prompt", template.prompt, !template.prompt.isNullOrBlank())
            .add("description", template.description, !template.description.isNullOrBlank())
            .toAwaitResponse<UserIpImage>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { updateCachedUserIpImages(it, userIpImages) }

    /** The avatar marked default, or null. */
    fun findSelectedUserIpImage(list: List<UserIpImage>): UserIpImage? =
        list.firstOrNull { it.isDefaultFlag }

    /** 修改形象名称 */
    suspend fun updateUserIpImage(id: Int, name: String?): Result<UserIpImage> =
        AiServiceApi.updateUserIpImage(id = id, name = name)
            .flowOn(Dispatchers.IO)
            .awaitResult()

    /**
     * 删除IP形象
     *
     * POST /api/v1/ai-create-star/delete-user-ip-image
     */
    suspend fun deleteUserIpImage(id: Int): Result<Any?> =
        RxHttp.postForm("/api/v1/ai-create-star/delete-user-ip-image")
            .add("id", id)
            .toAwaitResponse<Any?>()
            .flowOn(Dispatchers.IO)
            .awaitResult()

    /**
     * 删除形象下的图片（userIpAlbumAll 为 true 时删除全部相册记录）
     *
     * POST /api/v1/ai-create-star/delete-user-image
     */
    suspend fun deleteUserImage(id: Int, userIpAlbumAll: Boolean): Result<Any?> =
        RxHttp.postForm("/api/v1/ai-create-star/delete-user-image")
            .add("id", id)
            .add("is_all", if (userIpAlbumAll) 1 else 0)
            .toAwaitResponse<Any?>()
            .flowOn(Dispatchers.IO)
            .awaitResult()

    /**
     * 删除作品
     *
     * POST /api/v1/user/delete-ai-my-words
     */
    suspend fun deleteWorks(ids: List<Int>): Result<Unit> =
        AiServiceApi.deleteAiMyWords(ids.map { it.toString() })
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .mapCatching { response -> if (!response.isSuccess) error(response.msg ?: response.message ?: "删除失败") }

    /** The list without the avatar [id]; it also becomes the cached list. */
    fun deleteCachedUserIpImage(id: Int, list: List<UserIpImage>?): List<UserIpImage> =
        list.orEmpty().filter { it.id != id }.also { userIpImages = it }

    /** The list with [image] put in place of the avatar with its id (or added); it also becomes
     * the cached list. */
    fun updateCachedUserIpImages(image: UserIpImage, list: List<UserIpImage>?): List<UserIpImage> {
        // A null list counts as empty, so the image then becomes the only entry of the new list.
        val old = list.orEmpty()
        // Entries are matched by id alone. For example, old [A(1), B(2)] with image B'(2) gives
        // [A, B'], and with image C(3) gives [A, B, C].
        val updated = if (old.any { it.id == image.id }) {
            // map keeps the list's order and replaces every entry carrying that id, duplicates
            // included.
            old.map { if (it.id == image.id) image else it }
        } else {
            // An avatar whose id is not yet listed is appended at the end.
            old + image
        }
        // The cache takes the list built from the argument, not from userIpImages. Any entries the
        // cache held that the passed list lacked are dropped.
        userIpImages = updated
        // The same list that became the cache is returned, so the caller can show it as is.
        return updated
    }

    /**
     * 某个形象的作品列表（分页）
     *
     * GET /api/v1/user/ai-my-words-list
     */
    suspend fun requestUserIpImageWorks(
        userImageId: Int,
        page: Int,
        pageSize: Int,
        aiType: Int?
    ): Result<PageList<MyWorks>> =
        RxHttp.get("/api/v1/user/ai-my-words-list")
            .addQuery("pageSize", pageSize)
            .addQuery("page", page)
            .addQuery("direction", "desc")
            .addQuery("user_ip_image_id", userImageId)
            .addQuery("template_type", aiType, aiType != null && aiType != -1)
            .toAwaitResponse<PageList<MyWorks>>()
            .flowOn(Dispatchers.IO)
            .awaitResult()

    /**
     * 切换形象皮肤
     *
     * POST /api/v1/ai-create-star/update-skin
     */
    fun updateSkin(skinId: Int?, userIpImageId: Int): Await<PelraVikUserIpSkin?> =
        RxHttp.postForm("/api/v1/ai-create-star/update-skin")
            .add("skin_id", skinId)
            .add("user_ip_image_id", userIpImageId)
            .toAwaitResponse<PelraVikUserIpSkin?>()

    /**
     * 上传动作视频生成动作模板
     *
     * POST /api/v1/ai-create-star/generate-action-video
     */
    fun generateActionVideo(
        dataSourceId: Int,
        userIpImageId: Int,
        productId: FeatureType,
        productExperienceUrl: String
    ): Await<ActionVideoTemplate> =
        RxHttp.postForm("/api/v1/ai-create-star/generate-action-video")
            .add("asc_id", dataSourceId)
            .add("user_ip_image_id", userIpImageId)
            .add("template_type", productId.typeId)
            .add("video_url", productExperienceUrl)
            .toAwaitResponse<ActionVideoTemplate>()

    /**
     * 舞蹈博主视频生成（会员）
     *
     * POST /api/v1/ai-create-star/generate-dance-blogger-video
     */
    fun generateDanceBloggerVideo(param: PelraVikDanceBloggerCreateParam): Await<CreateMyWorkResp?> {
        // The parameter is turned into a JSON object with the shared Gson, and addAll copies each
        // of its top-level fields into the request's JSON body. Key names follow Gson's naming of
        // the parameter class.
        val body = GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject
        // No request is sent yet: the call returns an Await that runs only when the caller awaits
        // it, on the dispatcher the caller picks. The dance-blogger view model adds
        // flowOn(Dispatchers.IO) and passes an already converted toVipRequestBody(). The response
        // goes through wrapResponseParser rather than toAwaitResponse.
        return RxHttp.postJson("/api/v1/ai-create-star/generate-dance-blogger-video")
            .addAll(body)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateMyWorkResp?>())
    }

    /**
     * 探店视频生成（会员）
     *
     * POST /api/v1/ai-create-star/generate-shop-hopping-video
     */
    fun generateShopHoppingVideo(param: PelraVikStoreVisitVideoCreateParam): Await<CreateMyWorkResp?> {
        // The body is built the same way as for the dance-blogger video, from the parameter's own
        // fields.
        val body = GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject
        // As with the other generate calls, this returns an unstarted Await that sends nothing
        // until it is awaited.
        return RxHttp.postJson("/api/v1/ai-create-star/generate-shop-hopping-video")
            .addAll(body)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateMyWorkResp?>())
    }

    /**
     * 带货主播视频生成（会员）
     *
     * POST /api/v1/ai-create-star/generate-sale-anchor-video
     */
    fun generateSaleAnchorVideo(param: PelraVikSaleAnchorCreateParam): Await<CreateMyWorkResp?> {
        // Here the conversion happens inside the repository: the body comes from
        // param.toVipRequestBody(), so the caller passes the raw screen parameter.
        val body = GsonFactory.getSingletonGson().toJsonTree(param.toVipRequestBody()).asJsonObject
        // createByVip awaits this on Dispatchers.IO and turns a null response or a null aiMyWords
        // into its "获取数据失败" toast.
        return RxHttp.postJson("/api/v1/ai-create-star/generate-sale-anchor-video")
            .addAll(body)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateMyWorkResp?>())
    }

    /**
     * Asks api/v1/aispeed/sts for upload credentials, then uploads [file] to OSS; gives the
     * uploaded URL.
     */
    suspend fun uploadSingleFileByAliOss(file: File, progressCallback: ((Long, Long) -> Unit)?): Result<String> {
        // The credentials request runs on Dispatchers.IO, and its outcome is wrapped in a Result
        // instead of being thrown.
        val sts = RxHttp.get("/api/v1/aispeed/sts")
            .addQuery("type", "1")
            .toAwaitResponse<AliOssEntity>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
        // getOrElse is inline, so the return inside it leaves uploadSingleFileByAliOss at once
        // with the request's error, and no upload is attempted.
        val entity = sts.getOrElse { return Result.failure(it) }
        // The upload uses the application context from Utils, the file's name and path, and the
        // fetched credentials. progressCallback may be null, as the dance-blogger upload passes.
        // The uploader's Result, the URL on success, is returned unchanged.
        return OssUploader.upload(Utils.getApp(), file.name, file.path, entity, progressCallback)
    }
}
