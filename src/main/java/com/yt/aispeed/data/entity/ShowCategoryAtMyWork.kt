/*
 * Carries a category id and name that Gson fills from cate_id and name, and passes them between
 * Android components as a Parcelable. writeToParcel and the CREATOR must handle the same fields in
 * the same order: the int id first, then the name string.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Keep
@Entity
data class ShowCategoryAtMyWork(
    @SerializedName("cate_id")
    val cateId: Int = 0,
    @SerializedName("name")
    val name: String = ""
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowCategoryAtMyWork> = object :
            Parcelable.Creator<ShowCategoryAtMyWork> {
            override fun createFromParcel(`in`: Parcel): ShowCategoryAtMyWork {
                // The not-null assertion holds because name is non-null, so writeString never
                // stores null for it.
                return ShowCategoryAtMyWork(`in`.readInt(), `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<ShowCategoryAtMyWork?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cateId)
        dest.writeString(name)
    }
}
