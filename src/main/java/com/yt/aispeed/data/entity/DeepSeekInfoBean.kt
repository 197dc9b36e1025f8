/*
 * Holds one page of chat records, together with its paging counters, read from JSON by Gson.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSeekInfoBean(
    @SerializedName("limit") var limit: Int? = 0,
    @SerializedName("list") var list: List<ChatInfoBean>? = listOf(),
    @SerializedName("page") var page: Int? = 0,
    @SerializedName("pages") var pages: Int? = 0,
    @SerializedName("total") var total: Int? = 0
) : Parcelable
