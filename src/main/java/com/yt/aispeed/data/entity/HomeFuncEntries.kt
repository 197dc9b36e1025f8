/*
 * Home function entry that Gson fills from snake_case JSON keys and that passes between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order: first the sort order as a presence flag plus value, then the icon,
 * then the name.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.coroutine.ViewBindingFactory
import com.google.gson.annotations.SerializedName
import annotations.Entity
/**
 * Home page function entry with its sort order, icon and display name.
 */
@ViewBindingFactory
@Entity
class HomeFuncEntries(
    @SerializedName(value = "home_sort_order") var homeSortOrder: Int? = 0,
    @SerializedName(value = "home_icon") var homeIcon: String? = "",
    @SerializedName(value = "home_name") var homeName: String? = "",
): AiClassifySubclass() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null sort order is written as a single 0; otherwise the code writes 1 and then the
        // value, so 5 becomes 1, 5.
        if (homeSortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(homeSortOrder!!)
        }
        parcel.writeString(homeIcon)
        parcel.writeString(homeName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeFuncEntries> = object : Parcelable.Creator<HomeFuncEntries> {
            override fun createFromParcel(parcel: Parcel): HomeFuncEntries {
                return HomeFuncEntries(
                    parcel.readInt().let {
                        // Flag 0 means no value follows, so the constructor gets null and the next
                        // read is the icon string.
                        if (it == 0) {
                            null
                        } else {
                            parcel.readInt()
                        }
                    },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HomeFuncEntries?> {
                return arrayOfNulls(size)
            }
        }
    }

}
