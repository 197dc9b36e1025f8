package com.yt.aispeed.data.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 带货视频：剧情风格
 */
@Keep
data class SaleVideoStoryStyle(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    var isSelected: Boolean = false
)
