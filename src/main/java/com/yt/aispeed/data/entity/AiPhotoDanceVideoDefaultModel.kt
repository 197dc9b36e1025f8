/*
 * Pairs a model string with a task code read from JSON; both default to empty, and @Keep preserves
 * names for Gson reflection.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AiPhotoDanceVideoDefaultModel(
    @SerializedName("model")
    val model: String = "",
    @SerializedName("task_code")
    val taskCode: String = ""
) : Parcelable
