/*
 * Holds a preview of a work: a thumbnail, a media type, and an optional inspiration or
 * effect-video source. Its derived properties choose the URLs a view should show and decide
 * whether the preview can be shown at all. writeToParcel and CREATOR form a hand-written
 * Parcelable pair.
 */
package com.yt.aispeed.data.entity.works

import android.os.Parcel
import android.os.Parcelable
import com.yt.aispeed.data.entity.EffectVideosBean
import com.yt.aispeed.data.entity.InspirationEntity

data class WorksInspirationPreview(
    val thumbnailUrl: String?,
    val mediaType: MediaType = MediaType.IMAGE,
    val inspiration: InspirationEntity? = null,
    val effectVideos: EffectVideosBean? = null
) : Parcelable {

    enum class MediaType {
        IMAGE,
        VIDEO
    }

    /**
     * Null and whitespace-only thumbnails collapse to an empty string, so the checks below only
     * need isNotBlank.
     */
    val displayThumbnailUrl: String
        get() = thumbnailUrl?.takeIf { it.isNotBlank() } ?: ""

    /**
     * The inspiration video URL takes priority. The effect video URL is used only when the
     * inspiration one is null or blank.
     */
    val displayVideoUrl: String
        get() = inspiration?.videoUrl?.takeIf { it.isNotBlank() }
            ?: effectVideos?.videoUrl?.takeIf { it.isNotBlank() }
            ?: ""

    /**
     * An IMAGE preview needs a thumbnail, while a VIDEO preview needs either a thumbnail or a
     * video URL.
     */
    val hasDisplayResource: Boolean
        get() = when (mediaType) {
            MediaType.IMAGE -> displayThumbnailUrl.isNotBlank()
            MediaType.VIDEO -> displayThumbnailUrl.isNotBlank() || displayVideoUrl.isNotBlank()
        }

    /**
     * True only for VIDEO when the thumbnail string equals the chosen video URL, which means the
     * cover has to be taken from the video itself.
     */
    val shouldLoadVideoFrameCover: Boolean
        get() = mediaType == MediaType.VIDEO &&
            displayVideoUrl.isNotBlank() &&
            displayThumbnailUrl == displayVideoUrl

    override fun describeContents() = 0

    /**
     * Field order and the 1/0 presence flag before each nested object must match createFromParcel
     * exactly, otherwise later reads misalign.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnailUrl)
        dest.writeString(mediaType.name)
        inspiration?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        effectVideos?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorksInspirationPreview> = object : Parcelable.Creator<WorksInspirationPreview> {
            override fun createFromParcel(parcel: Parcel) = WorksInspirationPreview(
                parcel.readString(),
                MediaType.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) InspirationEntity.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) EffectVideosBean.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<WorksInspirationPreview?>(size)
        }
    }
}
