/*
 * Optional sale-video event fields, each mapped by Gson to the same-named JSON key.
 */
package com.yt.aispeed.analytics.salevideo

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.analytics.core.AnalyticsParams

/**
 * All fields are nullable Strings defaulting to null, time and size included, so callers format
 * numbers themselves.
 */
data class SaleVideoAnalyticsParams(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("market")
    val market: String? = null,

    @SerializedName("lang")
    val lang: String? = null,

    @SerializedName("video")
    val video: String? = null,

    @SerializedName("modelName")
    val modelName: String? = null,

    @SerializedName("time")
    val time: String? = null,

    @SerializedName("size")
    val size: String? = null,
) : AnalyticsParams
