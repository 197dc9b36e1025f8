/*
 * Defines the event-name strings for the sale-video analytics features as compile-time constants,
 * grouped by feature: hot-selling conversion, the home goods page, short-drama narration and
 * short-review narration. The drama and review groups, and most of the hot-selling group, repeat
 * one shape: a page view, create and example clicks, a Store view and StoreGenerateEnd click for
 * the app-center entries, a cutePet view with an exampleSure click for the example dialog, a
 * setVideo click for the style-save dialog, and StoreGenerate, VipVideo_Store and StoreGenerateEnd
 * views for the generation flow. The object holds no state and no logic; callers only read these
 * values.
 */
package com.yt.aispeed.analytics.salevideo

/**
 * Values mostly follow speed_<page>_<element>_<view|click>, where view marks an exposure and click
 * marks a tap, for example speed_shortRap_create_click for the short-review create button, while
 * speed_shortDrama_view has no element part and the home page uses brinGoods as its element.
 * Casing inside the element is not uniform: StoreGenerate, Store and VipVideo_Store start upper
 * case while create, example and setVideo start lower case, so new names should be copied letter
 * for letter rather than rebuilt from the pattern. Because these are const val, Kotlin inlines
 * each string at its use sites, so a changed value only reaches code compiled against it.
 */
object SaleVideoEventName {

    // 热销转快手
    // 转快手页面
    const val SPEED_HOT_SELLING_VIEW: String = "speed_hotSelling_view"

    /**
     * 转快手页面弹窗内容
     * 示例视频弹窗
     * 商品风格选择
     */
    // 示例
    const val SPEED_HOT_SELLING_CUTE_PET_VIEW: String = "speed_hotSelling_cutePet_view"

    // 示例的取消按钮
    const val SPEED_HOT_SELLING_EXAMPLE_SURE_CLICK: String = "speed_hotSelling_exampleSure_click"

    // 商品风格选择-保存按钮
    const val SPEED_HOT_SELLING_SET_VIDEO_CLICK: String = "speed_hotSelling_setVideo_click"

    // 转快手页面生成按钮
    const val SPEED_HOT_SELLING_CREATE_CLICK: String = "speed_hotSelling_create_click"

    // 转快手生成页面曝光事件埋点
    const val SPEED_HOT_SELLING_STORE_GENERATE_VIEW: String = "speed_hotSelling_StoreGenerate_view"

    // VIP视频-带货机
    const val SPEED_HOT_SELLING_VIP_VIDEO_STORE_VIEW: String = "speed_hotSelling_VipVideo_Store_view"

    // 转快手生成结果页面曝光事件埋点
    const val SPEED_HOT_SELLING_STORE_GENERATE_END_VIEW: String =
        "speed_hotSelling_StoreGenerateEnd_view"

    // 合拍生成结果-示例按钮
    const val SPEED_HOT_SELLING_EXAMPLE_CLICK: String = "speed_hotSelling_example_click"

    // 合拍生成结果-应用中心查看明细按钮
    const val SPEED_HOT_SELLING_STORE_VIEW: String = "speed_hotSelling_Store_view"

    // 合拍生成结果-应用中心编辑按钮
    const val SPEED_HOT_SELLING_STORE_GENERATE_END_CLICK: String =
        "speed_hotSelling_StoreGenerateEnd_click"

    /**
     * 精选好物页面
     */
    // 精选好货页面
    const val SPEED_HOME_BRIN_GOODS_VIEW: String = "speed_home_brinGoods_view"

    // 精选好物页面-编辑按钮
    const val SPEED_HOME_BRIN_GOODS_CLICK: String = "speed_home_brinGoods_click"

    // 短剧解说
    // 短剧解说页面
    const val SPEED_SHORT_DRAMA_VIEW: String = "speed_shortDrama_view"

    // 短剧解说页面-生成按钮
    const val SPEED_SHORT_DRAMA_CREATE_CLICK: String = "speed_shortDrama_create_click"

    // 短剧解说页面-示例按钮
    const val SPEED_SHORT_DRAMA_EXAMPLE_CLICK: String = "speed_shortDrama_example_click"

    // 短剧解说-应用中心查看明细按钮
    const val SPEED_SHORT_DRAMA_STORE_VIEW: String = "speed_shortDrama_Store_view"

    // 短剧解说-应用中心编辑按钮
    const val SPEED_SHORT_DRAMA_STORE_GENERATE_END_CLICK: String =
        "speed_shortDrama_StoreGenerateEnd_click"

    // 填写帮助弹窗弹出事件
    const val SPEED_SHORT_DRAMA_HELP_CLICK: String = "speed_shortDrama_help_click"

    // 填写帮助弹窗-确认按钮
    const val SPEED_SHORT_DRAMA_HELP_SURE_CLICK: String = "speed_shortDrama_helpSure_click"

    /**
     * 短剧解说页面弹窗内容
     * 示例视频弹窗
     * 视频风格选择
     */
    // 示例
    const val SPEED_SHORT_DRAMA_CUTE_PET_VIEW: String = "speed_shortDrama_cutePet_view"

    // 示例的取消按钮
    const val SPEED_SHORT_DRAMA_EXAMPLE_SURE_CLICK: String = "speed_shortDrama_exampleSure_click"

    // 视频风格选择-保存按钮
    const val SPEED_SHORT_DRAMA_SET_VIDEO_CLICK: String = "speed_shortDrama_setVideo_click"

    // 生成页面曝光事件埋点
    const val SPEED_SHORT_DRAMA_STORE_GENERATE_VIEW: String =
        "speed_shortDrama_StoreGenerate_view"

    // VIP视频
    const val SPEED_SHORT_DRAMA_VIP_VIDEO_STORE_VIEW: String =
        "speed_shortDrama_VipVideo_Store_view"

    // 生成结果页面曝光事件埋点
    const val SPEED_SHORT_DRAMA_STORE_GENERATE_END_VIEW: String =
        "speed_shortDrama_StoreGenerateEnd_view"

    /**
     * 短评解说
     */
    // 短评解说页面
    const val SPEED_SHORT_RAP_VIEW: String = "speed_shortRap_view"

    // 短评解说页面-生成按钮
    const val SPEED_SHORT_RAP_CREATE_CLICK: String = "speed_shortRap_create_click"

    // 短评解说页面-示例按钮
    const val SPEED_SHORT_RAP_EXAMPLE_CLICK: String = "speed_shortRap_example_click"

    // 短评解说-应用中心查看明细按钮
    const val SPEED_SHORT_RAP_STORE_VIEW: String = "speed_shortRap_Store_view"

    // 短评解说-应用中心编辑按钮
    const val SPEED_SHORT_RAP_STORE_GENERATE_END_CLICK: String =
        "speed_shortRap_StoreGenerateEnd_click"

    // 填写帮助弹窗弹出事件
    const val SPEED_SHORT_RAP_HELP_CLICK: String = "speed_shortRap_help_click"

    /**
     * 短评解说页面弹窗内容
     * 示例视频弹窗
     * 视频风格选择
     */
    // 示例
    const val SPEED_SHORT_RAP_CUTE_PET_VIEW: String = "speed_shortRap_cutePet_view"

    // 示例的取消按钮
    const val SPEED_SHORT_RAP_EXAMPLE_SURE_CLICK: String = "speed_shortRap_exampleSure_click"

    // 视频风格选择-保存按钮
    const val SPEED_SHORT_RAP_SET_VIDEO_CLICK: String = "speed_shortRap_setVideo_click"

    // 生成页面曝光事件埋点
    const val SPEED_SHORT_RAP_STORE_GENERATE_VIEW: String =
        "speed_shortRap_StoreGenerate_view"

    // VIP视频
    const val SPEED_SHORT_RAP_VIP_VIDEO_STORE_VIEW: String =
        "speed_shortRap_VipVideo_Store_view"

    // 生成结果页面曝光事件埋点
    const val SPEED_SHORT_RAP_STORE_GENERATE_END_VIEW: String =
        "speed_shortRap_StoreGenerateEnd_view"
}
