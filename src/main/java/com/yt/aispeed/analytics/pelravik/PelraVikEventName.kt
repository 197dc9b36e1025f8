/*
 * Collects the AI star event names as compile-time string constants, grouped by page: live-stream
 * selling, AI star, AI dance, IP choice, custom IP, motion choice, work list and the AI star live
 * stream. The string values, not the Kotlin names, are what a caller passes as eventName, so
 * editing a value changes the name that gets reported. Because the constants are inlined at
 * compile time, callers pick up a changed value only when they are recompiled.
 */
package com.yt.aispeed.analytics.pelravik

/**
 * AI明星功能事件名称常量
 */
object PelraVikEventName {
    
    // ========== AI明星带货相关事件 ==========

    // 直播带货页面相关事件
    const val SPEED_LIVE_STREAM_VIEW = "speed_LiveStream_view"

    /**
     * Generate and GenerateEnd differ only by the End segment, so a prefix match on
     * speed_LiveStream_StoreGenerate picks up all three of these names.
     */
    const val SPEED_LIVE_STREAM_STORE_GENERATE_VIEW = "speed_LiveStream_StoreGenerate_view"
    const val SPEED_LIVE_STREAM_STORE_GENERATE_END_VIEW = "speed_LiveStream_StoreGenerateEnd_view"
    const val SPEED_LIVE_STREAM_STORE_GENERATE_END_CLICK = "speed_LiveStream_StoreGenerateEnd_click"

    /**
     * These cute-pet and store values equal the click and view names TrialVipEventFactory builds
     * for SALE_VIDEO.
     */
    const val SPEED_LIVE_STREAM_CUTE_PET_VIEW = "speed_LiveStream_cutePet_view"
    const val SPEED_LIVE_STREAM_STORE_VIEW = "speed_LiveStream_Store_view"
    const val SPEED_LIVE_STREAM_VIP_VIDEO_STORE_VIEW = "speed_LiveStream_VipVideo_Store_view"

    const val SPEED_LIVE_STREAM_SAVE_CLICK = "speed_LiveStream_save_click"
    const val SPEED_LIVE_STREAM_HELP_CLICK = "speed_LiveStream_help_click"
    const val SPEED_LIVE_STREAM_CLOT_CLICK = "speed_LiveStream_clot_click"

    // AI明星页面相关事件
    const val SPEED_STAR_MAKING_MAIN_VIEW = "speed_StarMaking_main_view"

    const val SPEED_STAR_MAKING_STORE_GENERATE_VIEW = "speed_StarMaking_StoreGenerate_view"
    const val SPEED_STAR_MAKING_STORE_GENERATE_END_VIEW = "speed_StarMaking_StoreGenerateEnd_view"
    const val SPEED_STAR_MAKING_STORE_GENERATE_END_CLICK = "speed_StarMaking_StoreGenerateEnd_click"

    /**
     * The cute-pet and store values here match the names TrialVipEventFactory builds for
     * AI_STAR_SALE_ANCHOR.
     */
    const val SPEED_STAR_MAKING_CUTE_PET_VIEW = "speed_StarMaking_cutePet_view"
    const val SPEED_STAR_MAKING_STORE_VIEW = "speed_StarMaking_Store_view"
    const val SPEED_STAR_MAKING_VIP_VIDEO_STORE_VIEW = "speed_StarMaking_VipVideo_Store_view"

    // AI舞蹈页面相关事件
    const val SPEED_STAR_MAKING_DANCE_VIEW = "speed_StarMaking_dance_view"

    const val SPEED_STAR_MAKING_DANCE_STORE_GENERATE_VIEW = "speed_StarMakingDance_StoreGenerate_view"
    const val SPEED_STAR_MAKING_DANCE_STORE_GENERATE_END_VIEW = "speed_StarMakingDance_StoreGenerateEnd_view"
    const val SPEED_STAR_MAKING_DANCE_STORE_GENERATE_END_CLICK = "speed_StarMakingDance_StoreGenerateEnd_click"

    /**
     * The cute-pet and store values here match the names TrialVipEventFactory builds for
     * AI_STAR_DANCE_BLOGGER.
     */
    const val SPEED_STAR_MAKING_DANCE_CUTE_PET_VIEW = "speed_StarMakingDance_cutePet_view"
    const val SPEED_STAR_MAKING_DANCE_STORE_VIEW = "speed_StarMakingDance_Store_view"
    const val SPEED_STAR_MAKING_DANCE_VIP_VIDEO_STORE_VIEW = "speed_StarMakingDance_VipVideo_Store_view"

    /**
     * Save and help keep the speed_StarMaking_dance_ prefix rather than speed_StarMakingDance_, so
     * filtering dance events by either prefix alone misses part of this group.
     */
    const val SPEED_STAR_MAKING_DANCE_SAVE_CLICK = "speed_StarMaking_dance_save_click"
    const val SPEED_STAR_MAKING_DANCE_HELP_CLICK = "speed_StarMaking_dance_help_click"
    
    // 选择IP
    const val SPEED_STAR_MAKING_CHOOSE_IP_VIEW = "speed_StarMaking_chooseIp_view"
    const val SPEED_STAR_MAKING_CHOOSE_IP_CLICK = "speed_StarMaking_chooseIp_click"
    
    // 自定义IP
    const val SPEED_STAR_MAKING_CUSTOM_IP_CLICK = "speed_StarMaking_customIp_click"
    /**
     * customIpSave is one camel-case segment, so it does not share the speed_StarMaking_customIp_
     * prefix of the click above.
     */
    const val SPEED_STAR_MAKING_CUSTOM_IP_SAVE_CLICK = "speed_StarMaking_customIpSave_click"
    
    // 选择动作页面
    const val SPEED_STAR_MAKING_DIRECTION_VIEW = "speed_StarMaking_direction_view"
    const val SPEED_STAR_MAKING_DIRECTION_CLICK = "speed_StarMaking_direction_click"
    
    // 作品列表页面
    const val SPEED_STAR_MAKING_LIST_WORK_VIEW = "speed_StarMaking_listWork_view"
    /**
     * The delete, edit and empty-state clicks all share the speed_StarMaking_listWork_ prefix with
     * the list view.
     */
    const val SPEED_STAR_MAKING_LIST_WORK_DELATE_CLICK = "speed_StarMaking_listWork_delate_click"
    const val SPEED_STAR_MAKING_LIST_WORK_EDIT_CLICK = "speed_StarMaking_listWork_edit_click"
    const val SPEED_STAR_MAKING_LIST_WORK_EMPTY_CLICK = "speed_StarMaking_listWork_empty_click"
    
    // AI明星直播页面
    const val SPEED_STAR_MAKING_LIVESTREAM_VIEW = "speed_StarMaking_livestream_view"
    /**
     * Event names are case-sensitive, so this lowercase livestream group is separate from the
     * speed_LiveStream_ names at the top.
     */
    const val SPEED_STAR_MAKING_LIVESTREAM_SAVE_CLICK = "speed_StarMaking_livestream_save_click"
    const val SPEED_STAR_MAKING_LIVESTREAM_COMMON_CLICK = "speed_StarMaking_livestream_common_click"
    const val SPEED_STAR_MAKING_LIVESTREAM_HELP_CLICK = "speed_StarMaking_livestream_help_click"
    const val SPEED_STAR_MAKING_LIVESTREAM_CLOT_CLICK = "speed_StarMaking_livestream_clot_click"
}
