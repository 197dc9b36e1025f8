/*
 * One AI feature subclass (a template category) as Gson reads it from snake_case keys: its id,
 * template type, texts and the preset words that prefill a creation screen. The presetWords…
 * getters read the nested preset, treating a missing preset as null. Home menu, home entry and
 * discovery items extend it and write their own parcels; this base parcels its own fields in
 * the order id, templateType, title, description, defaultInputWord, defaultPromptWord,
 * presetWords, and CREATOR reads them back in the same order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName

@Entity
open class AiClassifySubclass(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("template_type") var templateType: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("default_input_word") var defaultInputWord: String? = null,
    @SerializedName("default_prompt_word") var defaultPromptWord: String? = null,
    @SerializedName("preset_words") var presetWords: PresetWords? = null,
) : Parcelable {

    val presetWordsDecLoc: String? get() = presetWords?.decLoc
    val presetWordsAiModelConfigId: Int? get() = presetWords?.aiModelConfigId
    val presetWordsVideoSize: String? get() = presetWords?.size
    val presetWordsVideoStyle: Int? get() = presetWords?.style
    val presetWordsMusicId: Int? get() = presetWords?.musicId
    val presetWordsTimbreId: Int? get() = presetWords?.timbreId
    val presetWordsVideoClarity: String? get() = presetWords?.clarity
    val presetWordsVideoDuration: String? get() = presetWords?.duration
    val presetWordsOutputSoundValue: Int? get() = presetWords?.isSupportOutputSound
    val presetWordsMainProductCategory: Int? get() = presetWords?.mainProductCategory

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(templateType)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(defaultInputWord)
        parcel.writeString(defaultPromptWord)
        parcel.writeParcelable(presetWords, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AiClassifySubclass> {
        override fun createFromParcel(parcel: Parcel): AiClassifySubclass {
            val loader = AiClassifySubclass::class.java.classLoader
            return AiClassifySubclass(
                id = parcel.readValue(loader) as Int?,
                templateType = parcel.readValue(loader) as Int?,
                title = parcel.readString(),
                description = parcel.readString(),
                defaultInputWord = parcel.readString(),
                defaultPromptWord = parcel.readString(),
                presetWords = parcel.readParcelable(loader),
            )
        }

        override fun newArray(size: Int): Array<AiClassifySubclass?> = arrayOfNulls(size)
    }
}
