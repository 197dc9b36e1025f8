/*
 * Holds one video duration option read from JSON by Gson and passed as a Parcelable; isSelected
 * and isEnable are mutable and have no serialized key.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AIModelVideoDuration(
    @SerializedName("rate")
    val rate: String = "",
    @SerializedName("lable")
    val lable: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("is_default")
    val isDefault: Boolean = false,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true
) : Parcelable
