/*
 * Holds an example video's link and cover image, read from JSON and passed between Android
 * components as a Parcelable.
 */
package com.yt.aispeed.data.entity.example

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so JSON missing either key still yields an instance.
 */
@Parcelize
data class SimpleExampleEntity(
    @SerializedName("video_url") var videoUrl: String? = null,
    @SerializedName("cover") var cover: String? = null
) : Parcelable
