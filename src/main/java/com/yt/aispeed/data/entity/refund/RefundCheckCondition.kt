/*
 * Holds one refund check item read by Gson, and exposes a pass flag and a non-null label for
 * display.
 */
package com.yt.aispeed.data.entity.refund

import com.google.gson.annotations.SerializedName

/**
 * 退款条件校验项。
 */
data class RefundCheckCondition(
    @SerializedName("check_key")
    val checkKey: String? = null,
    @SerializedName("check_status")
    val checkStatus: Int? = null,
    @SerializedName("show_label")
    val showLabel: String? = null,
    @SerializedName("status")
    val status: Int? = null
) {
    companion object {
        private const val CHECK_STATUS_PASSED = 1
    }

    /**
     * Passes only when status is 1; a null status or any other value counts as not passed.
     */
    val isPassed: Boolean
        get() = status != null && status == CHECK_STATUS_PASSED

    /**
     * A null label becomes an empty string.
     */
    val displayLabel: String
        get() = showLabel.orEmpty()
}
