/*
 * Carries one nullable integer id, read by Gson from the "id" key and passed between Android
 * components as a Parcelable. The write and read sides share one layout: a flag int, then the id
 * only when the flag is non-zero.
 */
package com.yt.aispeed.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Entity
@Entity
data class DeepSeekSaveBean(

    @SerializedName("id")
    var id: Int? = 0

) : Parcelable {
    companion object CREATOR :
        Parcelable.Creator<DeepSeekSaveBean> {
        override fun createFromParcel(parcel: Parcel): DeepSeekSaveBean {
            // Reads the flag first, so 0 becomes null; an id of 7 travels as 1, 7 and comes back
            // as 7.
            return DeepSeekSaveBean(
                id = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeepSeekSaveBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag (0 = null, 1 = value follows) precedes the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
