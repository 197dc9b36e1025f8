/*
 * The version block of the system configuration, read by Gson from snake_case keys: whether phone
 * binding is asked for, whether a VIP package is paid for as soon as it is picked, and the notice
 * shown on the maintenance screen. It parcels enableBindMobile, isSelectedPackage, publicNotice in
 * that order (numbers with a presence flag) and CREATOR reads them back in the same order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName

@Entity
data class VersionEntity(
    @SerializedName("enable_bind_mobile") var enableBindMobile: Int? = null,
    @SerializedName("is_selected_package") var isSelectedPackage: Int? = null,
    @SerializedName("public_notice") var publicNotice: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(enableBindMobile)
        parcel.writeValue(isSelectedPackage)
        parcel.writeString(publicNotice)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VersionEntity> {
        override fun createFromParcel(parcel: Parcel): VersionEntity {
            val loader = VersionEntity::class.java.classLoader
            return VersionEntity(
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VersionEntity?> = arrayOfNulls(size)
    }
}
