/*
 * Describes a text-to-image template menu entry. Gson and kotlinx.serialization both read it from
 * the same snake_case JSON keys, and it can be passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel share one fixed layout: the name string, then a
 * presence flag and the template type int, then the icon string.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import annotations.Entity
import com.google.gson.annotations.SerializedName
import com.yt.aispeed.router.FeatureType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class Text2ImageFuncMenu(
    @SerializedName("template_name")
    @SerialName("template_name")
    val menuName: String? = null,
    @SerializedName("template_type")
    @SerialName("template_type")
    val templateType: Int? = null,
    @SerializedName("icon")
    @SerialName("icon")
    val menuIconUrl: String? = null
) : Parcelable {

    /**
     * Recomputed from templateType on every read and never stored, so it is neither parceled nor
     * serialized. How a null or unknown type maps is decided by FeatureType.safeParse.
     */
    val localFeatureType: FeatureType get() = FeatureType.safeParse(templateType)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(menuName)
        // A leading 0/1 flag marks whether the nullable value follows
        if (templateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(templateType)
        }
        parcel.writeString(menuIconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Text2ImageFuncMenu> = Creator()
    }

    class Creator : Parcelable.Creator<Text2ImageFuncMenu> {
        override fun createFromParcel(parcel: Parcel): Text2ImageFuncMenu {
            // Arguments are read in exactly the write order. A flag of 0 gives null, and any other
            // flag makes the next int templateType; for example, ints 1, 3 give templateType 3.
            return Text2ImageFuncMenu(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Text2ImageFuncMenu?> {
            return arrayOfNulls(size)
        }
    }
}
