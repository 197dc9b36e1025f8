/*
 * Carries renewal and subscription-cancellation settings that Gson maps from snake_case JSON keys,
 * with every field defaulting to an empty string. It also travels between Android components as a
 * Parcelable: writeToParcel writes the five strings in constructor order and CREATOR reads them
 * back in that same order, so any added or reordered field must change both places together.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Keep
@Entity
data class RenewalManagementSetting(
    @SerializedName("subscribe_cancel_switch")
    val subscribeCancelSwitch: String = "",
    @SerializedName("android_subscribe_cancel_switch")
    val androidSubscribeCancelSwitch: String = "",
    @SerializedName("apple_refund_desc")
    val appleRefundDesc: String = "",
    @SerializedName("apple_subscribe_cancel_desc")
    val appleSubscribeCancelDesc: String = "",
    @SerializedName("android_subscribe_cancel_desc")
    val androidSubscribeCancelDesc: String = ""
) : Parcelable {

    /**
     * This is a case-sensitive substring test on the Android switch: "on" gives true, while "" or
     * "ON" give false.
     */
    val isAndroidSubscribeCancelEnabled: Boolean
        get() = androidSubscribeCancelSwitch.contains(SWITCH_ON)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscribeCancelSwitch)
        dest.writeString(androidSubscribeCancelSwitch)
        dest.writeString(appleRefundDesc)
        dest.writeString(appleSubscribeCancelDesc)
        dest.writeString(androidSubscribeCancelDesc)
    }

    companion object {
        private const val SWITCH_ON = "on"

        @JvmField
        val CREATOR: Parcelable.Creator<RenewalManagementSetting> = object : Parcelable.Creator<RenewalManagementSetting> {
            override fun createFromParcel(parcel: Parcel): RenewalManagementSetting {
                // The reads follow the write order. The !! throws only on a parcel not produced by
                // writeToParcel, since these fields are non-null and are never written as null.
                return RenewalManagementSetting(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RenewalManagementSetting?> = arrayOfNulls(size)
        }
    }
}
