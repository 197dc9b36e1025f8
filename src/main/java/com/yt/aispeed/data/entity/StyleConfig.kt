/*
 * Holds one style option parsed from JSON under the Gson field names, plus a local isSelected
 * flag, and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order: label, style, url, isDefault,
 * isSelected.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName

/**
 * 风格配置
 */
@Entity
data class StyleConfig(
    @SerializedName("label") var label: String,
    @SerializedName("style") var style: Int,
    @SerializedName("url") var url: String,
    @SerializedName("is_default") var isDefault: Boolean,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(style)
        parcel.writeString(url)
        // Booleans travel as ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StyleConfig> = Creator()
    }

    class Creator : Parcelable.Creator<StyleConfig> {
        override fun createFromParcel(parcel: Parcel): StyleConfig {
            // Reads fields in exactly the order they were written; the !! on both strings rests on
            // label and url having non-null types when written.
            return StyleConfig(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StyleConfig?> {
            return arrayOfNulls(size)
        }
    }
}
