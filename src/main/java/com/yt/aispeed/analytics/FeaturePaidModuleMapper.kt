/*
 * Maps a context to a numeric paidModule code string, preferring a non-blank override.
 */
package com.yt.aispeed.analytics

import com.yt.aispeed.router.FeatureType

/**
 * 功能到 paidModule 编码映射。
 */
object FeaturePaidModuleMapper {

    @JvmStatic
    fun paidModule(context: FeatureAnalyticsContext?): String {
        context?.paidModuleOverride?.takeIf { it.isNotBlank() }?.let { return it }

        // Code 9 is the catch-all for UNKNOWN, null contexts and any type not listed;
        // CREATE_ARTICLE uses 10.
        return when (context?.featureType ?: FeatureType.UNKNOWN) {
            FeatureType.LIP_SYNC -> "1"
            FeatureType.TEXT2IMG -> "2"
            FeatureType.AUTO_VIDEO -> "3"
            FeatureType.IMG2VIDEO -> "4"
            FeatureType.TALKING_VIDEO -> "5"
            FeatureType.PHOTO_DANCE -> "6"
            FeatureType.CREATIVE_VIDEO -> "7"
            FeatureType.DEEP_SEEK -> "8"
            FeatureType.CREATE_ARTICLE -> "10"
            else -> "9"
        }
    }
}
