/*
 * Parcelable value carrying the feature, scene and trial state that the mappers turn into labels,
 * paidModule codes and payFor codes. The companion builds the two fixed page contexts and
 * feature-based ones. toFixedSource wraps an instance so it can be passed where a source is
 * expected.
 */
package com.yt.aispeed.analytics

import android.os.Parcelable
import com.yt.aispeed.router.FeatureType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureAnalyticsContext(
    val featureType: FeatureType = FeatureType.UNKNOWN,
    val scene: AnalyticsScene = AnalyticsScene.NORMAL,
    val isTrial: Boolean = false,
    val labelOverride: String? = null,
    val paidModuleOverride: String? = null
):Parcelable {

    fun toFixedSource(): FeatureAnalyticsContextSource =
        FeatureAnalyticsContextSource.fixed(this)
    
    companion object {

        // The override matches the label that FeatureLabelMapper gives the COIN_RECHARGE scene, so
        // the override and the scene agree.
        @JvmStatic
        fun coinRecharge(): FeatureAnalyticsContext = FeatureAnalyticsContext(
            scene = AnalyticsScene.COIN_RECHARGE,
            labelOverride = "金币充值"
        )

        @JvmStatic
        fun vipCenter(): FeatureAnalyticsContext = FeatureAnalyticsContext(
            scene = AnalyticsScene.VIP_CENTER,
            labelOverride = "会员中心页"
        )

        @JvmStatic
        fun fromFeatureType(
            featureType: FeatureType?,
            isTrial: Boolean = false,
            scene: AnalyticsScene = if (isTrial) AnalyticsScene.TRIAL else AnalyticsScene.NORMAL,
            labelOverride: String? = null,
            paidModuleOverride: String? = null
        ): FeatureAnalyticsContext = FeatureAnalyticsContext(
            featureType = featureType ?: FeatureType.UNKNOWN,
            scene = scene,
            isTrial = isTrial,
            labelOverride = labelOverride,
            paidModuleOverride = paidModuleOverride
        )
    }
}
