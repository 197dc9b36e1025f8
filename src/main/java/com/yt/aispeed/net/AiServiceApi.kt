/*
 * Gathers the app's server calls into one singleton whose methods each build an RxHttp request and
 * return an Await for the caller to await. Each request is a GET with query pairs, a POST form or
 * a POST JSON body. Optional arguments follow a shared pattern: sentinel values such as null, -1,
 * 0 or blank strings make a method leave a key out, through the trailing boolean on add and
 * addQuery that decides whether the pair is sent. Most responses go through
 * BaseRxHttp.wrapResponseParser with the full generic type built by typeOf. The object keeps no
 * state between calls. Only refreshUser suspends, awaits its own result and stores the account
 * through AccountManager.
 */
package com.yt.aispeed.net

import com.blankj.utilcode.util.AppUtils
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.CoinDetailEntity
import com.yt.aispeed.data.entity.CreateOrderPayResult
import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.entity.DiscoveryItem
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.net.entity.PageList
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.utils.ChannelUtils
import rxhttp.flowOn
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.coroutines.Await
import app.session.AccountManager
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

/**
 * The opt-in is required because KType.javaType, used by every typeOf<T>().javaType call below, is
 * marked as an experimental standard-library API.
 */
@OptIn(ExperimentalStdlibApi::class)
object AiServiceApi {

    /**
     * 生成AI动作视频
     *
     * POST /api/v1/ai-photo-dance-video/generate-action-video
     */
    fun generateActionVideo(
        templateType: Int,
        ascId: Int,
        videoUrl: String,
        duration: String
    ): Await<ActionVideoTemplate> {
        // The four fields are added with no conditions, so every call sends all of them. The
        // parser gets the full reflected Type of ActionVideoTemplate, built from the reified type.
        return RxHttp.postForm("/api/v1/ai-photo-dance-video/generate-action-video")
            .add("video_url", videoUrl)
            .add("template_type", templateType)
            .add("asc_id", ascId)
            .add("duration", duration)
            .toAwait(BaseRxHttp.wrapResponseParser<ActionVideoTemplate>(typeOf<ActionVideoTemplate>().javaType))
    }

    /**
     * 生成照片跳舞视频
     *
     * POST /api/v1/ai-photo-dance-video/generate-dance-video
     */
    fun generateDanceVideo(
        templateType: Int,
        videoMaterialId: Int,
        imageId: Int? = null,
        imageUrl: String
    ): Await<String> {
        // The -1 sentinel is mapped to null before image_id is added, and the default null passes
        // through unchanged. For example, imageId = -1 and imageId = null both add null, while
        // imageId = 12 adds 12.
        return RxHttp.postForm("/api/v1/ai-photo-dance-video/generate-dance-video")
            .add("image_url", imageUrl)
            .add("template_type", templateType)
            .add("video_material_id", videoMaterialId)
            .add("image_id", if (imageId == -1) null else imageId)
            .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 创建订单支付
     *
     * POST /api/v1/order/pay
     */
    fun createOrderPay(
        goodType: Int,
        goodId: String,
        orderPayType: String,
        payfor: String
    ): Await<CreateOrderPayResult> {
        // The version name is read from the installed package on each call, so an order always
        // reports the running build.
        val appVersion = AppUtils.getAppVersionName()
        // The channel code is turned into text because the form fields here are all sent as
        // strings or ints.
        val orderChannel = ChannelUtils.getChannelCode().toString()
        // app_pay_type "1" and order_mobile_type "2" are fixed literals sent with every order. The
        // version and channel come from the device, and the goods and pay-type values come from
        // the caller.
        return RxHttp.postForm("/api/v1/order/pay")
            .add("good_id", goodId)
            .add("good_type", goodType)
            .add("app_pay_type", "1")
            .add("order_pay_type", orderPayType)
            .add("order_mobile_type", "2")
            .add("order_app_version", appVersion)
            .add("order_channel", orderChannel)
            .add("payfor", payfor)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateOrderPayResult>(typeOf<CreateOrderPayResult>().javaType))
    }


    /**
     * 删除ai我的作品
     *
     * POST /api/v1/user/delete-ai-my-words
     */
    fun deleteAiMyWords(ids: List<String>): Await<ApiResponse<Any?>> = RxHttp.postForm("/api/v1/user/delete-ai-my-words")
        .addAll(CreateCommonParam(id = ids).flattenToMap())
        .toAwait<ApiResponse<Any?>>()


    /**
     * 删除ai我的作品
     *
     * POST /api/v1/user/delete-ai-my-words
     */
    fun deleteAiMyWordsJson(ids: List<String>): Await<ApiResponse<Any?>> {
        // The JSON variant wraps the ids in an array under "id". For example, ids ["3", "7"] give
        // {"id":["3","7"]}, and an empty list gives {"id":[]}. addAll then merges that object's
        // keys into the request body.
        val json = JSONObject()
        json.put("id", JSONArray(ids))
        return RxHttp.postJson("/api/v1/user/delete-ai-my-words")
            .addAll(json.toString())
            .toAwait<ApiResponse<Any?>>()
    }

    /**
     * 生成AI图片
     *
     * POST /api/v1/prompt-to-image/generate-image
     */
    fun generateImage(
        prompt: String?,
        extra: String?,
        modelId: Int? = null,
        ratio: Int? = null,
        images: List<String>? = null,
        count: Int? = null
    ): Await<String> {
        // Nulls become defaults before the request is built: prompt becomes "", model_id becomes 0
        // and num becomes 1. The ratio goes through the -1 sentinel first, so ratio = -1 or null
        // sends "0", while ratio = 4 sends "4". model_render is always "1".
        val param = CreateCommonParam(
            model_render = "1",
            ratio = (if (ratio == -1) null else ratio)?.toString() ?: "0",
            prompt = prompt ?: "",
            extra = extra,
            model_id = modelId ?: 0,
            num = count ?: 1,
            images = images
        )
        // Gson turns the parameter object into a JsonObject tree, and each of its properties
        // becomes a top-level key of the JSON body.
        return RxHttp.postJson("/api/v1/prompt-to-image/generate-image")
            .addAll(GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject)
            .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 获取模板的示例详情
     *
     * GET /api/v1/prompt-to-image/get-ai-example-details
     */
    fun getAiExampleDetails(
        featureType: FeatureType,
        ascId: Int? = null,
    ): Await<List<ExampleItem>> {
        // asc_id is sent only when it is neither null nor -1, and template_type is left out for
        // FeatureType.UNKNOWN. For example, ascId = -1 with UNKNOWN sends no query at all, while
        // ascId = 8 with a known type sends both keys.
        return RxHttp.get("/api/v1/prompt-to-image/get-ai-example-details")
            .addQuery("asc_id", ascId?.toString(), ascId != null && ascId != -1)
            .addQuery("template_type", featureType.typeId, featureType != FeatureType.UNKNOWN)
            .toAwait(BaseRxHttp.wrapResponseParser<List<ExampleItem>>(typeOf<List<ExampleItem>>().javaType))
    }

    /**
     * 获取模板的AI模型
     *
     * GET /api/v1/prompt-to-image/get-ai-model-config
     */
    fun getAiModelConfig(
        featureType: FeatureType,
        ascId: Int? = null,
    ): Await<List<AIModelBean>> {
        // These are the same inclusion rules as getAiExampleDetails, except that asc_id is passed
        // as an Int rather than converted to a String first.
        return RxHttp.get("/api/v1/prompt-to-image/get-ai-model-config")
            .addQuery("asc_id", ascId, ascId != null && ascId != -1)
            .addQuery("template_type", featureType.typeId, featureType != FeatureType.UNKNOWN)
            .toAwait(BaseRxHttp.wrapResponseParser<List<AIModelBean>>(typeOf<List<AIModelBean>>().javaType))
    }

    /**
     * 获取我的作品列表
     *
     * GET /api/v1/user/ai-my-words-list
     */
    fun getMyWorksList(
        page: Int,
        templateType: Int? = null,
        cateId: Int? = null,
        id: Int? = null,
        userIpImageId: Int? = null
    ): Await<PageList<MyWorks>> {
        // The page size is fixed at 20 and the sort is always "desc". template_type is skipped for
        // null or -1, user_ip_image_id is skipped for null or 0, and cate_id and id are skipped
        // only for null. For example, page = 2, templateType = -1 and cateId = 5 give pageSize=20,
        // page=2, direction=desc and cate_id=5.
        return RxHttp.get("/api/v1/user/ai-my-words-list")
            .addQuery("pageSize", 20.toString())
            .addQuery("page", page.toString())
            .addQuery("acs_id", null, false)
            .addQuery(
                "template_type",
                templateType,
                templateType != null && templateType != -1
            )
            .addQuery("direction", "desc")
            .addQuery("cate_id", cateId, cateId != null)
            .addQuery("id", id, id != null)
            .addQuery(
                "user_ip_image_id",
                userIpImageId,
                userIpImageId != null && userIpImageId != 0
            )
            .toAwait(BaseRxHttp.wrapResponseParser<PageList<MyWorks>>(typeOf<PageList<MyWorks>>().javaType))
    }


    /**
     * 获取AI创作示例详情
     *
     * GET /api/v1/ai-create-star/get-ai-example-details
     */
    fun getAiCreateStarExampleDetails(
        ascId: Int, templateType: Int,
        userIpImageId: Int, mainProductCategory: Int
    ): Await<List<ExampleItem>> {
        // The sentinels differ per key here. asc_id is skipped only for -1, user_ip_image_id needs
        // a value above 0, and main_product_category accepts 0 while rejecting negatives.
        // template_type is always sent.
        return RxHttp.get("/api/v1/ai-create-star/get-ai-example-details")
            .addQuery("asc_id", ascId, ascId != -1)
            .addQuery("template_type", templateType)
            .addQuery("user_ip_image_id", userIpImageId, userIpImageId > 0)
            .addQuery("main_product_category", mainProductCategory, mainProductCategory >= 0)
            .toAwait(BaseRxHttp.wrapResponseParser<List<ExampleItem>>(typeOf<List<ExampleItem>>().javaType))
    }

    /**
     *  获取发现首页数据（分页）
     *
     * GET /api/v1/no-login/get-found-home-data-page
     */
    fun getFoundHomeDataPage(
        aiClassifyId: Int,
        page: Int
    ): Await<PageList<DiscoveryItem>> {
        // All three keys are always sent, and the page size is fixed at 20 to match the other
        // paged lists.
        return RxHttp.get("/api/v1/no-login/get-found-home-data-page")
            .addQuery("page", page)
            .addQuery("pageSize", 20)
            .addQuery("ai_classify_id", aiClassifyId)
            .toAwait(BaseRxHttp.wrapResponseParser<PageList<DiscoveryItem>>(typeOf<PageList<DiscoveryItem>>().javaType))
    }

    /**
     * 获取金币明细列表
     *
     * GET /api/v1/user/gold-coin-list
     */
    fun getGoldCoinList(type: Int?, page: String): Await<PageList<CoinDetailEntity>> {
        // page is passed through as the caller's string. The type filter is added only for a value
        // above 0, so a null or 0 type lists every kind of entry.
        return RxHttp.get("/api/v1/user/gold-coin-list")
            .addQuery("pageSize", "20")
            .addQuery("page", page)
            .addQuery("type", type, type != null && type > 0)
            .toAwait(BaseRxHttp.wrapResponseParser<PageList<CoinDetailEntity>>(typeOf<PageList<CoinDetailEntity>>().javaType))
    }

    /**
     * 获取商品列表
     *
     * GET /api/v1/no-login/get-good
     */
    fun getGoodsList(
        goodType: Int,
        mask: Int
    ): Await<List<GoodsEntity>> {
        // `and` binds tighter than `!=`, so this tests bit 0x02 of mask. A set bit gives "", which
        // is never sent. A clear bit gives "1", which is sent only when goodType is 1. For
        // example, mask = 3 omits the key, while mask = 1 with goodType = 1 sends
        // is_guide_package=1.
        val isGuidePackage = if (mask and 0x02 != 0) "" else "1"
        // mobile_price_type is always the literal "2", and good_type is always sent.
        return RxHttp.get("/api/v1/no-login/get-good")
            .addQuery("good_type", goodType)
            .addQuery("mobile_price_type", "2")
            .addQuery("is_renewal", null, false)
            .addQuery("android_only_pay_type", null, false)
            .addQuery(
                "is_guide_package",
                isGuidePackage,
                isGuidePackage.isNotEmpty() && isGuidePackage.isNotBlank() && goodType == 1
            )
            .toAwait(BaseRxHttp.wrapResponseParser<List<GoodsEntity>>(typeOf<List<GoodsEntity>>().javaType))
    }

    /**
     * 获取使用教程示例详情
     *
     * POST /api/v1/user-guide/get-example-details
     */
    fun getUserGuideExampleDetails(): Await<ExampleItem> {
        // The response is parsed as a single ExampleItem rather than as a list like the other
        // example-detail calls.
        return RxHttp.postForm("/api/v1/user-guide/get-example-details")
            .add("csj_bddid", null, false)
            .toAwait(BaseRxHttp.wrapResponseParser<ExampleItem>(typeOf<ExampleItem>().javaType))
    }

    /**
     * 获取详情二级页面
     *
     * GET /api/v1/no-login/get-example-detail-list
     */
    fun getExampleDetailList(
        locationId: Int,
        page: Int
    ): Await<PageList<ExampleItem>> {
        // Every key is sent unconditionally, with a fixed page size of 20.
        return RxHttp.get("/api/v1/no-login/get-example-detail-list")
            .addQuery("location_id", locationId)
            .addQuery("page", page)
            .addQuery("pageSize", 20)
            .toAwait(BaseRxHttp.wrapResponseParser<PageList<ExampleItem>>(typeOf<PageList<ExampleItem>>().javaType))
    }

    /**
     * 获取视频模版列表
     *
     * GET /api/v1/index/get-video-material-v2
     */
    fun getVideoMaterialList(
        templateType: Int,
        categoryId: Int? = null,
        videoMaterialId: Int? = null,
        page: Int? = null,
        pageSize: Int? = null,
    ): Await<PageList<ActionVideoTemplate>> {
        // category_id is sent for any non-null value, including 0. video_material_id, page and
        // page_size each need a positive value. For example, page = 0 leaves page out instead of
        // sending 0.
        return RxHttp.get("/api/v1/index/get-video-material-v2")
            .addQuery("template_type", templateType)
            .addQuery("category_id", categoryId, categoryId != null)
            .addQuery(
                "video_material_id",
                videoMaterialId,
                videoMaterialId != null && videoMaterialId > 0
            )
            .addQuery(
                "page",
                page,
                page != null && page > 0
            )
            .addQuery(
                "page_size",
                pageSize,
                pageSize != null && pageSize > 0
            )
            .toAwait(BaseRxHttp.wrapResponseParser<PageList<ActionVideoTemplate>>(typeOf<PageList<ActionVideoTemplate>>().javaType))
    }

    /**
     * 获取分类
     *
     * GET /api/v1/index/get-category
     */
    fun getTemplateCategories(
        templateType: Int,
        isAll: Int,
        effectVideoType: Int?
    ): Await<List<TemplateCategory>> {
        // effect_video_type is sent only when all three conditions hold: the template is
        // CREATIVE_VIDEO, effectVideoType is non-null and it is positive. For any other
        // templateType, the value is ignored even when it is set.
        return RxHttp.get("/api/v1/index/get-category")
            .addQuery("template_type", templateType)
            .addQuery("is_all", isAll)
            .addQuery(
                "effect_video_type", effectVideoType,
                templateType == FeatureType.CREATIVE_VIDEO.typeId && effectVideoType != null && effectVideoType > 0
            )
            .toAwait(BaseRxHttp.wrapResponseParser<List<TemplateCategory>>(typeOf<List<TemplateCategory>>().javaType))
    }

    /**
     * 热门列表
     *
     * GET /api/v1/user-search/search-hot-list
     */
    fun searchHotList(
        page: Int,
        keyword: String
    ): Await<PageList<ExampleItem>> {
        // keyword is always sent, even when empty, together with the page and a fixed page size of
        // 20.
        return RxHttp.get("/api/v1/user-search/search-hot-list")
            .addQuery("page", page)
            .addQuery("pageSize", 20)
            .addQuery("keyword", keyword)
            .toAwait(BaseRxHttp.wrapResponseParser<PageList<ExampleItem>>(typeOf<PageList<ExampleItem>>().javaType))
    }

    /**
     * 照片说话试用
     *
     * POST /api/v1/image2video/create-trial-video
     */
    fun createTrialVideo(
        images: List<String>, text: String,
        music: String?, musicVolume: String?,
        musicId: String?, aiExampleDetailId: String?,
        matchType: String?,
        trialVersion: String?
    ): Await<CreateTrialRecordEntity> {
        // The list is added to the JSON body as an array, and image_num is derived from it. For
        // example, three image URLs give image_num 3. The nullable strings are added without a
        // condition, unlike the checks in generateTrialEffectVideo.
        return RxHttp.postJson("/api/v1/image2video/create-trial-video")
            .add("images", images)
            .add("text", text)
            .add("music", music)
            .add("music_volume", musicVolume)
            .add("music_id", musicId)
            .add("image_num", images.size)
            .add("ai_example_detail_id", aiExampleDetailId)
            .add("match_type", matchType)
            .add("trial_version", trialVersion)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateTrialRecordEntity>(typeOf<CreateTrialRecordEntity>().javaType))
    }

    /**
     * 试用模式 生成视频
     *
     * POST /api/v1/create-story-video-group/create-trial-audio
     */
    fun createTrialAudio(
        templateType: String?,
        acsId: String?,
        title: String?,
        text: String?,
        dubbingId: String?,
        musicId: String?,
        videoSize: String?,
        videoStyle: String?,
        rate: String?,
        pitch: String?,
        trialVersion: String?
    ): Await<CreateTrialRecordEntity> {
        // Every argument goes into the form as given, and none is filtered by a sentinel.
        return RxHttp.postForm("/api/v1/create-story-video-group/create-trial-audio")
            .add("template_type", templateType)
            .add("acs_id", acsId)
            .add("title", title)
            .add("text", text)
            .add("dubbing_id", dubbingId)
            .add("music_id", musicId)
            .add("video_size", videoSize)
            .add("video_style", videoStyle)
            .add("rate", rate)
            .add("pitch", pitch)
            .add("trial_version", trialVersion)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateTrialRecordEntity>(typeOf<CreateTrialRecordEntity>().javaType))
    }

    /**
     * 试用模式生成图片合成视频
     *
     * POST /api/v1/effect-video/generate-trial-effect-video
     */
    fun generateTrialEffectVideo(
        templateType: Int,
        generateType: Int,
        imageSingle: String?,
        imageLeft: String?,
        imageRight: String?,
        videoMaterialId: Int,
        imageSize: String
    ): Await<CreateTrialRecordEntity> {
        // Image fields are skipped when null or blank, so a single-image call with only
        // imageSingle = "u" sends image_single alone. video_material_id is skipped only for -1,
        // while template_type, generate_type and image_size are always sent.
        return RxHttp.postJson("/api/v1/effect-video/generate-trial-effect-video")
            .add("template_type", templateType)
            .add("generate_type", generateType)
            .add("image_single", imageSingle, imageSingle != null && !imageSingle.isBlank())
            .add("image_left", imageLeft, imageLeft != null && !imageLeft.isBlank())
            .add("image_right", imageRight, imageRight != null && !imageRight.isBlank())
            .add("video_material_id", videoMaterialId, videoMaterialId != -1)
            .add("image_size", imageSize)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateTrialRecordEntity>(typeOf<CreateTrialRecordEntity>().javaType))
    }

    /**
     * 试用模式AI口型
     *
     * POST /api/v1/lib-sync-video/generate-trial-lip-sync-video
     */
    fun generateTrialLipSyncVideo(
        templateType: Int,
        videoMaterialId: Int,
        imageId: Int?,
        imageUrl: String
    ): Await<CreateTrialRecordEntity> {
        // image_url is sent only when not blank. image_id is dropped for null, 0 or -1. For
        // example, imageId = 0 with a URL sends only template_type, image_url and
        // video_material_id.
        return RxHttp.postForm("/api/v1/lib-sync-video/generate-trial-lip-sync-video")
            .add("template_type", templateType)
            .add("image_url", imageUrl, imageUrl.isNotBlank())
            .add("video_material_id", videoMaterialId)
            .add("image_id", imageId, imageId != null && imageId != 0 && imageId != -1)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateTrialRecordEntity>(typeOf<CreateTrialRecordEntity>().javaType))
    }

    /**
     * 试用模式生成单人跳舞/ 生成多人跳舞
     *
     * POST /api/v1/ai-photo-dance-video/generate-trial-dance-video
     */
    fun generateTrialDanceVideo(
        templateType: Int,
        videoMaterialId: Int,
        imageId: Int?,
        imageUrl: String
    ): Await<CreateTrialRecordEntity> {
        // This uses the same inclusion rules as generateTrialLipSyncVideo, sent to the trial
        // dance-video endpoint.
        return RxHttp.postForm("/api/v1/ai-photo-dance-video/generate-trial-dance-video")
            .add("template_type", templateType)
            .add("image_url", imageUrl, imageUrl.isNotBlank())
            .add("video_material_id", videoMaterialId)
            .add("image_id", imageId, imageId != null && imageId != 0 && imageId != -1)
            .toAwait(BaseRxHttp.wrapResponseParser<CreateTrialRecordEntity>(typeOf<CreateTrialRecordEntity>().javaType))
    }

    /**
     * 更新数字人形象
     *
     * POST /api/v1/ai-create-star/update-user-ip-image
     */
    fun updateUserIpImage(
        id: Int,
        isDefault: Int? = null,
        name: String? = null
    ): Await<UserIpImage> {
        // id is always sent. is_default is sent whenever it is non-null, including 0. name is sent
        // only when it is non-null and not blank, so passing just isDefault changes that field
        // alone.
        return RxHttp.postJson("/api/v1/ai-create-star/update-user-ip-image")
            .add("id", id)
            .add("is_default", isDefault, isDefault != null)
            .add("name", name, name != null && !name.isBlank())
            .add("description", null, false)
            .toAwait(BaseRxHttp.wrapResponseParser<UserIpImage>(typeOf<UserIpImage>().javaType))
    }

    /**
     * 刷新用户信息，成功后保存账户
     */
    suspend fun refreshUser(
        users: String? = null,
        logTag: String? = null,
    ): AccountBean? {
        // flowOn moves the request onto Dispatchers.IO. tryAwait returns null after running the
        // lambda, which prints the stack trace, when the request or parsing throws. Only a parsed
        // account that differs from the current one reaches saveAccount with true, and the same object is then returned. A null
        // result therefore means nothing was saved.
        return RxHttp.postForm("/api/v1/user/get-user")
            .add("users", null, false)
            .toAwait(BaseRxHttp.wrapResponseParser<AccountBean>(typeOf<AccountBean>().javaType))
            .flowOn(Dispatchers.IO)
            .tryAwait { it.printStackTrace() }
            ?.also { account ->
                // An unchanged account is not published again: screens that refresh on every
                // account emission (the coin page) would otherwise ask again without end.
                if (account != AccountManager.getAccount()) AccountManager.saveAccount(account, true)
            }
    }

    /**
     * 获取模板示例列表，同 getAiExampleDetails
     */
    fun getExampleList(featureType: FeatureType, ascId: Int? = null): Await<List<ExampleItem>> =
        getAiExampleDetails(featureType, ascId)

    /**
     * 获取模板AI模型列表，同 getAiModelConfig
     */
    fun getAiModelList(featureType: FeatureType, ascId: Int? = null): Await<List<AIModelBean>> =
        getAiModelConfig(featureType, ascId)

    /**
     * 获取发现页某分类的一页数据，同 getFoundHomeDataPage
     */
    fun requestDiscoverItems(aiClassifyId: Int, page: Int): Await<PageList<DiscoveryItem>> =
        getFoundHomeDataPage(aiClassifyId, page)

    // The calls below all refresh the signed-in account from /api/v1/user/get-user through
    // refreshUser (saved on success, null on failure); each keeps the argument name its callers
    // pass as the log tag.

    suspend fun refreshUserInfo(users: String? = null, tag: String? = null, methodName: String? = null): AccountBean? =
        refreshUser(users, tag ?: methodName)

    suspend fun syncAccount(tag: String? = null): AccountBean? = refreshUser(logTag = tag)

    suspend fun fetchUserInfo(from: String? = null): AccountBean? = refreshUser(logTag = from)

    suspend fun refreshUserData(ext: String? = null): AccountBean? = refreshUser(logTag = ext)

    suspend fun getUserInfo(viewModel: String? = null): AccountBean? = refreshUser(logTag = viewModel)

    suspend fun getAccountInfo(tag: String? = null): AccountBean? = refreshUser(logTag = tag)

    /** 生成任务提交后刷新账户（金币余额） */
    suspend fun awaitRefresh(): AccountBean? = refreshUser()

    /** 生成任务提交后刷新账户（金币余额） */
    suspend fun pollWorkStatus(): AccountBean? = refreshUser()

}
