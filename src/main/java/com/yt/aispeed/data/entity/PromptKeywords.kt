/*
 * One prompt keyword as Gson reads it: the text, an optional icon url and where a tap leads
 * (jumpType 1: the feature of aiClassifySubclass, 2: the example aiExampleDetails, otherwise the
 * keyword itself is used; canJump 1 allows the jump). It flattens itself into a Parcel; writeToParcel and the CREATOR walk
 * the fields in the same order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.data.entity.example.ExampleItem

@Keep
class PromptKeywords(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("keyword") var keyword: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("prompt") var prompt: String? = null,
    @SerializedName("jump_type") var jumpType: Int? = null,
    @SerializedName("ai_classify_subclass") var aiClassifySubclass: AiClassifySubclass? = null,
    @SerializedName("ai_example_details") var aiExampleDetails: ExampleItem? = null,
    // 1 when a tap may follow jumpType
    @SerializedName("can_jump") var canJump: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(keyword)
        dest.writeString(icon)
        dest.writeString(prompt)
        dest.writeValue(jumpType)
        dest.writeParcelable(aiClassifySubclass, flags)
        dest.writeParcelable(aiExampleDetails, flags)
        dest.writeValue(canJump)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromptKeywords> = object : Parcelable.Creator<PromptKeywords> {
            override fun createFromParcel(parcel: Parcel): PromptKeywords {
                val loader = PromptKeywords::class.java.classLoader
                return PromptKeywords(
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readParcelable(AiClassifySubclass::class.java.classLoader),
                    parcel.readParcelable(ExampleItem::class.java.classLoader),
                    parcel.readValue(loader) as Int?
                )
            }

            override fun newArray(size: Int): Array<PromptKeywords?> = arrayOfNulls(size)
        }
    }
}
