package com.yt.aispeed.data.entity.refund

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.utils.DateTimeUtils

/**
 * 退款订单数据。
 */
data class RefundOrder(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("order_no")
    val orderNo: String? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("open_time")
    val openTime: String? = null,
    @SerializedName("order_expire_date")
    val orderExpireDate: String? = null,
    @SerializedName("pay_price")
    val payPrice: String? = null,
    @SerializedName("pay_type")
    val payType: String? = null,
    @SerializedName("apply_status")
    val applyStatus: Int? = null,
    @SerializedName("show_label")
    val showLabel: String? = null,
    @SerializedName("apply_time")
    val applyTime: String? = null,
    @SerializedName("refund_at")
    val refundAt: String? = null,
    @SerializedName("reject_reason")
    val rejectReason: String? = null
) {
    /** 订单号展示文本。 */
    val displayOrderNo: String
        get() = orderNo.orEmpty()

    /** 套餐名称展示文本。 */
    val displayPackageName: String
        get() = packageName.orEmpty()

    /** 生效时间展示文本。 */
    val displayOpenDate: String
        get() = DateTimeUtils.formatDateTime(openTime, "yyyy-MM-dd")

    /** 到期时间展示文本。 */
    val displayExpireDate: String
        get() = DateTimeUtils.formatDateTime(orderExpireDate, "yyyy-MM-dd")

    /** 已付金额展示文本。 */
    val displayPayPrice: String
        get() = payPrice?.takeIf { it.isNotBlank() }?.let { "¥$it" }.orEmpty()

    /** 支付方式展示文本。 */
    val displayPayType: String
        get() = payType.orEmpty()

    /** 当前订单的退款状态枚举值。 */
    val refundApplyStatus: RefundApplyStatus
        get() = RefundApplyStatus.fromCode(applyStatus)
}
