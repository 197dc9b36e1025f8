/*
 * Turns string status values into an image generation state with a display label and Parcel
 * support. fromStatus matches against the PENDING and SUCCESS strings. Parceling writes the
 * constant's name, not its status string, and reads it back with valueOf.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcel
import android.os.Parcelable

enum class ImageCreationStatus(val status: String) : Parcelable {
    FAILED(""),
    PENDING("pending"),
    SUCCESS("success");

    companion object {

        /**
         * Matching is exact string equality, so "success" gives SUCCESS while "Success", null or
         * any unknown value gives FAILED.
         */
        fun fromStatus(status: String?) : ImageCreationStatus {
            return when (status) {
                PENDING.status -> PENDING
                SUCCESS.status -> SUCCESS
                else -> FAILED
            }
        }


        @JvmField
        val CREATOR: Parcelable.Creator<ImageCreationStatus> = object : Parcelable.Creator<ImageCreationStatus> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ImageCreationStatus?>(size)
        }
    }

    fun label(): String {
        return when(this) {
            FAILED -> "生成失败"
            PENDING -> "生成中"
            SUCCESS -> "生成成功"
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
