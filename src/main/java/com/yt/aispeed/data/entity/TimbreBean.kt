/*
 * Holds one page of a paginated TimbreDubBean list together with its paging metadata. Gson parses
 * it from JSON, and it is passed between Android components as a Parcelable. writeToParcel writes
 * the eleven properties in a fixed order, and Creator reads them back in that same order, so
 * adding, removing or reordering a property means changing both methods together. Nested items are
 * parceled through TimbreDubBean's own writeToParcel and CREATOR.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName

@Entity
data class TimbreBean(
    @SerializedName("current_page")
    var currentPage: Int? = 0,
    @SerializedName("data")
    var `data`: List<TimbreDubBean?>? = listOf(),
    @SerializedName("first_page_url")
    var firstPageUrl: String? = "",
    @SerializedName("from")
    var from: Int? = 0,
    @SerializedName("last_page")
    var lastPage: Int? = 0,
    @SerializedName("last_page_url")
    var lastPageUrl: String? = "",
    @SerializedName("next_page_url")
    var nextPageUrl: String? = "",
    @SerializedName("path")
    var path: String? = "",
    @SerializedName("per_page")
    var perPage: Int? = 0,
    @SerializedName("to")
    var to: Int? = 0,
    @SerializedName("total")
    var total: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        val currentPage = this.currentPage
        // Each nullable var is first copied into a local val, because a mutable property cannot be
        // smart-cast to Int for writeInt.
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many to read. Each
            // element then gets its own flag, so a list [bean, null] is written as 1, 2, 1, bean
            // fields, 0.
            parcel.writeInt(data.size)
            for (bean in data) {
                if (bean == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The bytes written here must match what TimbreDubBean.CREATOR consumes, or
                    // every field after the list is read from the wrong offset.
                    bean.writeToParcel(parcel, flags)
                }
            }
        }
        // writeString and readString carry null themselves, so strings need no presence flag.
        parcel.writeString(firstPageUrl)
        val from = this.from
        if (from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(from)
        }
        val lastPage = this.lastPage
        if (lastPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastPage)
        }
        parcel.writeString(lastPageUrl)
        parcel.writeString(nextPageUrl)
        parcel.writeString(path)
        val perPage = this.perPage
        if (perPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(perPage)
        }
        val to = this.to
        if (to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(to)
        }
        val total = this.total
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimbreBean> = Creator()
    }

    class Creator : Parcelable.Creator<TimbreBean> {
        override fun createFromParcel(parcel: Parcel): TimbreBean {
            val currentPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val data: ArrayList<TimbreDubBean?>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                val size = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    // Null entries are kept in place, so the rebuilt list has the same size and
                    // positions as the original.
                    data.add(if (parcel.readInt() == 0) null else TimbreDubBean.CREATOR.createFromParcel(parcel))
                }
            }
            val firstPageUrl = parcel.readString()
            val from = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastPageUrl = parcel.readString()
            val nextPageUrl = parcel.readString()
            val path = parcel.readString()
            val perPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val to = if (parcel.readInt() == 0) null else parcel.readInt()
            val total = if (parcel.readInt() == 0) null else parcel.readInt()
            // Positional arguments must follow the declared property order, which here also
            // matches the parcel order.
            return TimbreBean(
                currentPage, data, firstPageUrl, from, lastPage, lastPageUrl, nextPageUrl, path, perPage, to, total
            )
        }

        override fun newArray(size: Int): Array<TimbreBean?> {
            return arrayOfNulls(size)
        }
    }
}
