/*
 * Maps a context to a readable feature label and to an out-of-quota hint, both keyed mainly on
 * featureType. Labels resolve in this order: null context, non-blank override, page scenes, then
 * the feature name with an optional trial suffix.
 */
package com.yt.aispeed.analytics

import com.yt.aispeed.router.FeatureType

/**
 * 功能显示标签与会员/试用提示文案映射。
 */
object FeatureLabelMapper {

    @JvmStatic
    fun displayLabel(context: FeatureAnalyticsContext?): String {
        if (context == null) return "未知功能"
        // Blank overrides are ignored and fall through to the scene rules.
        context.labelOverride?.takeIf { it.isNotBlank() }?.let { return it }

        return when (context.scene) {
            AnalyticsScene.VIP_CENTER -> "会员中心页"
            AnalyticsScene.COIN_RECHARGE -> "金币充值"
            else -> {
                val base = featureBaseLabel(context.featureType)
                // Either flag adds the suffix; for example, DEEP_SEEK with isTrial true in scene
                // NORMAL gets the DeepSeek label plus the trial suffix.
                if (context.isTrial || context.scene == AnalyticsScene.TRIAL) {
                    "${base}试用"
                } else {
                    base
                }
            }
        }
    }

    private fun featureBaseLabel(featureType: FeatureType): String {
        // Only three types are spelled out; every other type uses its own description.
        return when (featureType) {
            FeatureType.DEEP_SEEK -> "DeepSeek生成"
            FeatureType.TALKING_VIDEO -> "口播生成"
            FeatureType.UNKNOWN -> "未知功能"
            else -> featureType.description
        }
    }

    @JvmStatic
    fun vipGuideHint(context: FeatureAnalyticsContext?): String {
        // A null context behaves like UNKNOWN and gets the generic hint.
        return when (context?.featureType ?: FeatureType.UNKNOWN) {
            FeatureType.LIP_SYNC -> "对口型次数不足"
            FeatureType.TALKING_VIDEO -> "口播生成次数不足"
            FeatureType.PHOTO_DANCE -> "照片跳舞次数不足"
            FeatureType.PET_DANCE -> "萌宠跳舞次数不足"
            FeatureType.IMG2VIDEO -> "视频生成次数不足"
            FeatureType.CREATIVE_VIDEO -> "创意特效次数不足"
            FeatureType.AUTO_VIDEO -> "一键成片次数不足"
            FeatureType.CREATE_ARTICLE -> "文案生成次数不足"
            FeatureType.TEXT2IMG -> "文生图使用次数不足"
            FeatureType.DEEP_SEEK -> "DeepSeek生成次数不足"
            FeatureType.HOME_CHAT -> "首页对话生成次数不足"
            else -> "使用次数不足"
        }
    }
}
