/*
 * The app update the server offers (no-login/get-update-version), read by Gson from snake_case
 * keys: the version name, its description, whether the update is forced (1) and whether to
 * announce it (MainActivity shows the update dialog for 0), and the APK's download address.
 */
package com.yt.aispeed.data.entity

import com.google.gson.annotations.SerializedName

data class VersionBean(
    @SerializedName("version") var version: String? = null,
    @SerializedName("describe") var describe: String? = null,
    @SerializedName("is_force_update") var isForceUpdate: Int? = null,
    @SerializedName("is_alert") var isAlert: Int? = null,
    @SerializedName("download_url") var downloadPath: String? = null,
)
