/*
 * Holds one selectable report type option and lets it pass between Android components as a
 * Parcelable. It writes data, selected and index in that order and reads them back in the same
 * order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import annotations.Entity
@Entity
data class ReportTypeEntity(
    var data: String, var selected: Boolean, var index: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
        // The selected flag travels as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportTypeEntity> = object : Parcelable.Creator<ReportTypeEntity> {
            override fun createFromParcel(parcel: Parcel): ReportTypeEntity = ReportTypeEntity(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ReportTypeEntity?> = arrayOfNulls(size)
        }
    }
}
