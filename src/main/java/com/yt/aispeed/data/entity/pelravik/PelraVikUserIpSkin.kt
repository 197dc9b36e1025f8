/*
 * One skin (outfit) of a user IP image, read from JSON through the Gson keys on each field, and
 * passed between components as a Parcelable. writeToParcel and Creator.createFromParcel keep the
 * fields in the same fixed order; a nullable Int is written as a 0/1 presence marker then its value.
 */
package com.yt.aispeed.data.entity.pelravik

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import annotations.Entity

@Entity
@Keep
data class PelraVikUserIpSkin(
    @SerializedName("id") var id: Int? = 0,//皮肤id
    @SerializedName("name") var name: String? = null,//名称
    @SerializedName("user_id") var userId: Int? = null,//用户id
    @SerializedName("user_ip_images_id") var userIpImagesId: Int? = null,//所属ip形象id
    @SerializedName("image_url") var imageUrl: String? = null,//图片地址
    @SerializedName("image_num") var imageNum: Int? = null,//作品数量
    @SerializedName("is_original_skin") var isOriginalSkin: Int? = null,//是否原始皮肤 1是 0否
    @SerializedName("is_default") var isDefault: Int? = 0,//是否默认皮肤 1是 0否
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNullableInt(parcel, id)
        parcel.writeString(name)
        writeNullableInt(parcel, userId)
        writeNullableInt(parcel, userIpImagesId)
        parcel.writeString(imageUrl)
        writeNullableInt(parcel, imageNum)
        writeNullableInt(parcel, isOriginalSkin)
        writeNullableInt(parcel, isDefault)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    class Creator : Parcelable.Creator<PelraVikUserIpSkin> {
        override fun createFromParcel(parcel: Parcel): PelraVikUserIpSkin {
            return PelraVikUserIpSkin(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                userId = if (parcel.readInt() == 0) null else parcel.readInt(),
                userIpImagesId = if (parcel.readInt() == 0) null else parcel.readInt(),
                imageUrl = parcel.readString(),
                imageNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                isOriginalSkin = if (parcel.readInt() == 0) null else parcel.readInt(),
                isDefault = if (parcel.readInt() == 0) null else parcel.readInt(),
                createdAt = parcel.readString(),
                updatedAt = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PelraVikUserIpSkin?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelraVikUserIpSkin> = Creator()
    }
}
