/*
 * One page of a hot-selling or favourites list as Gson reads it: the examples of the page under
 * "item" and the size of the whole list under "total".
 */
package com.yt.aispeed.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.example.ExampleItem

@Keep
data class HotItemBean(
    @SerializedName("item")
    var item: List<ExampleItem> = emptyList(),
    @SerializedName("total")
    var total: Int = 0
)
