/*
 * Carries a complaint or report submission: contact details, a description, the selected report
 * type ids and optional image paths. Gson maps its JSON keys, and it is Parcelable, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Entity
data class ComplaintAndReport @JvmOverloads constructor(
    @SerializedName("contact")
    var contact: String,
    @SerializedName("complain_describe")
    var complainDescribe: String,
    @SerializedName("report_types_arr")
    var reportTypesArr: List<Int>,
    @SerializedName("complain_img_path")
    var complainImgPath: List<String>? = null,
) : Parcelable {

    /**
     * Builds an empty instance with blank strings, no report types and null image paths.
     */
    constructor() : this("", "", emptyList(), null)

    companion object CREATOR : Parcelable.Creator<ComplaintAndReport> {
        override fun createFromParcel(parcel: Parcel): ComplaintAndReport {
            // Both strings come from non-null fields in writeToParcel, so the !! holds for parcels
            // written by this class.
            return ComplaintAndReport(
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Int>().apply {
                    // The list is read as a count followed by that many ints, matching the write
                    // loop. For example, [2, 5] is stored as 2, 2, 5.
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ComplaintAndReport?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contact)
        dest.writeString(complainDescribe)
        reportTypesArr.apply {
            dest.writeInt(size)
            forEach {
                dest.writeInt(it)
            }
        }
        // A null image list written here comes back as null from createStringArrayList.
        dest.writeStringList(complainImgPath)
    }
}
