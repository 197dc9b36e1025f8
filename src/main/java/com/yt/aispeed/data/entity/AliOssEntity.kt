/*
 * Gson fills these nested Parcelable data classes from a JSON object with capitalised keys, and
 * the parsed result can then travel between Android components in a Bundle or Intent. Every
 * parameter has a default, so Kotlin generates a no-argument constructor and any key missing from
 * the JSON keeps its default.
 */
package com.yt.aispeed.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AliOssEntity(
    @SerializedName("AssumedRoleUser")
    var assumedRoleUser: AssumedRoleUser? = AssumedRoleUser(),
    @SerializedName("Credentials")
    var credentials: Credentials? = Credentials(),
    @SerializedName("RequestId")
    var requestId: String? = ""
) : Parcelable {

    /**
     * The nested objects default to empty instances rather than null, but JSON null still sets
     * null.
     */
    @Parcelize
    data class AssumedRoleUser(
        @SerializedName("Arn")
        var arn: String? = "",
        @SerializedName("AssumedRoleId")
        var assumedRoleId: String? = ""
    ): Parcelable

    /**
     * Expiration is kept as the raw string and is never parsed here.
     */
    @Parcelize
    data class Credentials(
        @SerializedName("AccessKeyId")
        var accessKeyId: String? = "",
        @SerializedName("AccessKeySecret")
        var accessKeySecret: String? = "",
        @SerializedName("Expiration")
        var expiration: String? = "",
        @SerializedName("SecurityToken")
        var securityToken: String? = ""
    ): Parcelable
}
