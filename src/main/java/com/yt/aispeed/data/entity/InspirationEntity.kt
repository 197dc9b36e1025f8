/*
 * The inspiration media of a work or trial record (server key single_image_video_drivers): an
 * image and/or a video with its webp cover, the material id and the two download flags. The works
 * detail and the full-screen preview read it; isImageCanDownload / isVideoCanDownload turn the
 * flags (1 = allowed) into booleans. Parcelable by hand: nullable numbers behind a 0/1 flag, in
 * the same order in the Parcel constructor and writeToParcel.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 灵感素材
 */
data class InspirationEntity(
    @SerializedName("material_id")
    var materialId: Int? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("webp_url")
    var webpUrl: String? = null,
    /** 视频是否可下载 1 可以 */
    @SerializedName("video_can_download")
    var canDownloadVideo: Int? = 0,
    /** 图片是否可下载 1 可以 */
    @SerializedName("image_can_download")
    var canDownloadImage: Int? = 0,
    @SerializedName("copywriting")
    var copywriting: String? = null,
) : Parcelable {

    val isImageCanDownload: Boolean
        get() = canDownloadImage == 1

    val isVideoCanDownload: Boolean
        get() = canDownloadVideo == 1

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(materialId)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(webpUrl)
        parcel.writeValue(canDownloadVideo)
        parcel.writeValue(canDownloadImage)
        parcel.writeString(copywriting)
    }


    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InspirationEntity> {
        override fun createFromParcel(parcel: Parcel): InspirationEntity = InspirationEntity(parcel)

        override fun newArray(size: Int): Array<InspirationEntity?> = arrayOfNulls(size)
    }
}
