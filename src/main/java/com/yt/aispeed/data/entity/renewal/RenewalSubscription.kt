/*
 * Holds one renewal subscription record read by Gson from snake_case JSON keys, with every field
 * nullable, and derives display strings so the UI never gets null; missing or blank data becomes
 * an empty string.
 */
package com.yt.aispeed.data.entity.renewal

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.utils.DateTimeUtils

data class RenewalSubscription(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("order_no")
    val orderNo: String? = null,

    @SerializedName("package_name")
    val packageName: String? = null,

    @SerializedName("open_time")
    val openTime: String? = null,

    @SerializedName("renewal_time")
    val renewalTime: String? = null,

    @SerializedName("package_day")
    val packageDay: String? = null,

    @SerializedName("pay_price")
    val payPrice: String? = null,

    @SerializedName("pay_type")
    val payType: String? = null,

    @SerializedName("agreement_id")
    val agreementId: String? = null,

    @SerializedName("subscribe_status")
    val subscribeStatus: Int? = null,

    @SerializedName("subscribe_status_label")
    val subscribeStatusLabel: String? = null,

    @SerializedName("cancel_subscribe_time")
    val cancelSubscribeTime: String? = null
) {
    val displayPackageName: String
        get() = packageName.orEmpty()

    /**
     * A blank or missing price yields an empty string rather than a bare currency sign, so "30"
     * becomes "¥30".
     */
    val displayPayPrice: String
        get() = payPrice
            ?.takeIf { it.isNotBlank() }
            ?.let { "¥$it" }
            .orEmpty()

    val displayPayType: String
        get() {
            val value = payType.orEmpty()
            return when {
                value.isBlank() -> ""
                // Adds the 支付 suffix only when it is absent, so "card" becomes "card支付" and a
                // value that already contains it is kept as is.
                value.contains("支付") -> value
                else -> "${value}支付"
            }
        }

    /**
     * Passes the raw renewal time to DateTimeUtils with a date-only pattern, which leaves out any
     * time of day.
     */
    val displayRenewalDate: String
        get() = DateTimeUtils.formatDateTime(renewalTime, "yyyy-MM-dd")

    val displayStatusLabel: String
        get() = subscribeStatusLabel.orEmpty()

    /**
     * True only when the status equals 1; a null status gives false.
     */
    val isCloseServiceAvailable: Boolean
        get() = subscribeStatus == STATUS_CLOSE_SERVICE

    companion object {
        private const val STATUS_CLOSE_SERVICE = 1
    }
}
