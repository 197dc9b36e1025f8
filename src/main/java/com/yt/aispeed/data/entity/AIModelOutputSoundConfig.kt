/*
 * Describes one output-sound option parsed by Gson. isSelected and isEnable are mutable flags with
 * no serialized key, and they default to unselected and enabled. The parcel form writes booleans
 * as the ints 1 or 0, and createFromParcel turns them back into booleans with != 0, in the same
 * field order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Keep
@Entity
data class AIModelOutputSoundConfig(@SerializedName("lable") val lable: String = "", @SerializedName("value") val value: Int = 0, @SerializedName("is_default") val isDefault: Boolean = false,
                                    @SerializedName("rate") val rate: String = "", var isSelected: Boolean = false,
                                    var isEnable: Boolean = true
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lable)
        parcel.writeInt(value)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(rate)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AIModelOutputSoundConfig> {
        /**
         * Must mirror the writeToParcel order: string, int, int, string, int, int. For example, a
         * non-default option that is selected and enabled writes 0, 1, 1 and reads back as false,
         * true, true.
         */
        override fun createFromParcel(parcel: Parcel): AIModelOutputSoundConfig = AIModelOutputSoundConfig(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<AIModelOutputSoundConfig?> = arrayOfNulls(size)
    }
}
