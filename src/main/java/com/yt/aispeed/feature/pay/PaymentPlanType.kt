/*
 * Names what an order buys: a VIP plan or a gold-coin package. The pay centre picks the order
 * endpoint from it and analytics report its analyticsName; UNKNOWN stops the pay flow.
 */
package com.yt.aispeed.feature.pay

/**
 * 支付方案类型
 */
enum class PaymentPlanType(val analyticsName: String) {
    PLAN_VIP("会员套餐"),
    PLAN_GOLD_COIN("金币充值"),
    UNKNOWN("未知方案")
}
