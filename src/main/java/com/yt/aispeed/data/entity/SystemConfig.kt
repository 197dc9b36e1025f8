/*
 * Holds the app-wide configuration that Gson fills from the JSON keys named in @SerializedName,
 * and lets that configuration pass between Android components as a Parcelable. writeToParcel
 * writes every property in declaration order, and the secondary constructor reads the values back
 * in that same order. Adding, removing or reordering a property therefore means changing both
 * sides at the same position. Nullable values without built-in null handling are preceded by an
 * int presence flag, and collections by their size. The companion CREATOR passes incoming parcels
 * to the reading constructor.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.banner.BannerVipEntity
import com.yt.aispeed.data.entity.example.SimpleExampleEntity
import annotations.Entity
import kotlinx.parcelize.parcelableCreator
/**
 * @param isShowVipIcon         :false--不显示 true-- 显示开通会员入口
 * @param version               :版本检测信息
 * @param featureConfigList     :功能配置列表
 * @param cosyVoiceContent:      :模型效果介绍
 * @param payRetentionConfigArr:      弹窗广告
 * @param renewalManagementSetting:      续费管理设置
 * @param wxServiceUrl:微信公众号链接地址
 * @param aiImgToVideoTimbreInfo:aiimg转video 音色信息
 * @param vipBanner:        会员中心banner
 */
@Entity
data class SystemConfig(
    @SerializedName("is_show_vip_icon")
    var isShowVipIcon: Boolean? = null,
    @SerializedName("version")
    var version: VersionEntity? = null,


    @SerializedName("template_type_list")
    var featureConfigList: List<FeatureConfigEntity>? = null,

    @SerializedName("template_controls")
    var templateControls: Map<String,Int>? = null,
    @SerializedName("referer")
    var referer: String? = null,
    @SerializedName("app_ys_gm_config")
    var appYsGmConfig: AppYsGmConfig? = null,
    @SerializedName("ai_use_deepseek_no_member_is_do")
    var aiUseDeepseekNoMemberIsDo: String? = null,
    @SerializedName("ai_use_deepseek_num")
    var aiUseDeepseekNum: String? = null,
    @SerializedName("ios_vip_rights_comparison")
    var iosVipRightsComparison: VipRightsComparison? = null,
    @SerializedName("android_vip_rights_comparison")
    var androidVipRightsComparison: VipRightsComparison? = null,

    @SerializedName("cosy_voice_content")
    var cosyVoiceContent: String? = null,
    @SerializedName("image2video_template")
    var image2videoTemplate: List<String>? = null,
    @SerializedName("works_create_time_text")
    var worksCreateTimeText: String? = null,

    @SerializedName("pay_retention_config_arr")
    var payRetentionConfigArr: List<PayRetentionConfig>? = null,
    @SerializedName("renewal_management_setting")
    var renewalManagementSetting: RenewalManagementSetting? = null,
    @SerializedName("wx_service_url")
    var wxServiceUrl: String? = null,



    @SerializedName("record_Info")
    var recordInfo: RecordInfo? = null,
    @SerializedName("oss_conf")
    var ossConfig: AliOSSConfig? = null,
    @SerializedName("bug_good_template_list")
    var vipBanner: List<BannerVipEntity>? = null,
    //进入会员中心的位置：0无位置1图生视频创建成功后2开始制作3视频生成成功后
    @SerializedName("enter_page_position")
    var enterPagePosition: Int? = null,
    @SerializedName("ai_whether_video_watermarked")
    var aiWhetherVideoWatermarked: Int? = null,
    @SerializedName("is_sensitive_words_are_displayed")
    var isSensitiveWordsAreDisplayed: String? = null,
    @SerializedName("ai_create_story_preset_video")
    var aiCreateStoryPresetVideo: String? = null,
    @SerializedName("ai_image_to_video")
    var aiImageToVideo: String? = null,
    @SerializedName("ai_create_try_num")
    var aiCreateTryNum: Map<String,Int>? = null,
    @SerializedName("ai_broadcast_example_video")
    var aiBroadcastExampleVideoList: List<SimpleExampleEntity>? = null,
    @SerializedName("ai_img_to_video_timbre_info")
    val aiImgToVideoTimbreInfo: AiImgToVideoTimbreInfo? = null,
    @SerializedName("one_click_slicing_video_style")
    var oneClickSlicingVideoStyle: List<StyleConfig>? = null,
    @SerializedName("one_click_slicing_video_size")
    var oneClickSlicingVideoSize: List<SizeConfig>? = null,
    @SerializedName("prompt_to_image_style")
    var promptToImageStyle: List<StyleConfig>? = null,
    @SerializedName("prompt_to_image_size")
    var promptToImageSize: List<SizeConfig>? = null,
    @SerializedName("user_guide_banner_android")
    var userGuideBannerAndroid: String? = null,
    @SerializedName("image_to_video_quick_access")
    var imageToVideoQuickAccess: List<Text2ImageFuncMenu>? = null,
    @SerializedName("vip_words_generate_wait_desc")
    val vipWordsGenerateWaitDesc: List<VipGenerateWaitDesc> = emptyList(),
    @SerializedName("vip_words_generate_wait_desc_v2")
    val vipWordsGenerateWaitDescV2: List<VipGenerateWaitDesc> = emptyList(),
    @SerializedName("no_vip_words_generate_wait_desc")
    val noVipWordsGenerateWaitDesc: String = "",
    @SerializedName("image_to_video_generate_model")
    val imageToVideoGenerateModel: String = "",
    @SerializedName("ai_try_audio_url")
    val aiTryAudioUrl: String = "",
    @SerializedName("ai_broadcast_generate_model")
    val aiBroadcastGenerateModel: String = "",
    @SerializedName("show_category_at_my_work")
    val showCategoryAtMyWork: List<ShowCategoryAtMyWork> = emptyList(),
    @SerializedName("sensitive_image_check_open")
    val sensitiveImageCheckOpen: String = "",
    @SerializedName("user_guide_banner_ios")
    val userGuideBannerIos: String = "",
    @SerializedName("ai_photo_dance_video_default_model")
    val aiPhotoDanceVideoDefaultModel: AiPhotoDanceVideoDefaultModel = AiPhotoDanceVideoDefaultModel(),
    @SerializedName("image_audit_reject_status")
    val imageAuditRejectStatus: List<String> = emptyList(),
    @SerializedName("broadcast_use_model")
    val broadcastUseModel: String = "",
    @SerializedName("one_click_to_video")
    val oneClickToVideo: String = "",
    @SerializedName("sensitive_info_check_factory")
    val sensitiveInfoCheckFactory: String = "",
    @SerializedName("ali_image_audit_reject_risk_level")
    val aliImageAuditRejectRiskLevel: List<String> = emptyList()

) : Parcelable {
    // Rebuilds an instance by reading the parcel by position. Each argument expression consumes
    // exactly the values its counterpart in writeToParcel produced. Kotlin evaluates arguments
    // left to right, which is what makes these sequential reads line up. A single misread value
    // shifts every later field out of place.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A nullable Boolean takes up to two ints. Null is written as a lone 0, true as 1 then
            // 1, and false as 1 then 0. A leading 0 means nothing more follows for this field.
            if (it == 0) null  else parcel.readInt() != 0
        },
        parcel.readInt().let {
            // VersionEntity is written through its own writeToParcel, with no class name. It must
            // be read through its CREATOR here, not through readParcelable, which expects a class
            // name first.
            if (it == 0) null else VersionEntity.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it== 0) null else {
                // The layout is flag, count, then each element as written by writeParcelable. For
                // three entries the parcel holds 1, 3 and three class-name-prefixed objects. The
                // SystemConfig class loader is used to resolve those class names.
                MutableList(parcel.readInt()) { parcel.readParcelable<FeatureConfigEntity>(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else {
                val count = parcel.readInt()
                // The LinkedHashMap is presized to count and keeps entries in the order they were
                // written, which is the iteration order of the source map.
                LinkedHashMap<String, Int>(count).apply {
                    // Each entry is a key string followed by an int value. A key that reads back
                    // as null becomes an empty string; if that matches another key, the later put
                    // replaces the earlier value.
                    repeat(count) { put(parcel.readString().orEmpty(), parcel.readInt()) }
                }
            }
        },
        parcel.readString(),
        parcel.readParcelable(SystemConfig::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<VipRightsComparison>(SystemConfig::class.java.classLoader),
        parcel.readParcelable<VipRightsComparison>(SystemConfig::class.java.classLoader),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null  else {
                // payRetentionConfigArr uses the same flag, count and writeParcelable element
                // layout as featureConfigList.
                MutableList(parcel.readInt()) { parcel.readParcelable<PayRetentionConfig>(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            // Like version, this value follows its flag as a direct writeToParcel dump, so it is
            // read through the CREATOR.
            if (it == 0) null  else RenewalManagementSetting.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readParcelable<RecordInfo>(SystemConfig::class.java.classLoader),
        parcel.readParcelable<AliOSSConfig>(SystemConfig::class.java.classLoader),
        parcel.readInt().let {
            if (it== 0) null else {
                // vipBanner uses the flag, count and class-name-prefixed element layout.
                MutableList(parcel.readInt()) { parcel.readParcelable<BannerVipEntity>(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            // An Int? also carries a flag, so that null and a real 0 stay distinct. For example, 3
            // arrives as 1 then 3, while null arrives as a lone 0.
            if (it == 0) null else parcel.readInt()
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // aiCreateTryNum uses the same flag, count and key/value layout as templateControls.
            if (it == 0) null else {
                val count = parcel.readInt()
                LinkedHashMap<String, Int>(count).apply {
                    repeat(count) { put(parcel.readString().orEmpty(), parcel.readInt()) }
                }
            }
        },
        parcel.readInt().let {
            if (it == 0) null else {
                // The element type comes from the aiBroadcastExampleVideoList constructor
                // parameter, so readParcelable needs no explicit type argument. The same holds for
                // the untyped list reads below.
                MutableList(parcel.readInt()) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            // This value is read through the CREATOR because the writer calls writeToParcel on it
            // directly after the flag.
            if (it == 0) null else parcelableCreator<AiImgToVideoTimbreInfo>().createFromParcel(parcel)
        },
        parcel.readInt().let {
            // This read and the next three fill oneClickSlicingVideoStyle,
            // oneClickSlicingVideoSize, promptToImageStyle and promptToImageSize, in the same
            // order the writer emits them.
            if (it== 0) null else {
                MutableList(parcel.readInt()) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            if (it== 0) null else {
                MutableList(parcel.readInt()) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            if (it== 0) null else {
                MutableList(parcel.readInt()) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let {
            if (it== 0) null else {
                MutableList(parcel.readInt()) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it== 0) null else {
                // imageToVideoQuickAccess is the last flagged list. The properties after it are
                // non-null and have no presence flag.
                MutableList(parcel.readInt()) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
            }
        },
        parcel.readInt().let { count ->
            MutableList(count) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
        },
        parcel.readInt().let { count ->
            MutableList(count) { parcel.readParcelable(SystemConfig::class.java.classLoader) }
        },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt().let { count ->
            MutableList(count) {
                // showCategoryAtMyWork has no flag because it is never null. Its count comes
                // first, and each element is read through the CREATOR because the writer calls
                // writeToParcel on each item directly.
                ShowCategoryAtMyWork.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcelableCreator<AiPhotoDanceVideoDefaultModel>().createFromParcel(parcel),
        parcel.createStringArrayList().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.createStringArrayList().orEmpty(),
)

    // Writes fields in exactly the order the parcel constructor reads them. Three encodings
    // appear. Nullable values whose writer has no null marker get a 1/0 presence flag. Collections
    // are written as size-prefixed element sequences. writeString, writeParcelable and
    // writeStringList rely on the Parcel's own null handling.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // let returns the Unit from writeInt, which is non-null. The elvis branch therefore runs
        // only when the property itself is null.
        isShowVipIcon?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        version?.let {
            parcel.writeInt(1)
            // The value is written without a class name, which matches the CREATOR read on the
            // other side.
            it.writeToParcel(parcel, flags)
        } ?:parcel.writeInt(0)

        featureConfigList?.let {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many readParcelable calls to
            // make. An empty list writes 1, then 0, and no items.
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)

        templateControls?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each map entry is written as its key then its value. The reader consumes them in
            // pairs, count times.
            it.forEach { item ->
                parcel.writeString(item.key)
                parcel.writeInt(item.value)
            }
        } ?:parcel.writeInt(0)
        // From here on, writeString and writeParcelable record null themselves, so no presence
        // flag is written. The reader uses the matching readString and readParcelable calls.
        parcel.writeString(referer)
        parcel.writeParcelable(appYsGmConfig, flags)
        parcel.writeString(aiUseDeepseekNoMemberIsDo)
        parcel.writeString(aiUseDeepseekNum)
        parcel.writeParcelable(iosVipRightsComparison, flags)
        parcel.writeParcelable(androidVipRightsComparison, flags)

        parcel.writeString(cosyVoiceContent)
        // createStringArrayList on the reading side returns null for a null list, and an empty
        // list for an empty one.
        parcel.writeStringList(image2videoTemplate)
        parcel.writeString(worksCreateTimeText)

        payRetentionConfigArr?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)

        renewalManagementSetting?.let {
            parcel.writeInt(1)
            // The value is written directly, without a class name, to match the reader's CREATOR
            // call.
            it.writeToParcel(parcel, flags)
        } ?:parcel.writeInt(0)
        parcel.writeString(wxServiceUrl)

        parcel.writeParcelable(recordInfo, flags)
        parcel.writeParcelable(ossConfig, flags)
        vipBanner?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
               parcel.writeParcelable(item, flags)
            }

        } ?:parcel.writeInt(0)
        // The flag keeps a null position apart from 0. For example, position 2 is written as 1
        // then 2.
        enterPagePosition?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?:parcel.writeInt(0)
        aiWhetherVideoWatermarked?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?:parcel.writeInt(0)
        parcel.writeString(isSensitiveWordsAreDisplayed)
        parcel.writeString(aiCreateStoryPresetVideo)
        parcel.writeString(aiImageToVideo)
        // The key/value encoding is the same as for templateControls, and the reader uses the same
        // map-building code.
        aiCreateTryNum?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeString(item.key)
                parcel.writeInt(item.value)
            }
        } ?:parcel.writeInt(0)
        aiBroadcastExampleVideoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)
        aiImgToVideoTimbreInfo?.let {
            parcel.writeInt(1)
            // The value is written directly after the flag, so the reader uses
            // AiImgToVideoTimbreInfo.CREATOR instead of readParcelable.
            it.writeToParcel(parcel, flags)
        } ?:parcel.writeInt(0)

        oneClickSlicingVideoStyle?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)
        oneClickSlicingVideoSize?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)
        promptToImageStyle?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)

        promptToImageSize?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)
        parcel.writeString(userGuideBannerAndroid)

        imageToVideoQuickAccess?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } ?:parcel.writeInt(0)
        // vipWordsGenerateWaitDesc is non-null, so only its size is written, with no flag. The
        // reader builds the list straight from that count, so a zero size gives an empty list.
        parcel.writeInt(vipWordsGenerateWaitDesc.size)
        vipWordsGenerateWaitDesc.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(vipWordsGenerateWaitDescV2.size)
        vipWordsGenerateWaitDescV2.forEach {
            parcel.writeParcelable(it, flags)
        }
        // On the reading side, orEmpty turns a null string back into the empty-string default
        // these non-null properties hold.
        parcel.writeString(noVipWordsGenerateWaitDesc)
        parcel.writeString(imageToVideoGenerateModel)
        parcel.writeString(aiTryAudioUrl)
        parcel.writeString(aiBroadcastGenerateModel)
        // Only the count is written, with no flag. Each item is written directly without a class
        // name, matching the reader's per-element CREATOR call.
        parcel.writeInt(showCategoryAtMyWork.size)
        showCategoryAtMyWork.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(sensitiveImageCheckOpen)
        parcel.writeString(userGuideBannerIos)
        // This value is always written, with neither flag nor class name, because the property is
        // non-null. The reader calls its CREATOR unconditionally.
        aiPhotoDanceVideoDefaultModel.writeToParcel(parcel, flags)
        // The reader applies orEmpty to the result of createStringArrayList, so this non-null
        // property never comes back as null.
        parcel.writeStringList(imageAuditRejectStatus)
        parcel.writeString(broadcastUseModel)
        parcel.writeString(oneClickToVideo)
        parcel.writeString(sensitiveInfoCheckFactory)
        // This must remain the final write, because the constructor reads
        // aliImageAuditRejectRiskLevel last. New properties belong after it on both sides.
        parcel.writeStringList(aliImageAuditRejectRiskLevel)
    }

    // Returns 0, declaring no special contents for this object.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemConfig> = object : Parcelable.Creator<SystemConfig> {
            override fun createFromParcel(parcel: Parcel): SystemConfig {
                // Passes the parcel to the positional reading constructor. The parcel must be
                // positioned at the first value writeToParcel wrote.
                return SystemConfig(parcel)
            }

            override fun newArray(size: Int): Array<SystemConfig?> {
                // Returns a null-filled array of the requested size for the framework to fill.
                return arrayOfNulls(size)
            }
        }
    }

}
