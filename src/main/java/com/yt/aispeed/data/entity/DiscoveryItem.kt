/*
 * Holds one discovery entry's image, title and several integer type and ordering codes, read by
 * Gson from snake_case keys and passed between components as a Parcelable. Only the seven
 * constructor properties go into the parcel. Integers carry a presence flag and strings are
 * written directly, and the read side must follow the same sequence.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
/*获取 发现  */

@Entity
data class DiscoveryItem(

    @SerializedName("show_img")
    var showImg: String? = null,

    @SerializedName("actt_display_type")
    var acttDisplayType: Int? = null,

    @SerializedName("actt_sort_order")
    var acttSortOrder: Int? = null,

    @SerializedName("actt_title")
    var acttTitle: String? = null,

    @SerializedName("actt_img")
    var acttImg: String? = null,

    @SerializedName("actt_template_type")
    var acttTemplateType: Int? = null,

    @SerializedName("actt_device_type")
    var acttDeviceType: Int? = null

) : Parcelable, AiClassifySubclass() {
    /** How many users made this item; shown on the classify cards, not parcelled. */
    @SerializedName("usage_count")
    var usageCount: Int? = null

    companion object CREATOR :
        Parcelable.Creator<DiscoveryItem> {
        override fun createFromParcel(parcel: Parcel): DiscoveryItem {
            // Named arguments are evaluated in the order written, which mirrors writeToParcel: a
            // string, two flagged ints, two strings, then two flagged ints.
            return DiscoveryItem(
                showImg = parcel.readString(),
                acttDisplayType = if (parcel.readInt() == 0) null else parcel.readInt(),
                acttSortOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                acttTitle = parcel.readString(),
                acttImg = parcel.readString(),
                acttTemplateType = if (parcel.readInt() == 0) null else parcel.readInt(),
                acttDeviceType = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DiscoveryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        parcel.writeString(showImg)
        // An acttDisplayType of 3 is written as 1, 3. Null is written as a lone 0, which the
        // reader turns back into null without reading a value.
        val acttDisplayType = this.acttDisplayType
        if (acttDisplayType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acttDisplayType)
        }
        val acttSortOrder = this.acttSortOrder
        if (acttSortOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acttSortOrder)
        }
        // Strings need no flag, because Parcel.writeString records null itself and readString
        // returns it.
        parcel.writeString(acttTitle)
        parcel.writeString(acttImg)
        val acttTemplateType = this.acttTemplateType
        if (acttTemplateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acttTemplateType)
        }
        val acttDeviceType = this.acttDeviceType
        if (acttDeviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(acttDeviceType)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
