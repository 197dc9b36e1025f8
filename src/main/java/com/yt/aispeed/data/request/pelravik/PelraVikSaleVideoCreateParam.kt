/*
 * Holds the request data for creating a sale video. Gson names each field by its @SerializedName
 * key, and Parcelable carries the same values between Android components. writeToParcel and the
 * Parcel constructor hand-code one fixed field order, so any field that is added, removed or moved
 * must change in both. toTrialRequestBody and toVipRequestBody derive the body to send from one
 * instance.
 */
package com.yt.aispeed.data.request.pelravik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity

/**
 * featureTypeId goes out under the JSON key template_type, not under its own name.
 */
@Entity
data class PelraVikSaleVideoCreateParam(

    @SerializedName("prompt")
    val prompt: String,
    @SerializedName("template_type")
    val featureTypeId: Int,
    @SerializedName("ai_model_config_id")
    val aiModelConfigId: Int,
    @SerializedName("goods_image_url")
    val goodsImageUrls: List<String>,
    @SerializedName("ai_example_detail_id")
    val aiExampleDetailId: Int? = null,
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
     * Sends every field unchanged, aiExampleDetailId included; copy is shallow, so goodsImageUrls
     * is the same list object.
     */
    fun toTrialRequestBody(): PelraVikSaleVideoCreateParam {
        return copy()
    }

    /**
     * Same copy but with aiExampleDetailId set to null, so an instance holding 7 yields a body
     * without it.
     */
    fun toVipRequestBody(): PelraVikSaleVideoCreateParam {
        return copy(
            aiExampleDetailId = null
        )
    }

    /**
     * Reads in exactly the order writeToParcel writes. For each nullable int the first readInt is
     * the flag, and the second runs only when that flag is non-zero: 0 gives null, while 1 then 7
     * gives 7. The !! calls rely on prompt and goodsImageUrls always being written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        aiModelConfigId = parcel.readInt(),
        goodsImageUrls = parcel.createStringArrayList()!!,
        aiExampleDetailId = if (parcel.readInt() == 0) null else parcel.readInt(),
        videoSize = parcel.readString(),
        videoSizeId = if (parcel.readInt() == 0) null else parcel.readInt(),
        duration = parcel.readString(),
        isSupportOutputSound = if (parcel.readInt() == 0) null else parcel.readInt()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prompt)

        parcel.writeInt(featureTypeId)

        parcel.writeInt(aiModelConfigId)
        parcel.writeStringList(goodsImageUrls)
        // nullable ints are written as a presence flag followed by the value
        if (aiExampleDetailId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aiExampleDetailId)
        }
        parcel.writeString(videoSize)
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
     * Named CREATOR so that Kotlin emits the static CREATOR field Android looks up to rebuild this
     * class; newArray only allocates nulls.
     */
    companion object CREATOR : Parcelable.Creator<PelraVikSaleVideoCreateParam> {
        override fun createFromParcel(parcel: Parcel): PelraVikSaleVideoCreateParam {
            return PelraVikSaleVideoCreateParam(parcel)
        }

        override fun newArray(size: Int): Array<PelraVikSaleVideoCreateParam?> {
            return arrayOfNulls(size)
        }
    }
}
