/*
 * One dub recording of the user: a text read out by a chosen timbre, with its audio url, length
 * and creation time, as the dub history lists it. selected/isSelected (the same flag), isPlaying
 * and showDel are list state kept on the device and never parceled. Passed between screens as a
 * Parcelable; writeToParcel and CREATOR keep the same field order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimbreDubBean(
    @SerializedName("id")
    var id: Int? = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("content")
    var content: String? = "",
    @SerializedName("length")
    var length: Double? = 0.0,
    @SerializedName("created_at")
    var createdAt: String? = ""
) : Parcelable {
    @Transient
    var isSelected: Boolean = false

    var selected: Boolean
        @JvmName("getSelectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) {
            isSelected = value
        }

    @Transient
    var isPlaying: Boolean = false

    @Transient
    var showDel: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(text)
        parcel.writeString(content)
        parcel.writeValue(length)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimbreDubBean> {
            override fun createFromParcel(parcel: Parcel) = TimbreDubBean(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Double::class.java.classLoader) as Double?,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TimbreDubBean>(size)
        }
    }
}
