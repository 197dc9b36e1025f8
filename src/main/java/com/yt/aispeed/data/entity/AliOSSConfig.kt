/*
 * Carries a bucket name and endpoint read from JSON; both fields are mutable and nullable, staying
 * null when absent.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AliOSSConfig(
    @SerializedName("bucket_name")
    var bucketName: String? = null,
    @SerializedName("endpoint")
    var endpoint: String? = null
) : Parcelable
