/*
 * Builds a Gson-serialized device activation request that pairs fixed product and platform codes
 * with the device details.
 */
package com.yt.aispeed.data.request

import com.google.gson.annotations.SerializedName

data class DeviceActiveParam(
    @SerializedName("productId")
    val productId: Int = 19,

    @SerializedName("platform")
    val platform: Int = 1,

    @SerializedName("deviceInfo")
    val deviceInfo: DeviceInfoParam
)
