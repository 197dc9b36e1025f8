/*
 * Gson fills cover and videoUrl from the "cover" and "video_url" keys, and isPlaying is a mutable
 * playback flag.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class ExampleVideoBean(
    @SerializedName("cover") var cover: String,
    @SerializedName("video_url") var videoUrl: String,
    var isPlaying: Boolean = false
)
