/*
 * Holds the request data for creating a store visitor video, with defaults so that callers can
 * pass only what they need: template_type starts at 23 and the ids at 0. Gson names each field by
 * its @SerializedName key. writeToParcel and the Parcel constructor hand-code one field order for
 * Parcelable, so both must change together.
 */
package com.yt.aispeed.data.request.pelravik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity

/**
 * 门店访客视频
 */

@Entity
data class PelraVikStoreVisitVideoCreateParam(
    @SerializedName("prompt") val prompt: String? = null,
    @SerializedName("user_ip_image_id") val userIpImageId: Int = 0,
    @SerializedName("user_ip_image_skin_id")val userIpImageSkinId: Int = 0,
    @SerializedName("ai_model_config_id")val aiModelConfigId: Int = 0,
    @SerializedName("template_type") val templateType: Int = 23,
    @SerializedName("goods_image_url")val goodsImageUrl: List<String> = listOf(),

    @SerializedName("video_size")
    val videoSize: String? = null, // 视频尺寸
    @SerializedName("video_size_id")
    val videoSizeId: Int? = null , // 视频尺寸ID

    @SerializedName("duration")
    val duration:String? = null, // 时长

    @SerializedName("is_support_output_sound")
    val isSupportOutputSound:Int? = null, // 是否输出声音
) : Parcelable {

    /**
     * Returns an unchanged shallow copy, so the image URL list is shared with this instance.
     */
    fun toTrialRequestBody(): PelraVikStoreVisitVideoCreateParam {
        return copy(
        )
    }

    /**
     * Also an unchanged copy; unlike the sale video param, no field is cleared for the VIP body.
     */
    fun toVipRequestBody(): PelraVikStoreVisitVideoCreateParam {
        return copy(
        )
    }

    /**
     * Arguments are positional, so their order must mirror writeToParcel: prompt, the four ints,
     * the URL list, videoSize, flagged videoSizeId, duration, then flagged isSupportOutputSound. A
     * zero flag yields null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()

        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing prompt comes back as null from readString.
        parcel.writeString(prompt)
        parcel.writeInt(userIpImageId)
        parcel.writeInt(userIpImageSkinId)
        parcel.writeInt(aiModelConfigId)
        parcel.writeInt(templateType)
        // An empty list comes back as an empty list, which keeps the reader's !! from failing.
        parcel.writeStringList(goodsImageUrl)
        parcel.writeString(videoSize)
        // nullable ints are written as a presence flag followed by the value
        if (videoSizeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoSizeId)
        }
        parcel.writeString(duration)
        if (isSupportOutputSound == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSupportOutputSound)
        }

    }

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by its CREATOR name when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PelraVikStoreVisitVideoCreateParam> {
        override fun createFromParcel(parcel: Parcel): PelraVikStoreVisitVideoCreateParam {
            return PelraVikStoreVisitVideoCreateParam(parcel)
        }

        override fun newArray(size: Int): Array<PelraVikStoreVisitVideoCreateParam?> {
            return arrayOfNulls(size)
        }
    }
}
