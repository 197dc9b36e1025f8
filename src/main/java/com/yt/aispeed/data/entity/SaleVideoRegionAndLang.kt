package com.yt.aispeed.data.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 带货视频：国家与语言
 */
@Keep
data class SaleVideoRegionAndLang(
    @SerializedName("region")
    val region: List<String>? = null,
    @SerializedName("lang")
    val lang: List<String>? = null
)
