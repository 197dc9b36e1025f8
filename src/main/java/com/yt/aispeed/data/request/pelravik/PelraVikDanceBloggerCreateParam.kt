/*
 * Holds the request fields for creating an AI dance blogger. Gson maps each property to its
 * snake_case JSON key, and the class can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, and each
 * nullable Int is preceded by a presence flag.
 */
package com.yt.aispeed.data.request.pelravik

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import annotations.Entity

/**
 * AI明星-创建AI舞蹈博主
 */
@Entity
data class PelraVikDanceBloggerCreateParam(
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("template_type")
    val featureTypeId: Int,
    @SerializedName("user_ip_image_id")
    val userIpImageId: Int,
    @SerializedName("user_ip_image_skin_id")
    val userIpImageSkinId: Int? = null,
    @SerializedName("ai_model_config_id")
    val aiModelConfigId: Int,
    @SerializedName("video_material_id")
    val videoMaterialId: Int,
    @SerializedName("video_size")
    val videoSize: String? = null,
    @SerializedName("video_size_id")
    val videoSizeId: Int? = null,
    @SerializedName("duration")
    val duration: String? = null,              //视频时长
    @SerializedName("is_support_output_sound")
    val isSupportOutputSound: Int? = null       //是否支持输出声音
) : Parcelable {

    // VIP 与试用请求体目前都是完整参数的副本
    fun toVipRequestBody(): PelraVikDanceBloggerCreateParam {
        // copy() with no arguments returns a new instance whose fields are all equal to this
        // one's, so both request bodies carry every parameter.
        return copy()
    }

    fun toTrialRequestBody(): PelraVikDanceBloggerCreateParam {
        return copy()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prompt)
        dest.writeInt(featureTypeId)
        dest.writeInt(userIpImageId)
        // A nullable Int is written as a flag, 0 for null, or 1 followed by the value. For
        // example, skin id 7 writes 1 then 7, and null writes only 0.
        if (userIpImageSkinId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userIpImageSkinId)
        }
        dest.writeInt(aiModelConfigId)
        dest.writeInt(videoMaterialId)
        // Strings such as videoSize and duration go through writeString, which records null
        // itself, so they need no flag.
        dest.writeString(videoSize)
        if (videoSizeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoSizeId)
        }
        dest.writeString(duration)
        if (isSupportOutputSound == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isSupportOutputSound)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelraVikDanceBloggerCreateParam> = object : Parcelable.Creator<PelraVikDanceBloggerCreateParam> {
            override fun createFromParcel(source: Parcel): PelraVikDanceBloggerCreateParam {
                // Reads follow the write order exactly, and each flag is read before its optional
                // value; adding a field means changing both methods in step.
                return PelraVikDanceBloggerCreateParam(source.readString(), source.readInt(), source.readInt(), if (source.readInt() == 0) null else source.readInt(), source.readInt(), source.readInt(), source.readString(), if (source.readInt() == 0) null else source.readInt(), source.readString(), if (source.readInt() == 0) null else source.readInt())
            }

            override fun newArray(size: Int): Array<PelraVikDanceBloggerCreateParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
