/*
 * Carries the app version, OS version, device model and device identifiers that are nested inside
 * the device activation request.
 */
package com.yt.aispeed.data.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and has no default, so each value must be supplied when this is
 * constructed.
 */
data class DeviceInfoParam (
    /**
     * 应用安装的版本
     */
    @SerializedName("version")
    val version: String,

    /**
     * 设备操作系统版本
     */
    @SerializedName("os")
    val os: String,

    /**
     * 设备型号
     */
    @SerializedName("model")
    val model: String,

    /**
     * OAID
     */
    @SerializedName("oaid")
    val oaid: String,

    /**
     * Android ID
     */
    @SerializedName("androidId")
    val androidId: String
)
