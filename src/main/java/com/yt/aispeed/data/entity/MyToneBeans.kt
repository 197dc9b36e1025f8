/*
 * Models a paged JSON response of saved tone entries, mapped with Gson through the SerializedName
 * keys, and makes it Parcelable by hand so it can travel in a Bundle or Intent. The page writes
 * its nullable numbers and strings, then a length-prefixed list in which each item writes its own
 * fields inline. Reading walks the same sequence, handing the shared Parcel to the item CREATOR
 * for each entry. A Parcel holds no field names, so every read must mirror its write in order and
 * type.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import parcel.ParcelableModel

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, which keeps these defaults for keys absent from the JSON. A key sent as JSON null still sets
 * the property to null.
 */
@ParcelableModel
data class MyToneBeans(
    @SerializedName("current_page")
    var currentPage: Int? = 0,
    @SerializedName("data")
    var list: List<MyToneBeansData>? = listOf(),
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
    /**
     * The three Boolean flags have no SerializedName, so Gson keys them by their Kotlin names.
     * They are carried through the parcel like the mapped fields.
     */
    @ParcelableModel
    data class MyToneBeansData(
        @SerializedName("created_at")
        var createdAt: String? = "",
        @SerializedName("id")
        var id: Int? = 0,
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("updated_at")
        var updatedAt: String? = "",
        @SerializedName("url")
        var url: String? = "",
        @SerializedName("user_id")
        var userId: Int? = 0,
        @SerializedName("voice_id")
        var voiceId: String? = "",
        @SerializedName("voice_length")
        var voiceLength: Int? = 0,
        @SerializedName("voice_platform")
        var voicePlatform: Int? = 0,
        var isSelected: Boolean = false,  // 是否选中
        var isPlaying: Boolean = false,   // 是否正在播放
        var isShowDel: Boolean = false,   // 是否显示删除按钮
    ) : Parcelable {
        /**
         * Naming the companion CREATOR gives a static CREATOR field on the class, which is where
         * Android looks for the Parcelable factory.
         */
        companion object CREATOR : Parcelable.Creator<MyToneBeansData> {
            override fun createFromParcel(parcel: Parcel): MyToneBeansData {
                // Nullable ints are written as a presence flag followed by the value
                val createdAt = parcel.readString()
                // The flag read runs first, and the value is read only when the flag is nonzero.
                // For example, id 5 is stored as 1,5 and is read back as 5, while a null id is
                // stored as a lone 0 and consumes only one int.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val name = parcel.readString()
                val updatedAt = parcel.readString()
                val url = parcel.readString()
                val userId = if (parcel.readInt() == 0) null else parcel.readInt()
                val voiceId = parcel.readString()
                val voiceLength = if (parcel.readInt() == 0) null else parcel.readInt()
                val voicePlatform = if (parcel.readInt() == 0) null else parcel.readInt()
                // Booleans are stored as 1 or 0, and any nonzero int reads back as true.
                val isSelected = parcel.readInt() != 0
                val isPlaying = parcel.readInt() != 0
                val isShowDel = parcel.readInt() != 0
                return MyToneBeansData(
                    createdAt, id, name, updatedAt, url, userId, voiceId, voiceLength, voicePlatform,
                    isSelected, isPlaying, isShowDel
                )
            }

            /**
             * Android calls this to size arrays of items, and each slot starts as null.
             */
            override fun newArray(size: Int): Array<MyToneBeansData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is createdAt, id, name, updatedAt, url, userId, voiceId, voiceLength,
         * voicePlatform, then the three flags. createFromParcel expects exactly this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {

                writeString(createdAt)
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The !! is needed because a mutable property does not smart-cast after the
                    // null check.
                    writeInt(id!!)
                }
                writeString(name)
                writeString(updatedAt)
                writeString(url)
                if (userId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(userId!!)
                }
                writeString(voiceId)
                if (voiceLength == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(voiceLength!!)
                }
                if (voicePlatform == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(voicePlatform!!)
                }
                writeInt(if (isSelected) 1 else 0)
                writeInt(if (isPlaying) 1 else 0)
                writeInt(if (isShowDel) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MyToneBeans> {
        override fun createFromParcel(parcel: Parcel): MyToneBeans {
            // Nullable ints are written as a presence flag followed by the value
            val currentPage = if (parcel.readInt() == 0) null else parcel.readInt()
            // The list is written as a flag, a size and the items. For example, two items become
            // 1, 2, all of item 0's fields, then all of item 1's. A null list is a single 0.
            val list: ArrayList<MyToneBeansData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each item consumes its own fields from the same Parcel, which leaves the
                    // position at the start of firstPageUrl.
                    list.add(MyToneBeansData.CREATOR.createFromParcel(parcel))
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
            // After the round trip, the list is always an ArrayList or null.
            return MyToneBeans(
                currentPage, list, firstPageUrl, from, lastPage, lastPageUrl, nextPageUrl, path,
                perPage, to, total
            )
        }

        override fun newArray(size: Int): Array<MyToneBeans?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This must stay in step with createFromParcel, so adding or reordering a field means changing
     * both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (currentPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentPage!!)
            }
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the items so the reader knows how many item records to
                // consume.
                writeInt(list!!.size)
                list?.forEach { it?.writeToParcel(parcel, flags) }
            }

            // writeString handles null, and readString returns it as null.
            writeString(firstPageUrl)
            if (from == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(from!!)
            }
            if (lastPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lastPage!!)
            }
            writeString(lastPageUrl)
            writeString(nextPageUrl)
            writeString(path)
            if (perPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(perPage!!)
            }
            if (to == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(to!!)
            }
            if (total == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(total!!)
            }
        }
    }
}
