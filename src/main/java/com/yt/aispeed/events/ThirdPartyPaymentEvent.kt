/*
 * Pairs a WeChat SDK response with the payment gateway it belongs to.
 */
package com.yt.aispeed.events

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.yt.aispeed.feature.pay.PayGateway

/**
 * 接收第三方支付的事件
 */
sealed class ThirdPartyPaymentEvent {
    data class Wechat(var payGateway: PayGateway, var wechatBaseResp: BaseResp) : ThirdPartyPaymentEvent()
}
