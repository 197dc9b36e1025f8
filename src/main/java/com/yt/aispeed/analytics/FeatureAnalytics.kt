/*
 * Forwards context-to-string lookups to the mapper objects, and picks a payment context when the
 * caller supplies none. Null contexts are passed straight through, and each mapper applies its own
 * fallback.
 */
package com.yt.aispeed.analytics

import com.yt.aispeed.analytics.core.AnalyticsEvent
import com.yt.aispeed.analytics.core.AnalyticsParams
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.feature.pay.PaymentPlanType

/**
 * 功能统计语义入口，负责标签、付费模块和会员/试用打点组装。
 */
object FeatureAnalytics {

    @JvmStatic
    fun displayLabel(context: FeatureAnalyticsContext?): String =
        FeatureLabelMapper.displayLabel(context)

    @JvmStatic
    fun vipGuideHint(context: FeatureAnalyticsContext?): String =
        FeatureLabelMapper.vipGuideHint(context)

    @JvmStatic
    fun paidModule(context: FeatureAnalyticsContext?): String =
        FeaturePaidModuleMapper.paidModule(context)

    @JvmStatic
    fun payFor(context: FeatureAnalyticsContext?): String =
        FeaturePayForMapper.payFor(context)

    @JvmStatic
    fun determinePaymentContext(
        explicitContext: FeatureAnalyticsContext?,
        paymentPlanType: PaymentPlanType,
        payFrom: PayFrom
    ): FeatureAnalyticsContext {
        // An explicit context always wins; the plan type and payFrom are consulted only when it is
        // null.
        explicitContext?.let { return it }
        return when {
            // Coin checks run first, so a gold-coin plan paired with a VIP payFrom still maps to
            // coin recharge.
            paymentPlanType == PaymentPlanType.PLAN_GOLD_COIN || isCoinRecharge(payFrom) ->
                FeatureAnalyticsContext.coinRecharge()

            // The VIP branch and the fallback return the same vipCenter context, so a plan and
            // payFrom matching neither list also lands on the VIP center.
            paymentPlanType == PaymentPlanType.PLAN_VIP || isVipPlan(payFrom) ->
                FeatureAnalyticsContext.vipCenter()

            else -> FeatureAnalyticsContext.vipCenter()
        }
    }

    /**
     * Delegates to TrialVipEventFactory; the result is nullable, so callers must handle the case
     * where no event is built.
     */
    @JvmStatic
    fun trialVipEvent(
        context: FeatureAnalyticsContext?,
        isClick: Boolean,
        extraParams: AnalyticsParams? = null
    ): AnalyticsEvent? = TrialVipEventFactory.buildEvent(
        context = context,
        isClick = isClick,
        extraParams = extraParams
    )

    private fun isCoinRecharge(payFrom: PayFrom): Boolean {
        return payFrom == PayFrom.COIN_RECHARGE ||
            payFrom == PayFrom.COIN_RECHARGE_ITEM_AUTO ||
            payFrom == PayFrom.COIN_RECHARGE_AGREEMENT
    }

    private fun isVipPlan(payFrom: PayFrom): Boolean {
        return payFrom == PayFrom.VIP_RIGHTS ||
            payFrom == PayFrom.VIP_RIGHTS_ITEM_AUTO ||
            payFrom == PayFrom.VIP_RIGHTS_AGREEMENT ||
            payFrom == PayFrom.VIP_RIGHTS_BACK_RETAIN ||
            payFrom == PayFrom.VIP_POPUP ||
            payFrom == PayFrom.VIP_POPUP_AGREEMENT
    }
}
