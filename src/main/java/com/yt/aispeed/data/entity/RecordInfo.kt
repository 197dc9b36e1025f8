/*
 * Holds filing info (record number, company name and jump address) that Gson parses from JSON, and
 * parcels it as three nullable strings in a fixed order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 备案信息
 * 描述：备案信息
 */
data class RecordInfo(
    /**
     * 备案号
     */
    @SerializedName("record_number")
    var recordNumber: String? = null,

    /**
     * 公司名称
     */
    @SerializedName("company_name")
    var companyName: String? = null,

    /**
     * 点击跳转地址
     */
    @SerializedName("jump_address")
    var jumpAddress: String? = null,
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, and a null string comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the constructor's read order, or the values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordNumber)
        parcel.writeString(companyName)
        parcel.writeString(jumpAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordInfo> {
        override fun createFromParcel(parcel: Parcel): RecordInfo {
            return RecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<RecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
