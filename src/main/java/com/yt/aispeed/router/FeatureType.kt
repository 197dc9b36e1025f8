/*
 * Lists the app's features, each pairing the server's template_type number (typeId) with a Chinese
 * display name, and lets a feature travel between screens as a Parcelable. Only the constant's name
 * crosses the parcel. safeParse maps a template_type from the server back to a feature and falls
 * back to UNKNOWN, while fromId gives null for a number no feature owns. The three flags tell the
 * works detail page which features show the video guidelines before a download, the inspiration
 * preview images, and the prompt text beside those images.
 */
package com.yt.aispeed.router

import android.os.Parcel
import android.os.Parcelable

/**
 * @description: 功能类型，typeId 即服务端 template_type
 **/
enum class FeatureType(
    val typeId: Int,
    val description: String
) : Parcelable {

    AUTO_VIDEO(1, "一键成片"),
    TALKING_VIDEO(2, "口播视频"),
    TEXT2IMG(3, "图片生成"),
    IMG2VIDEO(4, "视频生成"),
    DEEP_SEEK(5, "DeepSeek"),
    CREATE_ARTICLE(6, "文案生成"),
    PHOTO_DANCE(7, "照片跳舞"),
    LIP_SYNC(8, "对口型"),
    CREATIVE_VIDEO(9, "创意特效"),
    PET_DANCE(10, "萌宠跳舞"),
    SALE_VIDEO(11, "通用带货"),
    STORY_SALE_VIDEO(12, "短剧带货"),
    SINGING_SALE_VIDEO(13, "说唱带货"),
    SALE_HOT_REPLICA(14, "爆款复刻"),
    AI_STAR_SALE_ANCHOR(15, "AI带货主播"),
    AI_STAR_DANCE_BLOGGER(16, "AI跳舞博主"),
    HOME_CHAT(17, "首页对话"),
    AI_STAR_FACTORY(18, "AI造星工厂"),
    TEXT2VOICE(19, "文字转语音"),
    AI_STORY_PRO(20, "AI故事专业版"),
    DRAWING(21, "AI绘画"),
    ONE_CLICK_VOICE(22, "一键配音"),
    AI_STAR_STORE_VISIT_VIDEO(23, "AI探店视频"),
    PET_SINGING(24, "萌宠唱歌"),
    AI_STORY_FAST(25, "AI故事极速版"),
    // 带货类型选择页（通用带货 / 短剧带货 / 说唱带货 / 爆款复刻）
    GENERAL_SALE_ENTRY(26, "带货视频"),

    // 未知（服务端类型不在本版本内）
    UNKNOWN(-1, "未知功能");

    /**
     * 体验详情页的模糊展示方式
     */
    enum class TrialDisplayMode {
        BLUR_PRESET_VIDEO_OR_IMAGE,
        BLUR_LOCAL_VIDEO_WITH_DELAY,
        BLUR_WITH_IMAGE,
        BLUR_WITH_VIDEO
    }

    /**
     * AI star and sale videos carry a person or goods, so the video guidelines are shown once
     * before the first download.
     */
    val isNeedShowVideoGuidelinesFeature: Boolean
        get() = this in AI_STAR_AND_SALE

    /**
     * The features whose works keep reference images or videos: the motion ones, creative effects
     * and the AI star / sale ones.
     */
    val isShowInspirationImageFeature: Boolean
        get() = this == CREATIVE_VIDEO || this == LIP_SYNC || this == PHOTO_DANCE || this == PET_DANCE ||
                this in AI_STAR_AND_SALE

    /**
     * Only the AI star / sale works have a prompt to show beside their reference images.
     */
    val isShowDescriptionWithInspirationFeature: Boolean
        get() = this in AI_STAR_AND_SALE

    class Creator : Parcelable.Creator<FeatureType> {
        override fun createFromParcel(parcel: Parcel): FeatureType {
            // The name is written by writeToParcel, so valueOf finds it; a null string throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeatureType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureType> = Creator()

        private val AI_STAR_AND_SALE by lazy {
            setOf(
                AI_STAR_SALE_ANCHOR, AI_STAR_DANCE_BLOGGER, AI_STAR_STORE_VISIT_VIDEO,
                SALE_VIDEO, STORY_SALE_VIDEO, SINGING_SALE_VIDEO, SALE_HOT_REPLICA
            )
        }

        /**
         * A null id or one no feature owns gives UNKNOWN, so callers always get a feature.
         */
        @JvmStatic
        fun safeParse(typeId: Int?): FeatureType = fromId(typeId) ?: UNKNOWN

        /**
         * Like safeParse but gives null for a null or unmatched id; UNKNOWN's own -1 also matches.
         */
        @JvmStatic
        fun fromId(typeId: Int?): FeatureType? = if (typeId == null) null else entries.find { it.typeId == typeId }
    }

    override fun describeContents() = 0

    /**
     * typeId and description are not written; the read side gets them back from the constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
}
