/*
 * Names the payment channels the pay centre can open. payType is the number the server uses for a
 * channel (order_pay_type, default_pay_type: 1 WeChat, 2 Alipay) and fromInt maps it back, giving
 * UNKNOWN for any other number. analyticsName and reportValue are the labels sent with pay events.
 */
package com.yt.aispeed.feature.pay

/**
 * 支付网关
 */
enum class PayGateway(
    val payType: Int,
    val analyticsName: String,
    val reportValue: String
) {
    WECHAT(1, "微信支付", "wechat"),
    ALIPAY(2, "支付宝支付", "alipay"),
    UNKNOWN(0, "未知支付方式", "unknown");

    /** The server's number for this channel. */
    fun code(): Int = payType

    companion object {
        @JvmStatic
        fun fromInt(type: Int): PayGateway = entries.firstOrNull { it != UNKNOWN && it.payType == type } ?: UNKNOWN
    }
}
