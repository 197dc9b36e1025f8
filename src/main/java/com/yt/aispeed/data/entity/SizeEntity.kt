/*
 * Holds an optional width and height read from JSON, and passes them between components as a
 * Parcelable that keeps null apart from real values.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Entity
data class SizeEntity(
    @SerializedName("width")
    var width: Int? = null,

    @SerializedName("height")
    var height: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeEntity> = object : Parcelable.Creator<SizeEntity> {
            override fun createFromParcel(parcel: Parcel): SizeEntity {
                // Each side is stored as a flag int, followed by the value only when the flag is
                // 1. A null width writes just 0, while a width of 0 writes 1 and then 0, and reads
                // back as 0 rather than null.
                val width = if (parcel.readInt() == 0) null else parcel.readInt()
                val height = if (parcel.readInt() == 0) null else parcel.readInt()
                return SizeEntity(width, height)
            }

            override fun newArray(size: Int): Array<SizeEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        width?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        height?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }
}
