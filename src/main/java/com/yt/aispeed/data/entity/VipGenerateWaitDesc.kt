/*
 * Holds text lists for one template type, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. getFormattedDescList picks desc or desc2 through
 * resolveTargetDescList. Only for the auto-video template does it put the
 * calculateAutoVideoMinutes result into the last line. writeToParcel and CREATOR must handle the
 * five fields in the same order.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.yt.aispeed.router.FeatureType

import annotations.Entity

@Keep
@Entity
data class VipGenerateWaitDesc(
    @SerializedName("template_type")
    val templateType: Int = 0,
    @SerializedName("base_text_cut")
    val baseTextCut: Int = 0,
    @SerializedName("time")
    val time: Int = 0,
    @SerializedName("desc")
    val desc: List<String> = emptyList(),
    @SerializedName("desc2")
    val desc2: List<String> = emptyList()
) : Parcelable {
    fun getFormattedDescList(
        totalTextCount: Int = 0,
        descMode: VipGenerateWaitDescMode = VipGenerateWaitDescMode.DEFAULT
    ): List<String> {
        val descList = resolveTargetDescList(descMode)
        if (descList.isEmpty()) return emptyList()
        // Templates other than auto-video get the chosen list unchanged, and totalTextCount is
        // ignored for them.
        if (templateType != FeatureType.AUTO_VIDEO.typeId) {
            return descList
        }

        // The last line carries an "X" placeholder for the estimated minutes
        val npcDuration = calculateAutoVideoMinutes(totalTextCount)
        return descList.mapIndexed { index, text ->
            if (index == descList.lastIndex) {
                // replace swaps every X in the last line, not only the first. For example, a count
                // of 45 with a cut of 20 turns "X min" into "3 min".
                text.replace("X", npcDuration.toString())
            } else {
                text
            }
        }
    }

    private fun resolveTargetDescList(descMode: VipGenerateWaitDescMode): List<String> {
        return when {
            // desc2 wins only when all three conditions hold. Auto-video therefore always formats
            // desc, and an empty desc2 quietly falls back to desc.
            descMode.useDesc2 &&
                templateType != FeatureType.AUTO_VIDEO.typeId &&
                desc2.isNotEmpty() -> desc2

            else -> desc
        }
    }

    fun calculateAutoVideoMinutes(totalTextCount: Int): Int {
        // Zero or negative counts, including the default argument, give the minimum of 1.
        if (totalTextCount <= 0) {
            return 1
        }
        // A baseTextCut of zero or below, such as the field default, falls back to 20.
        val cut = baseTextCut.takeIf { it > 0 } ?: 20
        // This is ceiling division. For example, 41 with a cut of 20 gives (41 + 19) / 20 = 3,
        // while exactly 40 gives 2.
        return ((totalTextCount + cut - 1) / cut).coerceAtLeast(1)
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(templateType)
        dest.writeInt(baseTextCut)
        dest.writeInt(time)
        dest.writeStringList(desc)
        dest.writeStringList(desc2)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VipGenerateWaitDesc> {
            override fun createFromParcel(parcel: Parcel): VipGenerateWaitDesc {
                // The reads follow the writeToParcel order: the three ints, then desc and desc2.
                return VipGenerateWaitDesc(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList() ?: emptyList(),
                    parcel.createStringArrayList() ?: emptyList()
                )
            }

            override fun newArray(size: Int): Array<VipGenerateWaitDesc?> {
                return arrayOfNulls(size)
            }
        }
    }
}
