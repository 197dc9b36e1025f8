/*
 * Holds one menu entry that Gson decodes from snake_case JSON keys, and lets it travel between
 * Android components as a Parcelable. A Parcel stores no field names, so writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Entity
data class FeatureMenuItem(
    @SerializedName("template_type")
    val templateType: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("badge")
    val badge: String? = null,
    @SerializedName("icon_selected")
    val iconSelected: String? = null
) : Parcelable {

    /**
     * Writes the six fields in constructor order. The optional strings may be null, because
     * writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(templateType)
        dest.writeString(name)
        dest.writeInt(sort)
        dest.writeString(icon)
        dest.writeString(badge)
        dest.writeString(iconSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<FeatureMenuItem> {
        /**
         * Reads the fields back in the order they were written. name is asserted with !!, so a
         * null at that position throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): FeatureMenuItem {
            return FeatureMenuItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FeatureMenuItem?> {
            return Array(size) { null }
        }
    }
}
