/*
 * The creative special-effects media of a work (server key effect_videos): the result video with
 * its webp cover, the single, left and right source images, the template id, generate type and
 * image ratio. previewSlot is local state set by the works preview builder (1 single image, 2 left,
 * 3 right, 4 video) and read by the full-screen preview as showPreviewType to pick which image to
 * show and save. Parcelable by hand in a fixed field order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 创意特效作品素材
 */
data class EffectVideosBean(
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("webp_url")
    var webpUrl: String? = null,
    @SerializedName("is_vip")
    var isVip: Int? = 0,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("image_left")
    var imageLeft: String? = null,
    @SerializedName("image_right")
    var imageRight: String? = null,
    @SerializedName("image_single")
    var imageSingle: String? = null,
    /** 图片是否可下载 1 可以 */
    @SerializedName("image_can_download")
    var imageCanDownload: Int? = 0,
    /** 预览位置：1 单图，2 左图，3 右图，4 视频 */
    var previewSlot: Int = 0,
    /** 特效模板 id */
    @SerializedName("video_material_id")
    var videoMaterialId: Int? = null,
    /** 生成方式：1 单图，2 双图 */
    @SerializedName("generate_type")
    var generateType: Int? = null,
    /** 图片比例 */
    @SerializedName("image_size")
    var imageSize: String? = null,
) : Parcelable {

    val showPreviewType: Int
        get() = previewSlot

    val isImageCanDownload: Boolean
        get() = imageCanDownload == 1

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(webpUrl)
        parcel.writeValue(isVip)
        parcel.writeValue(status)
        parcel.writeString(imageLeft)
        parcel.writeString(imageRight)
        parcel.writeString(imageSingle)
        parcel.writeValue(imageCanDownload)
        parcel.writeInt(previewSlot)
        parcel.writeValue(videoMaterialId)
        parcel.writeValue(generateType)
        parcel.writeString(imageSize)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EffectVideosBean> {
        override fun createFromParcel(parcel: Parcel): EffectVideosBean = EffectVideosBean(parcel)

        override fun newArray(size: Int): Array<EffectVideosBean?> = arrayOfNulls(size)
    }
}
