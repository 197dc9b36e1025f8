/*
 * The account's remaining free trials per feature, as the server sends them in balance_num_arr:
 * a JSON object whose keys are feature type ids (FeatureType.typeId, the server's template_type)
 * and whose values are the trials left, e.g. {"4": 2}. Gson fills it as a map; it parcels as the
 * entry count followed by each key and value.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.yt.aispeed.router.FeatureType

class TrialUsageInfo : HashMap<String, Int>(), Parcelable {

    // Trials left for image to video, 0 when the server sent none.
    val imageToVideoCount: Int
        get() = getUserTrialCountByFeatureType(FeatureType.IMG2VIDEO)

    fun getUserTrialCountByFeatureType(type: FeatureType): Int = get(type.typeId.toString()) ?: 0

    fun isTrialAvailableByFeatureType(type: FeatureType): Boolean = getUserTrialCountByFeatureType(type) > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        for ((key, value) in this) {
            parcel.writeString(key)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrialUsageInfo> {
        override fun createFromParcel(parcel: Parcel): TrialUsageInfo {
            val info = TrialUsageInfo()
            repeat(parcel.readInt()) { info[parcel.readString() ?: ""] = parcel.readInt() }
            return info
        }

        override fun newArray(size: Int): Array<TrialUsageInfo?> = arrayOfNulls(size)
    }
}
