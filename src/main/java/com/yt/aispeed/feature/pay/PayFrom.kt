/*
 * Names the place in the app a payment was started from (VIP page, its item auto-pay, its
 * agreement popup, the back-press retention, the in-feature VIP popup, the coin recharge page ...),
 * so the pay centre and analytics can tell the sources apart by analyticsName.
 */
package com.yt.aispeed.feature.pay

/**
 * 支付来源
 */
enum class PayFrom(val analyticsName: String) {
    VIP_RIGHTS("会员权益页"),
    VIP_RIGHTS_ITEM_AUTO("会员权益页套餐自动支付"),
    VIP_RIGHTS_AGREEMENT("会员权益页协议确认"),
    VIP_RIGHTS_BACK_RETAIN("会员权益页返回挽留"),
    VIP_POPUP("会员弹窗"),
    VIP_POPUP_AGREEMENT("会员弹窗协议确认"),
    COIN_RECHARGE("金币充值页"),
    COIN_RECHARGE_ITEM_AUTO("金币充值页套餐自动支付"),
    COIN_RECHARGE_AGREEMENT("金币充值页协议确认"),
    UNKNOWN("未知来源")
}
