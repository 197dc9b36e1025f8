/*
 * Holds the refund eligibility answer read by Gson, together with its list of check items.
 */
package com.yt.aispeed.data.entity.refund

import com.google.gson.annotations.SerializedName

/**
 * 退款申请校验结果。
 */
data class RefundCheckResult(
    @SerializedName("is_apply")
    val isApply: Int? = null,
    @SerializedName("check_conditions")
    val checkConditions: List<RefundCheckCondition>? = null
) {
    companion object {
        private const val APPLY_ALLOWED = 1
    }

    /**
     * True only when is_apply is 1; null or any other value means applying is not allowed.
     */
    val canApply: Boolean
        get() = isApply != null && isApply == APPLY_ALLOWED

    /**
     * A missing list becomes an empty one, so callers can iterate it without null checks.
     */
    val displayConditions: List<RefundCheckCondition>
        get() = checkConditions.orEmpty()
}
