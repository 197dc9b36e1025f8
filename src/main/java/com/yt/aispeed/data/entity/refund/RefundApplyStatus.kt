/*
 * Maps a numeric refund status code to a button label and whether the refund action is enabled;
 * only NONE enables it.
 */
package com.yt.aispeed.data.entity.refund

/**
 * 当前订单的退款入口状态。
 */
enum class RefundApplyStatus(
    val code: Int,
    val displayText: String,
    val isActionEnabled: Boolean
) {
    NONE(1, "申请退款", true),
    SUCCESS(2, "已退款", false),
    REVIEWING(3, "退款审核中", false),
    REJECTED(4, "已驳回", false);

    companion object {
        fun fromCode(code: Int?): RefundApplyStatus {
            // A null or unmatched code, such as 9, falls back to REVIEWING instead of failing.
            return entries.firstOrNull { it.code == code } ?: REVIEWING
        }
    }
}
