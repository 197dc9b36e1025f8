/*
 * Describes one video-clarity option whose value is a string. Gson parses it from JSON, and it
 * moves between components as a Parcelable. isSelected and isEnable are mutable state with no
 * serialized key.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Keep
@Entity
data class AIModelVideoClarity(
    @SerializedName("rate") val rate: String = "",
    @SerializedName("lable") val lable: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("is_default") val isDefault: Boolean = false,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true,
) : Parcelable {
    /**
     * Writes three strings, then three booleans as 1 or 0. createFromParcel depends on this exact
     * order, so adding a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rate)
        parcel.writeString(lable)
        parcel.writeString(value)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIModelVideoClarity> {
        override fun createFromParcel(parcel: Parcel): AIModelVideoClarity {
            return AIModelVideoClarity(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0
            )
        }

        /**
         * The framework uses this to size arrays of this type; the entries stay null until they
         * are filled.
         */
        override fun newArray(size: Int): Array<AIModelVideoClarity?> {
            return arrayOfNulls(size)
        }
    }
}
