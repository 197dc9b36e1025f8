/*
 * Lists the screens and entry points a navigation jump can start from, each pairing an integer
 * code with a Chinese label, and lets an entry travel between components as a Parcelable. Only the
 * constant's name crosses the parcel: writeToParcel writes it and Creator restores it through
 * valueOf. The lookup functions map a name, code or label back to an entry and fall back to
 * UNKNOWN instead of failing.
 */
package com.yt.aispeed.router

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
/**
 * @description: 来源
 **/
@Entity
enum class JumpSource(
    val sourceCode: Int,
    val sourceName: String
) : Parcelable{

    // 1
    HOME_MENU(0x00000001, "首页-菜单"),
    // 2
    HOME_PROMPT_KEYWORDS(0x00000002, "首页-示例关键字"),
    // 3
    HOME_CHAT_ANSWER(0x00000003, "首页-点击聊天回答-一键成片"),
    // 4
    HOME_FOOTER_MENU(0x00000004, "首页-底部菜单"),
    // 5
    DEEP_SEEK_PROMPT_KEYWORDS(0x00000005, "DeepSeek-示例关键字"),
    // 6
    DEEP_SEEK_ANSWER(0x00000006, "DeepSeek-回答-一键成片"),
    // 7
    DISCOVER_LIST_ITEM(0x00000007, "发现页-列表item"),
    // 8
    DISCOVER_BANNER(0x00000008, "发现页-轮播图"),
    // 9
    WORKS_EDIT_AGAIN(0x00000009, "作品页面-重新编辑"),


    // 10
    HOT_DETAIL(0x0000000A, "爆款(灵感)详情页"),

    // 11
    HOT_BANNER(0x0000000B, "爆款(灵感)页面轮播"),

    // 12
    VIP_BANNER(0x0000000C, "会员页面或者会员弹窗的轮播"),

    // 13
    HOME_EXAMPLE(0x0000000D, "首页示例"),

    // 14
    SEARCH_EXAMPLE(0x0000000E, "搜索示例"),

    // 16
    GUIDE_EXAMPLE(0x00000010, "guide示例"),

    // 17
    MINE_FAVORITES(0x00000011, "我的收藏"),

    // 18
    TEXT2IMG_WORK_DETAIL_TO_PHOTO_DANCE(0x00000012, "文生图作品详情页-跳转到照片跳舞"),

    // 19
    TEXT2IMG_WORK_DETAIL_TO_LIP_SYNC(0x00000013, "文生图作品详情页-跳转到对口型"),

    // 20
    HOME_BANNER_CLICK(0x00000014, "首页-轮播图点击"),
    
    // 21
    HOME_MAIN_MENU_CLICK(0x00000015, "首页-顶部菜单点击"),

    // 21
    HOME_SECONDARY_MENU_CLICK(0x00000015, "首页-顶部次级菜单点击"),

    // 22
    TEXT2IMG_WORK_DETAIL_TO_CREATIVE_VIDEO(0x00000016, "文生图作品详情页-跳转到创意视频"),

    // 23
    TEXT2IMG_WORK_DETAIL_TO_AUTO_VIDEO(0x00000017, "文生图作品详情页-跳转到一键成片"),

    // 24
    TEXT2IMG_WORK_DETAIL_TO_TALKING_VIDEO(0x00000018, "文生图作品详情页-跳转到口播视频"),
    
    // 25
    TEXT2IMG_WORK_DETAIL_TO_CREATE_ARTICLE(0x00000019, "文生图作品详情页-文案生成"),
    
    // 26
    TEXT2IMG_WORK_DETAIL_TO_PET_DANCE(0x0000001A, "文生图作品详情页-萌宠跳舞"),
    
    // 27
    TEXT2IMG_WORK_DETAIL_TO_SALE_VIDEO(0x0000001B, "文生图作品详情页-跳转到带货视频"),
    
    // 28
    TEXT2IMG_WORK_DETAIL_TO_AI_STAR_SALE_ANCHOR(0x0000001C, "文生图作品详情页-跳转到AI带货主播"),
    
    // 29
    TEXT2IMG_WORK_DETAIL_TO_AI_STAR_DANCE_BLOGGER(0x0000001D, "文生图作品详情页-跳转到AI跳舞博主"),
    
    // 30
    TEXT2IMG_WORK_DETAIL_TO_AI_STAR_FACTORY(0x0000001E, "文生图作品详情页-跳转到AI造星工厂"),
    
    // 31
    DIRECTION_TO_AI_STAR_SALE_ANCHOR(0x0000001F, "AI造星方向页-跳转到AI带货主播"),
    
    // 32
    DIRECTION_TO_AI_STAR_DANCE_BLOGGER(0x00000020, "AI造星方向页-跳转到AI跳舞博主"),
    
    // 33
    DIRECTION_TO_AI_STAR_STORE_VISIT_VIDEO(0x00000021, "AI造星方向页-跳转到AI探店视频"),
    
    // 34
    DIRECTION_TO_GENERAL_SALE_VIDEO(0x00000022, "带货类型页-跳转到通用带货"),
    
    // 35
    DIRECTION_TO_STORY_SALE_VIDEO(0x00000023, "带货类型页-跳转到短剧带货"),
    
    // 36
    DIRECTION_TO_SINGING_SALE_VIDEO(0x00000024, "带货类型页-跳转到说唱带货"),

    // 37
    TEXT2IMG_WORK_DETAIL_TO_AI_STAR_STORE_VISIT_VIDEO(0x00000025, "文生图作品详情页-跳转到AI探店视频"),

    // 38
    TEXT2IMG_WORK_DETAIL_TO_GENERAL_SALE_ENTRY(0x00000026, "文生图作品详情页-跳转到带货类型选择列表"),

    // 39
    TEXT2IMG_WORK_DETAIL_TO_STORY_SALE_VIDEO(0x00000027, "文生图作品详情页-跳转到短剧带货"),
    
    // 40
    TEXT2IMG_WORK_DETAIL_TO_SINGING_SALE_VIDEO(0x00000028, "文生图作品详情页-跳转到说唱带货"),

    // 41
    DIRECTION_TO_SALE_HOT_REPLICA(0x00000029, "带货类型页-跳转到爆款复刻"),
    
    // 42
    TEXT2IMG_WORK_DETAIL_TO_SALE_HOT_REPLICA(0x0000002A, "文生图作品详情页-跳转到爆款复刻"),

    // 未知（表示没有来源）
    UNKNOWN(-1, "unknown");

    class Creator : Parcelable.Creator<JumpSource> {
        override fun createFromParcel(parcel: Parcel): JumpSource {
            // valueOf matches names exactly, so a name not in this enum throws
            // IllegalArgumentException, and a null string throws at the !! first.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JumpSource?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JumpSource> = Creator()

        /**
         * Ignores case, so "home_menu" gives HOME_MENU; a null or unmatched name gives UNKNOWN.
         */
        fun fromName(name: String?) = entries.find { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN

        /**
         * Keeps the first hit in declaration order: 0x15 belongs to two entries, so it always
         * yields HOME_MAIN_MENU_CLICK, while an absent code such as 0x0F yields UNKNOWN.
         */
        fun fromSourceCode(code: Int) = entries.find { it.sourceCode == code } ?: UNKNOWN

        /**
         * Matches the display label, not the constant name, ignoring case.
         */
        fun fromSourceName(name: String?) = entries.find { it.sourceName.equals(name, ignoreCase = true) } ?: UNKNOWN
    }

    override fun describeContents() = 0
    /**
     * sourceCode and sourceName are not written; the read side gets them back from the restored
     * constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    override fun toString(): String {
        return "JumpSource(sourceCode=$sourceCode, sourceName='$sourceName')"
    }
}
