/*
 * Holds an alert description that Gson fills from JSON through the serialized key names, with a
 * zero or empty default for every field, and passes it between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the five fields in the same order: int, string,
 * string, int, int.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Keep
@Entity
data class AIModelAlertInfo(@SerializedName("template_type") val templateType: Int = 0, @SerializedName("desc") val desc: String = "",
                            @SerializedName("video_url") val videoUrl: String = "", @SerializedName("width") val width: Int = 0, @SerializedName("height") val height: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(templateType)
        parcel.writeString(desc)
        parcel.writeString(videoUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AIModelAlertInfo> {
        /**
         * Reads back in the same order the fields were written. The !! holds because desc and
         * videoUrl are non-null and are always written as strings.
         */
        override fun createFromParcel(parcel: Parcel): AIModelAlertInfo = AIModelAlertInfo(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<AIModelAlertInfo?> = arrayOfNulls(size)
    }
}
