/*
 * Holds one trial record, decoded by Gson from snake_case JSON keys and passed between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the nested
 * Creator rebuilds them by reading in exactly that order, so the two must change together. CREATOR
 * gives the framework access to that Creator.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
/**
 * The last two properties have no SerializedName, so Gson matches them by their own names.
 */
@Entity
data class CreateTrialRecordEntity(
    @SerializedName("audio_url")
    var audioUrl: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("trail_id")
    var trailId: Int? = null,
    //－－－－－－－文案
    var text: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("video_can_download")
    var videoCanDownload: Int? = 0,
    @SerializedName("image_can_download")
    var imageCanDownload: Int? = 0,
    @SerializedName("is_preset")
    var isPreset: Int? = 0,
    @SerializedName("ai_my_words_id")
    var aiMyWordsId: Int? = 0,
    @SerializedName("consume_gold")
    val consumeGold: Int = 0,
    var generatedSuccess :Boolean = true,
    var generatedFailMsg :String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioUrl)
        dest.writeString(videoUrl)
        // Each nullable Int is written as a presence flag, then its value only when present. For
        // example, trailId = 5 writes 1 then 5, while null writes just 0, and the reader returns
        // null without reading a second int.
        if (trailId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trailId!!)
        }

        dest.writeString(text)
        dest.writeString(imageUrl)


        if (videoCanDownload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoCanDownload!!)
        }
        if (imageCanDownload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageCanDownload!!)
        }
        if (isPreset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isPreset!!)
        }
        if (aiMyWordsId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aiMyWordsId!!)
        }

        // consumeGold is non-null and gets no flag. The Boolean is stored as 1 or 0 and read back
        // as "not zero".
        dest.writeInt(consumeGold)
        dest.writeInt(if (generatedSuccess) 1 else 0)
        // generatedFailMsg is non-null, so the reader's non-null assertion holds for parcels
        // written here.
        dest.writeString(generatedFailMsg)
    }

    class Creator : Parcelable.Creator<CreateTrialRecordEntity> {
        override fun createFromParcel(parcel: Parcel): CreateTrialRecordEntity {
            return CreateTrialRecordEntity(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * This only allocates a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<CreateTrialRecordEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreateTrialRecordEntity> = Creator()
    }
}
