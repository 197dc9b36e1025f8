/*
 * Models a comparison table as a nullable list of rows, each with a title, a vip text and a normal
 * text, and passes it as a Parcelable. The outer writeToParcel writes a presence flag, a count and
 * then each row through VipBenefits.writeToParcel. The CREATOR companion reads that same sequence
 * back through VipBenefits.CREATOR. Because the rows are nested inline rather than written as
 * separate parcelables, both sides must change together.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity

@Entity
data class VipRightsComparison(
    @SerializedName("equity")
    var equity: List<VipBenefits>?
):
    Parcelable {
    @Entity
    data class VipBenefits(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("vip")
        var vip: String? = null,
        @SerializedName("normal")
        var normal: String? = null,
        var isTitle:Boolean=false, // 是否是标题
        ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null, and readString returns it as null, so missing texts
            // survive the round trip.
            dest.writeString(title)
            dest.writeString(vip)
            dest.writeString(normal)
            // Writes the flag as 1 or 0, and the reader treats any non-zero value as true.
            dest.writeInt(if (isTitle) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VipBenefits> {
                override fun createFromParcel(parcel: Parcel): VipBenefits {
                    // Argument order must match the write order of title, vip, normal and the
                    // flag.
                    return VipBenefits(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<VipBenefits?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            val list = equity
            // Null marker first, then the size and each element
            if (list == null) {
                writeInt(0)
                // Returning here means no size is written, which the reader expects after a 0
                // flag.
                return
            }
            writeInt(1)
            writeInt(list.size)
            for (benefits in list) {
                benefits.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<VipRightsComparison> {
        override fun createFromParcel(parcel: Parcel): VipRightsComparison {
            val list: ArrayList<VipBenefits>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                // A written size of 0 comes back as an empty list, keeping empty distinct from
                // null.
                list = ArrayList(size)
                repeat(size) {
                    // Each row consumes three strings and one int, in the order they were written.
                    list.add(VipBenefits.CREATOR.createFromParcel(parcel))
                }
            }
            return VipRightsComparison(list)
        }

        override fun newArray(size: Int): Array<VipRightsComparison?> {
            return arrayOfNulls(size)
        }
    }
}
