/*
 * Holds one coin record whose JSON keys Gson maps through the SerializedName annotations, and lets
 * it be passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * handle the eleven fields strictly by position, so both must list them in the same order.
 * Nullable ints carry an extra flag int, and strings are written directly.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity
@Entity
data class CoinDetailEntity(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("uid")
    var uid: Int? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("num")
    var num: Int? = null,
    @SerializedName("num_str")
    var numStr: String? = null,
    @SerializedName("operation_type")
    var operationType: Int? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("show_title")
    var showTitle: String? = null,
    @SerializedName("type_name") //类型名称
    var typeName: String? = null,
    @SerializedName("operation_type_name")
    var operationTypeName: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CoinDetailEntity> {
        /**
         * Fields are read back positionally, and each flag read decides whether the next int
         * belongs to the same field. If the order here and in writeToParcel ever differ, every
         * later field shifts. For example, a null id writes only a 0, so the next readInt is
         * already uid's flag.
         */
        override fun createFromParcel(parcel: Parcel): CoinDetailEntity {
            // Nullable ints are stored as a presence flag followed by the value
            return CoinDetailEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CoinDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The var property is copied into a local so the null check can smart-cast it to Int,
        // which Kotlin does not allow on a mutable property.
        val id = this.id
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(id) }
        val uid = this.uid
        if (uid == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(uid) }
        val type = this.type
        if (type == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(type) }
        // Strings need no flag because writeString accepts null and readString returns it.
        dest.writeString(title)
        val num = this.num
        if (num == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(num) }
        dest.writeString(numStr)
        val operationType = this.operationType
        if (operationType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(operationType) }
        dest.writeString(createdAt)
        dest.writeString(showTitle)
        dest.writeString(typeName)
        dest.writeString(operationTypeName)
    }

}
