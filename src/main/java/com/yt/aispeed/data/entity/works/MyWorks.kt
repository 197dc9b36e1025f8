/*
 * Holds one user work as a nullable record filled from JSON by Gson through the serialized names,
 * and passed between Android components as a Parcelable. Most fields override members of
 * IBaseMyWorks, so code that handles that interface can read the same data from this class. The
 * raw integer createStatus is turned into a CreationStatus value through createStatusSupport. The
 * three status checks all read that bridge rather than comparing numbers themselves. Because every
 * constructor parameter has a default, a no-argument constructor exists, so both Gson and
 * Parcelize produce an object whose bridge is set up.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.EffectVideosBean
import com.yt.aispeed.data.entity.EnumStatusSupport
import com.yt.aispeed.data.entity.InspirationEntity
import com.yt.aispeed.data.entity.SizeEntity
import com.yt.aispeed.data.entity.UserDubLogsEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.BroadcastLogsEntity

/**
 * 我的作品
 */
@Parcelize
data class MyWorks (
    @SerializedName("id")
    override var id: Int? = null,

    @SerializedName("uid")
    override var uid: Int? = null,

    @SerializedName("title")
    override var title: String? = null,

    @SerializedName("img")
    override var img: String? = null,

    //模板类型
    @SerializedName("template_type")
    override var templateType: Int? = null,

    @SerializedName("acs_id")
    override var acsId: Int? = null,

    @SerializedName("acs_id_name")
    override var acsIdName: String? = null,

    @SerializedName("create_start_time")
    override var createStartTime: String? = null,

    @SerializedName("create_end_time")
    override var createEndTime: String? = null,

    @SerializedName("fail_time")
    override var failTime: String? = null,

    //创作状态
    @SerializedName("create_status")
    override var createStatus: Int? = null,

    //我的作品分类
    @SerializedName("my_work_classify_type")
    override var myWorkClassifyType: Int? = null,

    @SerializedName("text")
    override var text: String? = null,

    @SerializedName("dubbing_id")
    override var dubbingId: Int? = null,

    @SerializedName("music_id")
    override var musicId: Int? = null,

    @SerializedName("is_show")
    override var isShow: Int? = null,

    @SerializedName("is_delete")
    override var isDelete: Int? = null,

    @SerializedName("created_at")
    override var createdAt: String? = null,

    @SerializedName("updated_at")
    override var updatedAt: String? = null,

    @SerializedName("video_style")
    override var videoStyle: Int? = null,

    @SerializedName("audio_url")
    var audioUrl: String? = null,

    @SerializedName("video_size")
    override var videoSize: Int? = null,

    @SerializedName("data_param_status")
    override var dataParamStatus: Int? = null,

    @SerializedName("word_create_task_id")
    override var wordCreateTaskId: Int? = null,

    @SerializedName("timbre_id")
    override var timbreId: Int? = null,

    @SerializedName("picture_url")
    override var pictureUrl: String? = null,

    @SerializedName("video_url")
    override var videoUrl: String? = null,

    @SerializedName("watermark_video_url")
    override var watermarkVideoUrl: String? = null,

    @SerializedName("ai_whether_video_watermarked")
    override var aiWhetherVideoWatermarked: Int? = null,

    @SerializedName("user_dub_logs")
    override var userDubLogs: UserDubLogsEntity? = null,

    @SerializedName("fail_code")
    var failCode: String? = null,
    @SerializedName("fail_reason")
    var failReason: String? = null,

    @SerializedName("my_work_classify_type_name")
    var myWorkClassifyTypeName: String? = null,
    @SerializedName("template_type_name")
    var templateTypeName: String? = null,
    @SerializedName("create_status_name")
    var createStatusName: String? = null,
    @SerializedName("video_size_name")
    var videoSizeName: String? = null,
    @SerializedName("img_info_arr")
    var imgInfoArr: SizeEntity? = null,
    @SerializedName("image_video")
    var imageVideo: MyWorksImageVideo? = null,

    @SerializedName("relation_words_id")
    var relationWordsId: Int? = null,
    // 广播logs
    @SerializedName("broadcast_logs")
    var broadcastLogs: BroadcastLogsEntity? = null,
    @SerializedName("effect_videos")
    var effectVideos: EffectVideosBean? = null,

    @SerializedName("img_info")
    var imgInfo: String? = null,

    @SerializedName("consume_gold")
    var consumeGold: Int? = null,
    @SerializedName("user_dub_logs_id")
    var userDubLogsId: Int? = null,
    @SerializedName("video_info")
    var videoInfo: SizeEntity? = null,
    @SerializedName("promptToImage")
    var promptToImage: List<MyWorksImage>? = null,

    @SerializedName("rate")
    var rate: String? = null,

    @SerializedName("pitch")
    var pitch: String? = null,

    //水印图片
    @SerializedName("picture_url_watermark")
    var pictureUrlWatermark: String? = null,

    /**
     * single_image_video_drivers
     */
    @SerializedName("single_image_video_drivers")
    var inspiration: InspirationEntity? = null,

    @SerializedName("ai_create_star_tasks")
    var aiCreateStarTasks: AiCreateStarTasksEntity? = null,

    //作品创建具体时间
    @SerializedName("works_create_time_text")
    var worksCreateTimeText: String = "",

    //试看id
    @SerializedName("trial_id")
    val trialId: Int? = 0,

    //模型id
    @SerializedName("ai_model_config_id")
    val aiModelConfigId: Int? = 0,

    //水印视频
    @SerializedName("temp_video_watermark")
    val tempVideoWatermark: String? = null,

    //视频
    @SerializedName("temp_video")
    val tempVideo: String? = null,

    //图片ID
    @SerializedName("user_ip_image_id")
    val userIpImageId: Int? = null,
    //选中状态
    var isSelected: Boolean = false,
    var preloadModel: Int = 1,
    var textToImageSelectImageId: Int = -1
) : IBaseMyWorks, Parcelable {
    // Reports whether the work's creation status maps to CreationStatus.FAILED. Like the two
    // checks below, it reads createStatus at the moment of the call, so it reflects any later
    // assignment to that var.
    fun isCreateFailed(): Boolean {
        // Leaves the code-to-enum mapping and the comparison to createStatusSupport. This keeps
        // the mapping for all three checks in CreationStatus.fromCode, and what a null or unknown
        // code gives is decided there.
        return createStatusSupport.isStatus(CreationStatus.FAILED)
    }

    // 判断是否创作成功
    fun isCreateSuccess(): Boolean {
        // Same path as isCreateFailed, compared against CreationStatus.SUCCESS.
        return createStatusSupport.isStatus(CreationStatus.SUCCESS)
    }
    // 判断作品是否正在创建中
    fun isCreating(): Boolean {
        // Same path, compared against CreationStatus.CREATING. The three checks test different
        // enum values. Whether more than one can be true at once depends on how isStatus compares
        // the mapped value, and no caller should assume they cover every status.
        return createStatusSupport.isStatus(CreationStatus.CREATING)
    }

    // === EnumStatusSupport bridge ===
    @IgnoredOnParcel
    val createStatusSupport: EnumStatusSupport<Int?, CreationStatus> =
        object : EnumStatusSupport<Int?, CreationStatus> {
            // Returns the live createStatus of the enclosing object, not a copy taken at
            // construction. Because the bridge is @IgnoredOnParcel and rebuilt with each new
            // instance, it still tracks the right object after unparcelling or copy().
            override fun rawStatusCode(): Int? = createStatus
            // Maps the code again on every call, with no caching. A null createStatus is passed
            // straight to fromCode, so the result for missing data depends on that companion
            // function.
            override fun getStatusEnum(): CreationStatus = CreationStatus.Companion.fromCode(createStatus)
        }
}
