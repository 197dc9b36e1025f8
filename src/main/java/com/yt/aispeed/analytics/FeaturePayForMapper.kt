/*
 * Picks the payFor code: page scenes use the negative constants, and known features use their
 * typeId as a string.
 */
package com.yt.aispeed.analytics

import com.yt.aispeed.router.FeatureType

/**
 * 支付订单统计字段 payFor 映射。
 * 复用 FeatureType.typeId。
 */
object FeaturePayForMapper {

    @JvmStatic
    fun payFor(context: FeatureAnalyticsContext?): String {
        return when {
            context?.scene == AnalyticsScene.COIN_RECHARGE -> PAY_FOR_COIN_RECHARGE
            context?.scene == AnalyticsScene.VIP_CENTER -> PAY_FOR_VIP_CENTER
            // A null context or an UNKNOWN feature outside the page scenes falls back to the VIP
            // center code; for example, TRIAL with UNKNOWN yields -2.
            context?.featureType != null && context.featureType != FeatureType.UNKNOWN -> {
                context.featureType.typeId.toString()
            }
            else -> PAY_FOR_VIP_CENTER
        }
    }

    private const val PAY_FOR_VIP_CENTER = "-2"
    private const val PAY_FOR_COIN_RECHARGE = "-3"
}
