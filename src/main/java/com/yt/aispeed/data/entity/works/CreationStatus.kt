/*
 * Turns integer status codes into a creation state, gives each state a display label, and lets a
 * state be passed in a Parcel. fromCode maps raw codes to constants and label supplies the text.
 * For parceling, writeToParcel stores the constant's name and CREATOR reads it back with valueOf,
 * so the two sides must agree.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcel
import android.os.Parcelable

/**
 * 生成状态
 *
 * @property statusCode 整型状态码
 */
enum class CreationStatus(val statusCode: Int): Parcelable {
    FAILED(0), CREATING(1), SUCCESS(2);

    companion object {
        // 根据code获取对应的枚举值
        fun fromCode(statusCode: Int?): CreationStatus {
            return when (statusCode) {
                CREATING.statusCode -> CREATING
                SUCCESS.statusCode -> SUCCESS
                else -> FAILED
            }
        }


        @JvmField
        val CREATOR: Parcelable.Creator<CreationStatus> = object : Parcelable.Creator<CreationStatus> {
            // valueOf throws IllegalArgumentException if the stored name is not a current
            // constant.
            override fun createFromParcel(parcel: Parcel) = CreationStatus.valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CreationStatus?>(size)
        }
    }

    /**
     * 获取当前状态的描述标签
     * @return 对应状态的描述信息
     */
    fun label(): String {
        return when(this) {
            FAILED -> "生成失败"
            CREATING -> "生成中"
            SUCCESS -> "生成成功"
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
