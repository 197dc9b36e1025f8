/*
 * Wraps a single file URL taken from the "url" JSON key, and parcels it as one string so it can be
 * passed between Android components.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Entity
data class FileBeans(@SerializedName("url") var url: String? = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<FileBeans> {
        override fun createFromParcel(parcel: Parcel): FileBeans {
            // A null url that was written reads back as null, not as the empty-string default.
            return FileBeans(parcel.readString())
        }

        override fun newArray(size: Int): Array<FileBeans?> {
            return Array(size) { null }
        }
    }
}
