/*
 * Declares the Retrofit endpoints served through NetworkModule.streamApiService, all of them
 * form-encoded POSTs whose replies are streamed. Each returns the raw Response<ResponseBody>
 * without buffering, so the caller reads the body as it arrives and must close it. The
 * Authorization header is passed on every call.
 */
package app.db.lazy

import app.session.AccountManager
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming

interface StreamApiService {


    @FormUrlEncoded
    @POST("api/v1/index/home-dialog-operation")
    @Streaming
    suspend fun homeDialogOperation(
        @Field("text") text: String,
        @Header("Authorization") authorization: String,
    ): Response<ResponseBody>

    /**
     * Takes the same fields and gives the same reply handling as homeDialogOperation, on the v2
     * path.
     */
    @FormUrlEncoded
    @POST("api/v1/index/home-dialog-operation-v2")
    @Streaming
    suspend fun homeDialogOperationV2(
        @Field("text") text: String,
        @Header("Authorization") authorization: String,
    ): Response<ResponseBody>

    /**
     * The think and network flags travel as integer form fields, which Retrofit writes in their
     * string form.
     */
    @FormUrlEncoded
    @POST("api/v1/deepseek-think/speak")
    @Streaming
    suspend fun speakDeepThink(
        @Field("text") text: String,
        @Field("is_deep_think") isDeepThink: Int,
        @Field("is_network") isNetwork: Int,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("api/v1/deepseek-think/speak2")
    @Streaming
    suspend fun speakDeepThinkV2(
        @Field("text") text: String,
        @Field("is_deep_think") isDeepThink: Int,
        @Field("is_network") isNetwork: Int,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>


    /**
     * acs_id and template_type are sent as strings exactly as passed.
     */
    @FormUrlEncoded
    @POST("api/v1/copywriting/create-article")
    @Streaming
    suspend fun createArticle(
        @Field("text") text: String,
        @Field("acs_id") acsId: String,
        @Field("template_type") templateType: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>

    /**
     * max_word_count is sent as the text given, with no numeric check here.
     */
    @FormUrlEncoded
    @POST("api/v1/create-story-video-group/generate-novel-content")
    @Streaming
    suspend fun generateNovelContent(
        @Field("text") text: String,
        @Field("acs_id") acsId: String,
        @Field("template_type") templateType: String,
        @Field("max_word_count") count: String,
        @Header("Authorization") authorization: String
    ): Response<ResponseBody>


    /**
     * Only promptKey is required. Optional fields left null are omitted from the form body by
     * Retrofit, and the default Authorization is read from AccountManager.token at each call,
     * falling back to an empty string.
     */
    @FormUrlEncoded
    @POST("api/v1/ai-create-star/generate-prompt")
    @Streaming
    suspend fun generatePrompt(
        @Field("prompt_key") promptKey: Int,
        @Field("user_image_tags_id") userImageTagId: Int? = null,
        @Field("goods_image_url") goodsImageUrl: String? = null,
        @Field("user_ip_image_id") userIpImageId: Int? = null,
        @Field("user_ip_image_skin_id") userIpImageSkinId: Int? = null,
        @Field("duration") duration: String? = null,
        @Field("story_style") storyStyle: String? = null,
        @Field("cur_key") curKey: Int? = null,
        @Header("Authorization") authorization: String = AccountManager.token ?: ""
    ): Response<ResponseBody>

    /**
     * generate-prompt for the store-visit video: the goods image, the IP image and how many
     * prompts to write, with the chosen video duration when there is one.
     */
    @FormUrlEncoded
    @POST("api/v1/ai-create-star/generate-prompt")
    @Streaming
    suspend fun generatePrompt(
        @Field("prompt_key") modelType: Int,
        @Field("goods_image_url") productGoodImageUrl: String? = null,
        @Field("user_ip_image_id") userIpImageId: Int? = null,
        @Field("prompt_num") promptNum: Int? = null,
        @Field("duration") productDuration: String? = null,
        @Header("Authorization") authorization: String = AccountManager.token ?: ""
    ): Response<ResponseBody>

    /**
     * generate-prompt for the sale anchor: the user's requirement text, the linked IP image and
     * the anchor type.
     */
    @FormUrlEncoded
    @POST("api/v1/ai-create-star/generate-prompt")
    @Streaming
    suspend fun requestStream(
        @Field("prompt_key") height: Int,
        @Field("user_requirement") userRequirement: String? = null,
        @Field("user_ip_image_id") linkRoleId: Int? = null,
        @Field("anchor_type") anchorType: Int? = null,
        @Header("Authorization") authorization: String = AccountManager.token ?: ""
    ): Response<ResponseBody>

    /**
     * generate-prompt for the sale video: the prompt type, the current prompt content and, for
     * the singing variant, its extra content.
     */
    @FormUrlEncoded
    @POST("api/v1/ai-create-star/generate-prompt")
    @Streaming
    suspend fun getRandomPrompt(
        @Field("prompt_key") type: Int,
        @Field("content") content: String? = null,
        @Field("extra_content") extraContent: String? = null,
        @Header("Authorization") authorization: String = AccountManager.token ?: ""
    ): Response<ResponseBody>

}
