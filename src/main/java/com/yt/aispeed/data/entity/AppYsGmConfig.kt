/*
 * Gson maps lowercase JSON keys onto this Parcelable holder of image, video, title-colour and
 * background-colour strings, each null when absent.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppYsGmConfig(
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("video")
    var video: String? = null,
    @SerializedName("titleColor")
    var titleColor: String? = null,
    @SerializedName("bgColor")
    var bgColor: String? = null
) : Parcelable
