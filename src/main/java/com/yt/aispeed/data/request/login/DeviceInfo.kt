/*
 * Describes the client device for login requests. The name defaults to the build brand and model,
 * and platform defaults to "1". Its three strings are parcelled in declaration order.
 */
package com.yt.aispeed.data.request.login

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import annotations.Entity

/**
 * @Description: 设备信息
 */
@Entity
data class DeviceInfo (
    var identifier: String,
    var name: String = "${Build.BRAND} ${Build.MODEL}",
    var platform: String = "1",//1安卓
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeString(platform)
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        /**
         * All three strings are read with !!, which relies on writeToParcel having written the
         * non-null fields in this same order.
         */
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            return DeviceInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
