/*
 * Maps the feature that led the user to the trial VIP offer, plus whether the user clicked or only
 * saw it, to a fixed event name, and wraps that name with the caller's parameters in a
 * RawAnalyticsEvent. Each supported FeatureType has its own pair of names, chosen by isClick.
 * Every other type, or no context at all, yields no event. Nothing is cached or shared, so each
 * call depends only on its arguments.
 */
package com.yt.aispeed.analytics

import com.yt.aispeed.analytics.core.AnalyticsEvent
import com.yt.aispeed.analytics.core.AnalyticsParams
import com.yt.aispeed.analytics.core.RawAnalyticsEvent
import com.yt.aispeed.router.FeatureType

/**
 * 试用会员相关事件名称工厂。
 * 曝光/点击事件名按来源功能分别定义，未匹配的功能返回 null。
 */
object TrialVipEventFactory {

    @JvmStatic
    fun buildEvent(
        context: FeatureAnalyticsContext?,
        isClick: Boolean,
        extraParams: AnalyticsParams? = null,
    ): AnalyticsEvent? {
        // A null context becomes FeatureType.UNKNOWN, which no branch names, so it falls to else
        // and the method returns null; for example a null context with isClick true yields null,
        // while AUTO_VIDEO with isClick false yields speed_guidevip_store_view.
        val eventName = when(context?.featureType ?: FeatureType.UNKNOWN) {
            FeatureType.AUTO_VIDEO -> {
                if(isClick) {
                    "speed_guidevip_store_click"
                } else {
                    "speed_guidevip_store_view"
                }
            }
            FeatureType.TALKING_VIDEO -> {
                if(isClick) {
                    "speed_guidevip_koubo_click"
                } else {
                    "speed_guidevip__koubo_view"
                }
            }
            FeatureType.IMG2VIDEO -> {
                if(isClick) {
                    "speed_guidevip_imgvideo_click"
                } else {
                    "speed_guidevip_imgvideo_view"
                }
            }
            FeatureType.PHOTO_DANCE -> {
                if(isClick) {
                    "speed_guidevip_imgdance_click"
                } else {
                    "speed_guidevip_imgdance_view"
                }
            }
            FeatureType.LIP_SYNC -> {
                if(isClick) {
                    "speed_guidevip_lipsync_click"
                } else {
                    "speed_guidevip_lipsync_view"
                }
            }
            FeatureType.CREATIVE_VIDEO -> {
                if(isClick) {
                    "speed_guideVip_Creative_click"
                } else {
                    "speed_guideVip_Creative_view"
                }
            }
            FeatureType.PET_DANCE -> {
                if(isClick) {
                    "speed_guideVip_cutePet_view"
                } else {
                    "speed_cutePet_Store_view"
                }
            }
            // The SALE_VIDEO, AI_STAR_SALE_ANCHOR and AI_STAR_DANCE_BLOGGER strings are the same
            // values as the cute-pet and store constants in PelraVikEventName, so editing one side
            // without the other makes the two places report different names.
            FeatureType.SALE_VIDEO -> {
                if(isClick) {
                    "speed_LiveStream_cutePet_view"
                } else {
                    "speed_LiveStream_Store_view"
                }
            }
            FeatureType.SALE_HOT_REPLICA -> {
                if(isClick) {
                    "speed_hotSelling_VipVideo_Store_view"
                } else {
                    "speed_hotSelling_cutePet_view"
                }
            }
            FeatureType.STORY_SALE_VIDEO -> {
                if(isClick) {
                    "speed_shortDrama_VipVideo_Store_view"
                } else {
                    "speed_shortDrama_cutePet_view"
                }
            }
            FeatureType.SINGING_SALE_VIDEO -> {
                if(isClick) {
                    "speed_shortRap_VipVideo_Store_view"
                } else {
                    "speed_shortRap_cutePet_view"
                }
            }
            FeatureType.AI_STAR_SALE_ANCHOR -> {
                if(isClick) {
                    "speed_StarMaking_cutePet_view"
                } else {
                    "speed_StarMaking_Store_view"
                }
            }
            FeatureType.AI_STAR_DANCE_BLOGGER -> {
                if(isClick) {
                    "speed_StarMakingDance_cutePet_view"
                } else {
                    "speed_StarMakingDance_Store_view"
                }
            }
            else -> null
        }
        // Only a matched name produces an event; when the name is null, extraParams is dropped and
        // the caller receives null rather than an event with no name.
        return eventName?.let {
            RawAnalyticsEvent(it, extraParams)
        }
    }
}
