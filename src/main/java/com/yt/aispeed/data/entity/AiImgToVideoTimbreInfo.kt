/*
 * Pairs a timbre id with its text, read by Gson and passed as a Parcelable; absent JSON keys leave
 * zero and an empty string.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AiImgToVideoTimbreInfo(
    @SerializedName("timbre_id")
    val timbreId: Int = 0,
    @SerializedName("text")
    val text: String = ""
) : Parcelable
