/*
 * Holds one search keyword record that Gson fills from JSON. Every property is nullable and
 * defaults to null, so any field missing from the response stays null.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class SearchHotWord(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("keyword")
    var keyword: String? = null,

    @SerializedName("num")
    var num: Int? = null,

    @SerializedName("created_at")
    var createdAt: String? = null,

    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("is_enabled")
    var isEnabled: Int? = null
)
