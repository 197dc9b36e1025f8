/*
 * Carries the outcome of one payment attempt: success flag, plan, gateway and goods, plus result
 * text.
 */
package com.yt.aispeed.events

import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.feature.pay.PaymentPlanType

/**
 * Plan, gateway and goods are nullable, so an event may carry only the success flag and messages.
 */
data class PayCenterEvent(
    /**  是否支付成功  */
    val isSuccess: Boolean,
    val paymentPlanType: PaymentPlanType?,
    /**  支付网关  */
    val payGateway: PayGateway?,
    /**  支付商品  */
    val payGoods: GoodsEntity?,
    /**  支付结果说明  */
    var msg: String,
    val toastMsg: String,
    val handleResultInPaymentCenter: Boolean
)
