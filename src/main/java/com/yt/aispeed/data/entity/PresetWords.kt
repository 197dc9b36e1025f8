/*
 * The preset settings an example or template carries for the create screens: prompt text and its
 * description, video size, style, clarity and duration, music and timbre ids, region and language,
 * the AI model, whether sound is output, the product category and the user image. Zero and blank
 * values mean "not preset" to the readers in ExampleItem. Passed on as a Parcelable;
 * writeToParcel and CREATOR keep the same field order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PresetWords(
    @SerializedName("description") var description: String? = "",
    @SerializedName("dec_loc") var decLoc: String? = "",
    @SerializedName("size") var size: String? = "",
    @SerializedName("region") var region: String? = "",
    @SerializedName("lang") var lang: String? = "",
    @SerializedName("style") var style: Int? = 0,
    @SerializedName("music_id") var musicId: Int? = 0,
    @SerializedName("timbre_id") var timbreId: Int? = 0,
    @SerializedName("clarity") var clarity: String? = "",
    @SerializedName("duration") var duration: String? = "",
    @SerializedName("ai_model_name") var aiModelName: String? = "",
    @SerializedName("ai_model_config_id") var aiModelConfigId: Int? = 0,
    @SerializedName("is_support_output_sound") var isSupportOutputSound: Int? = 0,
    @SerializedName("main_product_category") var mainProductCategory: Int? = 0,
    @SerializedName("user_images_id") var userImagesId: Int? = 0
) : Parcelable {

    /**
     * The voice preview clip the timbre rate/pitch request answers with; it is only used while
     * the settings popup is open, so it is not parcelled.
     */
    @SerializedName(value = "audio_url", alternate = ["url"])
    var audioUrl: String = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(decLoc)
        parcel.writeString(size)
        parcel.writeString(region)
        parcel.writeString(lang)
        parcel.writeValue(style)
        parcel.writeValue(musicId)
        parcel.writeValue(timbreId)
        parcel.writeString(clarity)
        parcel.writeString(duration)
        parcel.writeString(aiModelName)
        parcel.writeValue(aiModelConfigId)
        parcel.writeValue(isSupportOutputSound)
        parcel.writeValue(mainProductCategory)
        parcel.writeValue(userImagesId)
    }

    override fun describeContents(): Int = 0

    companion object {
        private fun Parcel.readInt0(): Int? = readValue(Int::class.java.classLoader) as Int?

        @JvmField
        val CREATOR = object : Parcelable.Creator<PresetWords> {
            override fun createFromParcel(parcel: Parcel) = PresetWords(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt0(), parcel.readInt0(), parcel.readInt0(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt0(),
                parcel.readInt0(), parcel.readInt0(), parcel.readInt0()
            )

            override fun newArray(size: Int) = arrayOfNulls<PresetWords>(size)
        }
    }
}
