/*
 * Describes one selectable size option read from JSON: its icon URLs, a rate, and a "width:height"
 * size string that is split into numeric aspect-ratio sides when the object is built. It travels
 * between components as a Parcelable whose eight constructor fields are written and read back in
 * one fixed order. The two ratio floats are not parceled; init recomputes them when the CREATOR
 * calls the constructor.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Entity
data class SizeConfig(
    @SerializedName("checked_url")
    var checkedUrl: String? = null,
    @SerializedName("is_default")
    var isDefault: Boolean,
    @SerializedName("rate")
    var rate: String = "",
    @SerializedName("size")
    var size: String?,
    @SerializedName("size_id")
    var sizeId: Int,
    @SerializedName("unchecked_url")
    var uncheckedUrl: String? = null,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true
) : Parcelable {

    var mAspectRatioX: Float = 0f
    var mAspectRatioY: Float = 0f

    init {
        mAspectRatioX = parseAspectRatio(size, 0)
        mAspectRatioY = parseAspectRatio(size, 1)
    }

    // Reads one side of a "width:height" size string, 0 when it is missing or malformed
    private fun parseAspectRatio(rawSize: String?, index: Int): Float {
        // For "16:9" the split gives ["16", "9"], so the sides are 16 and 9. Strings such as
        // "4:3:1" or "square" fail the two-part check and give 0 for both sides.
        val sizeParts = rawSize?.split(":")?.takeIf { it.size == 2 }
        return sizeParts?.getOrNull(index)?.toFloatOrNull() ?: 0f
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeConfig> = object :
            Parcelable.Creator<SizeConfig> {
            override fun createFromParcel(parcel: Parcel): SizeConfig {
                // The arguments follow the order used in writeToParcel. The assertion on rate
                // holds because rate is never null, and each boolean comes back from its 1/0 int.
                return SizeConfig(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SizeConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkedUrl)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(rate)
        parcel.writeString(size)
        parcel.writeInt(sizeId)
        parcel.writeString(uncheckedUrl)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isEnable) 1 else 0)
    }
}
