/*
 * Gson-mapped page of home examples. hasMoreData compares the parsed now_page with totalPage, or
 * with nextPage when totalPage is absent.
 */
package com.yt.aispeed.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeV2ExamplePageResp(
    @SerializedName("list")
    var list: List<HomeV2ExampleResp>? = null,

    @SerializedName("next_page")
    var nextPage: Int? = null,
    
    @SerializedName("total_page")
    var totalPage: Int? = null,
    
    @SerializedName("now_page")
    var nowPage: String? = null
) {
    // 获取当前页码（从String转换）
    val currentPage: Int?
        get() = nowPage?.toIntOrNull()
    
    // 检查是否有更多数据
    fun hasMoreData(): Boolean {
        // A null or non-numeric now_page ends paging.
        val current = currentPage ?: return false
        // For example, page "2" of total 3 gives true. With no total, nextPage 3 also gives true.
        return totalPage?.let { current < it } ?: (nextPage?.let { it > current } ?: false)
    }
}
