/*
 * Describes one keyword example entry decoded by Gson, with each field bound to its snake_case
 * JSON key, including media URLs, a prompt and a sort value.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

/**
 * createdAt, remark and updatedAt are typed Any, so Gson fills them with whatever JSON type
 * arrives.
 */
data class ModelKeyWordBean(
    @SerializedName("ai_example_detail_id")
    var aiExampleDetailId: Int,
    @SerializedName("created_at")
    var createdAt: Any,
    @SerializedName("id")
    var id: Int,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("is_enabled")
    var isEnabled: Int,
    @SerializedName("keyword")
    var keyword: String,
    @SerializedName("music_id")
    var musicId: Int,
    @SerializedName("prompt")
    var prompt: String,
    @SerializedName("remark")
    var remark: Any,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("updated_at")
    var updatedAt: Any,
    @SerializedName("video_url")
    var videoUrl: String,
    @SerializedName("webp_url")
    var webpUrl: String
)
